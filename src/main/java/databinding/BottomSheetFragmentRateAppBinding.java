/*
 * Plain holder of four views of the rate sheet, with no inflate or bind of its own.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bg.common.rate.EmojiRatingBar;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of bottom_sheet_fragment_rate_app (RateAppDialogFragment, which finds the views
 * itself and hands them to the constructor).
 */
public final class BottomSheetFragmentRateAppBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView buttonRateApp;

    @NonNull
    public final EmojiRatingBar ratingBar;

    @NonNull
    public final MaterialTextView textAppName;

    public BottomSheetFragmentRateAppBinding(
            @NonNull final LinearLayout root,
            @NonNull final TextView buttonRateApp,
            @NonNull final EmojiRatingBar ratingBar,
            @NonNull final MaterialTextView textAppName
    ) {
        this.root = root;
        this.buttonRateApp = buttonRateApp;
        this.ratingBar = ratingBar;
        this.textAppName = textAppName;
    }
}
