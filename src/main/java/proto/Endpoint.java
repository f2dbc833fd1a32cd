/*
 * Builds and registers a shared default Endpoint when the class loads, and answers numbered
 * operations through dynamicMethod.
 */
package proto;

import internal.OriginCheck;
import internal.ProtocolCheck;
import text.Escaper;

public final class Endpoint extends LiteMessage implements HasMessageDefaults {
    private int bitField0;
    private AddressInfo address;
    private int port;
    private int flags;
    private int retries;
    private int priority;
    private long latency;
    private ProtoList protocols = ArrayProtoList.EMPTY;

    private static Endpoint defaultInstance;

    static {
        // The assignment is evaluated as an argument, so defaultInstance is already set when
        // registerDefault receives it.
        registerDefault(Endpoint.class, defaultInstance = new Endpoint());
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        // The switch is on op - 1. Op 1 returns 1, op 3 the schema, op 4 a new instance, op 5 a
        // builder and op 6 the default. Op 2 and any other value return null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(defaultInstance, "", new Object[]{"", "", "", Escaper.VERIFIER, "", ProtocolCheck.VERIFIER, "", androidx.appcompat.widget.n_2.Q,
                        "", OriginCheck.VERIFIER, "", "", AddressInfo.class});
            case 3:
                return new Endpoint();
            case 4:
                return new MergedBuilder(1);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static Endpoint getDefaultInstance() { return defaultInstance; }
}
