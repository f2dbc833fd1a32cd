/*
 * Reacts to LiveData changes for three screens. Two Boolean branches swap the first toolbar item's
 * icon between connected and not connected. The third scans a list of billing SkuDetails for the
 * weekly product and writes a two-colour price line into the remove-ads screen. The photo-detail
 * branch also sets a fragment result of -1 on false, while the video-list branch only changes the
 * icon. Every branch reads the fragment's binding through checkNotNull, so values must arrive only
 * while that view is alive.
 */
package fragment.observers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.ui.FragmentExtensionsKt;

import app.ui.binding.ListVideoBinding;
import databinding.RemoveAdsBinding;
import app.ui.binding.DetailPhotoBinding;

import com.android.billingclient.api.SkuDetails;
import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto.DetailPhotoFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.ListVideoFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 shows cast state for DetailPhotoFragment and kind 1 for ListVideoFragment. Any other kind
 * takes the SKU list for RemoveAdsFragment. The fragment cast must match the kind.
 */
public final class CastMenuObserver implements Observer {
    /**
     * Fixed at construction. It must agree with the concrete fragment type, since each branch
     * casts the fragment without checking.
     */
    public final int kind;
    public final Fragment fragment;

    public CastMenuObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Drawable drawable;
        switch (this.kind) {
            case 0:
                DetailPhotoFragment detailPhotoFragment = (DetailPhotoFragment) this.fragment;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(detailPhotoFragment, "this$0");
                if (!bool.booleanValue()) {
                    // Runs before the icon update, so false both reports -1 and then shows
                    // ic_cast.
                    FragmentExtensionsKt.setFragmentResult(detailPhotoFragment, -1);
                }
                DetailPhotoBinding detailPhotoBinding = detailPhotoFragment.binding;
                Intrinsics.checkNotNull(detailPhotoBinding);
                // Index 0 assumes the cast action is the first toolbar menu item on this screen
                // too.
                MenuItem item = detailPhotoBinding.toolbar.getMenu().getItem(0);
                if (!bool.booleanValue()) {
                    Context context = detailPhotoFragment.requireContext();
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_cast);
                } else {
                    Context context2 = detailPhotoFragment.requireContext();
                    drawable = ContextCompat.getDrawable(context2, R.drawable.ic_cast_connected);
                }
                item.setIcon(drawable);
                return;
            case 1:
                ListVideoFragment listVideoFragment = (ListVideoFragment) this.fragment;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(listVideoFragment, "this$0");
                ListVideoBinding listVideoBinding = listVideoFragment.binding;
                Intrinsics.checkNotNull(listVideoBinding);
                // Unlike the photo-detail branch, false here sets no fragment result and only
                // changes the icon.
                MenuItem item2 = listVideoBinding.toolbar.getMenu().getItem(0);
                if (!bool2.booleanValue()) {
                    Context context3 = listVideoFragment.requireContext();
                    drawable = ContextCompat.getDrawable(context3, R.drawable.ic_cast);
                } else {
                    Context context4 = listVideoFragment.requireContext();
                    drawable = ContextCompat.getDrawable(context4, R.drawable.ic_cast_connected);
                }
                item2.setIcon(drawable);
                return;
            default:
                RemoveAdsFragment removeAds2Fragment = (RemoveAdsFragment) this.fragment;
                // A null list fails checkNotNullExpressionValue with an exception. An empty list
                // finds no match and leaves the price text as it was.
                List list = (List) obj;
                int i3 = RemoveAdsFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(removeAds2Fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "listSku");
                Iterator it = list.iterator();
                // First SKU whose id is the weekly subscription, or null
                Object match = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    // The SKU id is compared exactly, so only a product with the id cast_tv_weekly
                    // is used; the first such entry wins.
                    if (Intrinsics.areEqual(((SkuDetails) next).getSku(), "cast_tv_weekly")) {
                        match = next;
                        break;
                    }
                }
                SkuDetails skuDetails = (SkuDetails) match;
                // When no weekly SKU is present, the branch returns without touching the view.
                if (skuDetails != null) {
                    RemoveAdsBinding removeAds2Binding = removeAds2Fragment.binding;
                    Intrinsics.checkNotNull(removeAds2Binding);
                    TextView textView = removeAds2Binding.priceText;
                    // The first part is the price, a slash, the weekly label and a comma. For
                    // example, a price of $4.99 and a label of week give "$4.99/week,".
                    SpannableStringBuilder append = new SpannableStringBuilder().append(skuDetails.getPrice() + "/" + removeAds2Fragment.getString(R.string.weekly_text) + ",");
                    Intrinsics.checkNotNullExpressionValue(append, "SpannableStringBuilder()…R.string.weekly_text)},\")");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(removeAds2Fragment.requireContext(), R.color.color_text_description));
                    // Saves where the default-coloured text ends, so the span covers only the text
                    // appended next.
                    int length = append.length();
                    append.append(new StringBuilder().append(' ').append(removeAds2Fragment.getString(R.string.auto_renewable_text)).toString());
                    // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. The span runs from the saved length
                    // to the new end, so only the space and the auto-renew text take the
                    // description colour. For example, with a 12-character first part and 15
                    // appended characters, it covers 12 to 27.
                    append.setSpan(foregroundColorSpan, length, append.length(), 17);
                    textView.setText(append);
                    return;
                }
                return;
        }
    }
}
