package proto;

public final class OptionsBuilder extends MessageBuilder {
    public OptionsBuilder() {
        super(Version.getDefaultInstance());
    }
}
