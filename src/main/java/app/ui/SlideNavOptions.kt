/*
 * Navigation options whose anim block applies SlideAnimationConfig's four slide animations to a
 * navigate call.
 */
package app.ui

import androidx.navigation.NavOptionsBuilder

val SlideNavOptions = fun NavOptionsBuilder.() {
    anim(SlideAnimationConfig)
}
