/*
 * Captures a source and two strings, then on accept passes them to the given EventListener's
 * onEvent. Each stored value is cast on every call, so a wrongly typed value fails only at
 * delivery.
 */
package app.ui.binding;

import internal.EventAction;
import internal.EventListener;
import internal.EventSource;

public final class ReportDispatcher implements EventAction {
    public final Object source;
    public final Object key;
    public final Object value;

    public ReportDispatcher(Object source, Object key, Object value) {
        this.source = source;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        ((EventListener) obj).onEvent((EventSource) this.source, (String) this.key, (String) this.value);
    }
}
