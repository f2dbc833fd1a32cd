/*
 * Config accepts a Flags holder with one enabled switch; its constructor keeps nothing.
 */
package app.util2;

public final class Config {

    public Config(Config.Flags flags) {
    }

    public static final class Flags {
        public boolean enabled;
    }
}
