/*
 * On each click, launches a VolumeDownCommandCoroutine in a new scope on the main dispatcher. kind
 * picks the switch branch, but both branches launch the same coroutine, so AUDIO and VIDEO do the
 * same thing.
 */
package app.ui.listeners;

import android.view.View;

import app.listvideo.VolumeDownCommandCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Lowers the TV browser's volume. Kind 0 serves the audio screen and any other kind the video one;
 * the two shared instances cover both.
 */
public final class VolumeDownClickListener implements View.OnClickListener {
    public final int kind;
    public static final VolumeDownClickListener AUDIO = new VolumeDownClickListener(0);
    public static final VolumeDownClickListener VIDEO = new VolumeDownClickListener(1);

    /**
     * Any int is accepted; every value other than 0 takes the default branch.
     */
    public VolumeDownClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    // Each click builds a fresh scope on the main dispatcher. No handle to the
                    // launched job is kept here.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VolumeDownCommandCoroutine());
                    return;
                }
            default:
                {
                    // The scope has no parent and the job is dropped, so leaving the screen does
                    // not cancel a command already launched. Each click starts its own command,
                    // and rapid clicks may run several at once.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VolumeDownCommandCoroutine());
                    return;
                }
        }
    }
}
