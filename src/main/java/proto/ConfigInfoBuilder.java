/*
 * Builder for ConfigInfo messages, started from that type's default instance.
 */
package proto;

public final class ConfigInfoBuilder extends MessageBuilder {
    public ConfigInfoBuilder() {
        super(ConfigInfo.getDefaultInstance());
    }
}
