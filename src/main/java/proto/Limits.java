/*
 * Describes a two-field message with a registered shared default. Its dynamicMethod serves
 * numbered operations and builds a schema whose two verifier slots share one RangeCheck.
 */
package proto;

import internal.RangeCheck;

public final class Limits extends LiteMessage implements HasMessageDefaults {
    private int bitField0;
    private int maxCount;
    private int maxSize;

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                RangeCheck rangeCheck = RangeCheck.INSTANCE;
                Object[] objects = {"", "", rangeCheck, "", rangeCheck};
                Limits limits = defaultInstance;
                return new MessageSchemaInfo(limits, "", objects);
            case 3:
                return new Limits();
            case 4:
                return new LimitsBuilder();
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    /**
     * Declared after dynamicMethod but initialized before the static block below, so
     * registerDefault receives a constructed instance.
     */
    private static final Limits defaultInstance = new Limits();

    static {
        LiteMessage.registerDefault(Limits.class, defaultInstance);
    }

    public static Limits getDefaultInstance() { return defaultInstance; }
}
