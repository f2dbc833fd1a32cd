/*
 * Builder for Version messages, started from that type's default instance.
 */
package proto;

public final class VersionBuilder extends MessageBuilder {
    public VersionBuilder() {
        super(Version.getDefaultInstance());
    }
}
