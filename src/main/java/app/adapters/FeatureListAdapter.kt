/*
 * Shows a fixed set of feature cards in a RecyclerView, where each list element is an integer code
 * that picks one text string and one icon. onCreateViewHolder inflates a card layout, gives it
 * full-size margin layout params and wraps the root with the parent's context. onBindViewHolder
 * then fills that card's text and image from the code at the bound position. ListAdapter supplies
 * positions from the list passed to submitList, and diffCallback compares codes by plain equality.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.databinding.ItemFeatureVipBinding
import com.google.android.material.textview.MaterialTextView
import app.ui.dpToPx

/**
 * Items are Int codes and the adapter keeps no other state, so the submitted list alone decides
 * which cards appear and in what order.
 */
class FeatureListAdapter :
    ListAdapter<Int, FeatureListAdapter.FeatureViewHolder>(diffCallback) {

    /**
     * Keeps the context for resolving string resources and the inflated root so bind can find its
     * child views by id.
     */
    class FeatureViewHolder(
        val context: Context,
        val layout: ConstraintLayout
    ) : RecyclerView.ViewHolder(layout) {}

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): FeatureViewHolder {
        val binding = ItemFeatureVipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Both dimensions match the parent, with margins on the left and right only; the margin
        // value comes from dpToPx() on the parent's context.
        val lp = ViewGroup.MarginLayoutParams(
            MATCH_PARENT,
            MATCH_PARENT
        ).apply {
            val m = parent.context.dpToPx()
            setMargins(m, 0, m, 0)
        }
        binding.root.layoutParams = lp
        return FeatureViewHolder(parent.context, binding.root)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, pos: Int) {
        val item = getItem(pos)

        // Each code from 0 to 5 maps to one string and one drawable; for example, code 3 shows
        // R.string.no_ads_text with ic_feature_no_ads. The views are looked up by id on every bind
        // rather than cached in the holder.
        when (item) {
            0 -> {
                holder.layout.findViewById<MaterialTextView>(R.id.text)?.text =
                    holder.context.getString(R.string.high_quality_cast_text)
                holder.layout.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_feature_high_quality)
            }

            1 -> {
                holder.layout.findViewById<MaterialTextView>(R.id.text)?.text =
                    holder.context.getString(R.string.no_delay_text)
                holder.layout.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_faeture_no_delay)
            }

            2 -> {
                holder.layout.findViewById<MaterialTextView>(R.id.text)?.text =
                    holder.context.getString(R.string.support_all_device_text)
                holder.layout.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_feature_support_all_device)
            }

            3 -> {
                holder.layout.findViewById<MaterialTextView>(R.id.text)?.text =
                    holder.context.getString(R.string.no_ads_text)
                holder.layout.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_feature_no_ads)
            }

            4 -> {
                holder.layout.findViewById<MaterialTextView>(R.id.text)?.text =
                    holder.context.getString(R.string.unlimited_screen_mirroring_text)
                holder.layout.findViewById<ImageView>(R.id.image)
                    .setImageResource(R.drawable.ic_featuer_unlimited_sm)
            }
            5 -> {
                holder.layout.findViewById<MaterialTextView>(R.id.text)?.text =
                    holder.context.getString(R.string.unlimited_media_cast_text)
                holder.layout.findViewById<ImageView>(R.id.image)
                    .setImageResource(R.drawable.ic_feature_unlimited_media_cast)
            }


        }
    }
    companion object {
        /**
         * Because items are plain Ints, identity and content use the same test: two equal codes
         * count as the same card with unchanged content.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Int>() {
            override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
                return oldItem == newItem
            }
        }
    }
}
