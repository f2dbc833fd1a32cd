package app.adapters

import android.view.View

/**
 * Hands the tapped row's position, as it was at bind time, to the adapter's item callback.
 */
class MediaClickListener(
    private val holder: MediaAdapter.MediaViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onItemClick?.invoke(position)
    }
}
