package proto;

public final class ProtocolBuilder extends MessageBuilder {
    public ProtocolBuilder() {
        super(Settings.getDefaultInstance());
    }
}
