/*
 * Holds a large configuration message with a shared registered default, static setters, builders
 * and a dynamicMethod for numbered operations. Static setters update a field and OR a one-bit mask
 * into bitField0 or bitField1. getSourceInfo substitutes the default SourceInfo for an unset
 * field, and addItems copies the item list on first write. memoizedIsInitialized starts at 2 and
 * is returned by operation 1 until another operation records 0 or 1.
 */
package proto;

import common.PhaseCheck;
import internal.CodeCheck;
import internal.FormatCheck;
import internal.KindCheck;
import internal.LevelCheck;
import internal.StateCheck;
import internal.TypeCheck;
import internal.ValueCheck;
import java.util.Objects;
import text.ModeCheck;

public final class Options extends LiteMessage implements HasMessageDefaults {
    private static final Options defaultInstance = new Options();
    private int code;
    private int flags;
    private AddressInfo primaryAddress;
    private int index;
    private StatusInfo status;
    private AddressInfo fallbackAddress;
    private int maxRetries;
    private int delay;
    private int maxCount;
    private int limit;
    private int ttl;
    private int port;
    private RouteInfo route;
    private SourceInfo sourceInfo;
    private MetadataInfo metadata;
    private ConfigInfo config;
    private Endpoint listener;
    private ResolverInfo resolver;
    private int sizeA;
    private VariantInfo variant;
    private boolean enabled;
    private boolean verbose;
    private int sizeB;
    private RetryPolicy retryPolicy;
    private FactoryInfo factory;
    private BranchInfo branch;
    private EndpointInfo endpoint;
    private WriterInfo writer;
    private Settings group;
    private int sizeC;
    private int stepSize;
    private int weight;
    private int bitField0;
    private int bitField1;
    private long startMillis;
    private long timeoutMillis;
    private int priority;
    private HandlerInfo handler;
    private FilterInfo filter;
    private CodecInfo codec;
    private ProviderInfo provider;
    private HolderInfo holder;
    private ReaderInfo reader;
    private ParserInfo parser;
    private TransportInfo transport;
    private PoolInfo pool;
    private RepeatedInfo repeated;
    private SelectorInfo selector;
    private byte memoizedIsInitialized = 2;
    private String name = "";
    private String host = "";
    private String path = "";
    private IntProtoList codes = IntArrayProtoList.EMPTY;
    private ProtoList flagsA = ArrayProtoList.EMPTY;
    /**
     * Through this chain every ProtoList field starts out as the same ArrayProtoList.EMPTY object.
     * Writers therefore replace a field instead of adding to that shared list.
     */
    private ProtoList zzz = flagsA;
    private ProtoList flagsB = zzz;
    private ProtoList flagsC = flagsB;
    private ProtoList flagsD = flagsC;
    private ProtoList items = flagsD;
    private ProtoList flagsE = flagsD;
    private ProtoList flagsF = flagsE;

    static {
        // defaultInstance is initialized above, before this block runs, so registration sees a
        // constructed object.
        registerDefault(Options.class, defaultInstance);
    }

    public static OptionsMessageBuilder newBuilder(Options prototype) {
        // The prototype is merged into a builder created from the default. The cast throws
        // ClassCastException if createBuilder returns another builder type.
        MessageBuilder builder = defaultInstance.createBuilder();
        builder.mergeFrom(prototype);
        return (OptionsMessageBuilder) builder;
    }

    public static void addItems(Options obj, Item value) {
        ProtoList items = obj.items;
        // An unmodifiable list is first replaced by a mutable copy with capacity 10 when empty and
        // double the size otherwise, e.g. 4 items gives 8.
        if (!items.isModifiable()) {
            int size = items.size();
            items = items.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
            // Storing the copy back means later calls find it modifiable and add in place.
            obj.items = items;
        }
        items.add(value);
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        switch (op - 1) {
            case 0:
                // Operation 1 returns the memoized byte, which stays 2 until the default branch
                // has stored 0 or 1.
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = {"", "", "", "", "", ValueCheck.VERIFIER, "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", FlagEntry.class, "zzz", ModeEntry.class,
                        "", TagEntry.class, "", EndpointEntry.class, "", KindCheck.VERIFIER, "", "", AddressInfo.class, "", "",
                        Markers.INSTANCE, "", "", "", "", "", "", "", "", StateCheck.VERIFIER, "", "", "",
                        "", "", Item.class, "", TypeCheck.VERIFIER, "", "", PolicyEntry.class, "", ModeCheck.VERIFIER, "",
                        "", "", LevelCheck.VERIFIER, "", "", "", "", "", "", "", "", CodeCheck.VERIFIER,
                        "", PhaseCheck.VERIFIER, "", FormatCheck.VERIFIER, "", ExtraEntry.class};
                Options options = defaultInstance;
                return new MessageSchemaInfo(options, "", objects);
            case 3:
                return new Options();
            case 4:
                return new OptionsMessageBuilder(null);
            case 5:
                return defaultInstance;
            default:
                // Any other operation records whether an argument was supplied.
                this.memoizedIsInitialized = (byte) (arg == null ? 0 : 1);
                return null;
        }
    }

    public static OptionsMessageBuilder newBuilder() {
        return (OptionsMessageBuilder) defaultInstance.createBuilder();
    }

    public static Options getDefaultInstance() { return defaultInstance; }

    public static void setPort(Options obj, int value) {
        // 1 << 28 is ORed in, leaving other bits alone, so repeated calls keep the bit set and
        // only replace the value.
        obj.bitField0 |= 268435456;
        obj.port = value;
    }

    public static void setSourceInfo(Options obj, SourceInfo sourceInfo) {
        obj.sourceInfo = sourceInfo;
        obj.bitField0 |= 1073741824;
    }

    public static void setRetryPolicy(Options obj, RetryPolicy retryPolicy) {
        obj.retryPolicy = retryPolicy;
        // This field's bit lives in the second word, bitField1, as 1 << 8.
        obj.bitField1 |= 256;
    }

    public static void setTimeoutMillis(Options obj, long timeoutMillis) {
        obj.bitField0 |= 2;
        obj.timeoutMillis = timeoutMillis;
    }

    public static void setName(Options obj, String name) {
        obj.bitField0 |= 2048;
        obj.name = name;
    }

    public static void setHost(Options obj, String host) {
        // A null host throws before the bit or the field changes, so the message is left as it
        // was.
        Objects.requireNonNull(host);
        obj.bitField0 |= 16384;
        obj.host = host;
    }

    public static void setPath(Options obj, String path) {
        obj.bitField0 |= 65536;
        obj.path = path;
    }

    public final SourceInfo getSourceInfo() {
        SourceInfo sourceInfo = this.sourceInfo;
        // Callers never receive null: an unset field reads as the SourceInfo default instance.
        return sourceInfo == null ? SourceInfo.getDefaultInstance() : sourceInfo;
    }
}
