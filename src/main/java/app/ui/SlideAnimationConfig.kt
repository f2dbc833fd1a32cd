package app.ui

/**
 * Animations Transitions
 */

val SlideAnimationConfig = fun androidx.navigation.AnimBuilder.() {
    // enter and exit hold the in-right/out-left pair; popEnter and popExit hold the mirrored pair.
    enter = com.pellavik.screencast.screenmirroring.chromecast.R.anim.slide_in_right
    exit = com.pellavik.screencast.screenmirroring.chromecast.R.anim.slide_out_left
    popEnter = com.pellavik.screencast.screenmirroring.chromecast.R.anim.slide_in_left
    popExit = com.pellavik.screencast.screenmirroring.chromecast.R.anim.slide_out_right
}
