/*
 * Scrolls DetailPhotoFragment's pager smoothly to the chosen position; needs a live binding.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto

class PhotoSelectionListener(private val fragment: DetailPhotoFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        fragment.binding!!.viewPager.setCurrentItem(position, true)
    }
}
