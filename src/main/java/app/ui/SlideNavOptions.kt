package app.ui

import m1.b0_2

/**
 * navigateSafely passes this to CommonUtils.buildRequest, so every such navigation slides.
 */
val SlideNavOptions = fun b0_2.() {
    a(SlideAnimationConfig)
}
