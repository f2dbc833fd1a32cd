/*
 * A listener whose change callback ignores every event, shared through one static instance.
 */
package app.tabs;

import app.events.Event;
import app.events.Listener;

public final class NoOpListener implements Listener {

    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onChanged(Event event) {
    }
}
