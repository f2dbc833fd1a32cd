/*
 * Click action for media rows. It logs an analytics event carrying the type code as a string, then
 * hands the item to the fragment's media launcher.
 */
package app.listmedia

import app.analytics.Utils

internal class MediaItemClickHandler(
    private val fragment: AvailableMediaBottomSheet
) : (AvailableMedia) -> Unit {
    override fun invoke(item: AvailableMedia) {
        Utils.logEvent(
            context = fragment.requireContext(),
            event = "event_click_cast_media_in_browser",
            params = mapOf("type" to item.type.toString())
        )

        // Items with a null thumb are logged but not launched.
        item.thumb?.let {
            fragment.mediaLauncher.value.loadAd(
                context = fragment.requireContext(),
                url = item.url,
                title = item.title,
                type = item.type,
                thumb = it.replace("http://", "https://")
            )
        }
    }
}
