package app.ui

/**
 * Animations Transitions
 */

val SlideAnimationConfig = fun m1.b_2.() {
    // a and b hold the in-right/out-left pair; c and d hold the mirrored pair.
    a = com.pellavik.screencast.screenmirroring.chromecast.R.anim.slide_in_right
    b = com.pellavik.screencast.screenmirroring.chromecast.R.anim.slide_out_left
    c = com.pellavik.screencast.screenmirroring.chromecast.R.anim.slide_in_left
    d = com.pellavik.screencast.screenmirroring.chromecast.R.anim.slide_out_right
}
