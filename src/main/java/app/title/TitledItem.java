/*
 * Holds a fixed text for the Titled interface; getText returns it and bind leaves the holder
 * untouched.
 */
package app.title;

public final class TitledItem implements Titled {

    public final String text;

    public TitledItem(String text) {
        this.text = text;
    }

    @Override // app.title.Titled
    public final void bind(NativeAdHolder holder) {
    }

    @Override // app.title.Titled
    public final String getText() {
        return this.text;
    }
}
