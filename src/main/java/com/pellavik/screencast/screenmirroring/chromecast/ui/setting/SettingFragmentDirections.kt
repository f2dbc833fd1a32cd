/*
 * Builds the navigation actions that leave the settings screen, each an argument-free
 * ActionOnlyNavDirections wrapping one action ID. The private constructor leaves the companion
 * functions as the only entry.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pellavik.screencast.screenmirroring.chromecast.R

/**
 * The actions leaving the settings screen, as declared under settingFragment in xml/nav_main.xml.
 */
class SettingFragmentDirections private constructor() {
    companion object {
        fun actionSettingFragmentToListVideoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_listVideoFragment)

        fun actionSettingFragmentToPolicyFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_policyFragment)
    }
}
