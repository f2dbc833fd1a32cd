/*
 * Describes a two-field message with a shared default instance and a dynamicMethod for numbered
 * operations.
 */
package proto;

import internal.SizeCheck;

public final class Version extends LiteMessage implements HasMessageDefaults {
    private static Version defaultInstance;

    private int bitField0;
    private int major;
    private int minor;

    static {
        Version version = new Version();
        defaultInstance = version;
    }

    public static Version getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Op 3 builds a schema naming SizeCheck as its only verifier.
                return new MessageSchemaInfo(defaultInstance, "", new Object[]{"", "", SizeCheck.VERIFIER, ""});
            case 3:
                return new Version();
            case 4:
                return new VersionBuilder();
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    static {
        // This second static block runs after the first, so the default is already constructed
        // when registered. Placed above the first, it would pass null.
        registerDefault(Version.class, defaultInstance);
    }
}
