/*
 * Binds one media item to a view holder's row, so that a tap hands that item to the holder's
 * onClick function.
 */
package app.listmedia;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaAdapter.MediaViewHolder owner;
    public final AvailableMedia media;

    public MediaClickListener(MediaAdapter.MediaViewHolder mediaViewHolder, AvailableMedia availableMedia) {
        this.owner = mediaViewHolder;
        this.media = availableMedia;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaAdapter.MediaViewHolder mediaViewHolder = this.owner;
        AvailableMedia availableMedia = this.media;
        // The Kotlin null checks throw NullPointerException if either captured reference is null.
        Intrinsics.checkNotNullParameter(mediaViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(availableMedia, "$media");
        mediaViewHolder.onClick.invoke(availableMedia);
    }
}
