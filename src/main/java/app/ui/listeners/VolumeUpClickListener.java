/*
 * Raises volume by launching a VolumeUpCommandCoroutine in a fresh main-dispatcher scope on every
 * click. Both switch branches launch the same coroutine, so the two shared instances behave alike.
 */
package app.ui.listeners;

import android.view.View;

import app.listvideo.VolumeUpCommandCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Built like VolumeDownClickListener, but raises the TV browser's volume: kind 0 for audio,
 * any other kind for video.
 */
public final class VolumeUpClickListener implements View.OnClickListener {
    public final int kind;
    public static final VolumeUpClickListener AUDIO = new VolumeUpClickListener(0);
    public static final VolumeUpClickListener VIDEO = new VolumeUpClickListener(1);

    /**
     * The constructor takes any int; only 0 selects the first case, and every other value falls to
     * default.
     */
    public VolumeUpClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    // Each click builds a new scope on the main dispatcher, and nothing here
                    // keeps or cancels the job.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VolumeUpCommandCoroutine());
                    return;
                }
            default:
                {
                    // The scope belongs to no lifecycle, so a command keeps running after the view
                    // is gone. Several quick clicks start several independent commands with no
                    // ordering between them.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VolumeUpCommandCoroutine());
                    return;
                }
        }
    }
}
