/*
 * Creates a builder that starts from the shared Settings default instance.
 */
package proto;

public final class SettingsBuilder extends MessageBuilder {
    public SettingsBuilder() {
        super(Settings.getDefaultInstance());
    }
}
