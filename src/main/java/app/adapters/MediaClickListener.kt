/*
 * Gives a media grid row a click listener that reports a position to the holder's callback. When
 * onItemClick is null, a tap does nothing.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands the tapped row's position to the adapter's item callback: where the row stands now, as a
 * folder change may move a row without binding it again; the bind-time position while detached.
 */
class MediaClickListener(
    private val holder: MediaAdapter.MediaViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onItemClick?.invoke(holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: position)
    }
}
