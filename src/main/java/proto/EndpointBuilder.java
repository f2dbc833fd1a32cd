package proto;

public final class EndpointBuilder extends MessageBuilder {
    public EndpointBuilder() {
        super(EndpointEntry.getDefaultInstance());
    }
}
