/*
 * Gives a thumbnail a click listener; when the holder's onItemClick is null, a tap does nothing.
 */
package app.adapters

import android.view.View

/**
 * Hands the tapped thumbnail's position, as it was at bind time, to the adapter's item callback.
 */
class SmallMediaClickListener(
    private val holder: SmallMediaAdapter.SmallMediaViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onItemClick?.invoke(position)
    }
}
