/*
 * One listener is made per bound row. Item and position are fixed when it is created, so a row
 * that moves without a new bind still reports its old values.
 */
package app.adapters

import android.view.View
import app.media.AudioItem

/**
 * Hands the tapped audio item and its position, as they were at bind time, to the adapter's
 * item callback.
 */
class AudioClickListener(
    private val holder: AudioAdapter.AudioViewHolder,
    private val item: AudioItem,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onItemClick(item, position)
    }
}
