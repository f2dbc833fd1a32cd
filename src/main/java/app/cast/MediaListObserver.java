/*
 * Routes LiveData emissions to one of two screens chosen by kind: kind 0 hands a non-null media
 * item to a CastMediaHost, and any other kind replaces the audio adapter's items with the emitted
 * list.
 */
package app.cast;

import androidx.lifecycle.Observer;

import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.ListAudioFragment;

import java.util.List;

/**
 * LiveData observer shared by several screens; the kind selects which one it updates.
 */
public final class MediaListObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public MediaListObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // Both target and value are cast without checks, so kind must match the target's type and
        // the LiveData's element type, or a ClassCastException is thrown.
        switch (kind) {
            case 0: {
                CastMediaHost host = (CastMediaHost) target;
                MediaItem it = (MediaItem) value;
                if (it != null) host.onMediaItemAvailable(it);
                return;
            }
            default: {
                ListAudioFragment fragment = (ListAudioFragment) target;
                List it = (List) value;

                fragment.getAudioAdapter().setItems(it);
                return;
            }
        }
    }
}
