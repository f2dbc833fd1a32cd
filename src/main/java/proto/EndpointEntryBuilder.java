/*
 * Builder for EndpointEntry messages, started from that type's default instance.
 */
package proto;

public final class EndpointEntryBuilder extends MessageBuilder {
    public EndpointEntryBuilder() {
        super(EndpointEntry.getDefaultInstance());
    }
}
