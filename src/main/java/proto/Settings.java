/*
 * Describes a two-field message whose default instance is created, stored and registered in one
 * static block, with dynamicMethod serving numbered operations.
 */
package proto;

import internal.UnitCheck;
import util.Handle;

public final class Settings extends LiteMessage implements HasMessageDefaults {
    private int bitField0;
    private int size;
    private int level;

    private static Settings defaultInstance;

    static {
        Settings settings = new Settings();
        defaultInstance = settings;
        registerDefault(Settings.class, settings);
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        // op - 1 selects the case. Op 3 returns the schema with UnitCheck and Handle verifiers, op
        // 5 a SettingsBuilder, and op 2 returns null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(defaultInstance, "", new Object[]{"", "", UnitCheck.VERIFIER, "", Handle.VERIFIER});
            case 3:
                return new Settings();
            case 4:
                return new SettingsBuilder();
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static Settings getDefaultInstance() { return defaultInstance; }
}
