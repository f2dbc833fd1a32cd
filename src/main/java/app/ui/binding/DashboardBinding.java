/*
 * Holds the views of a home screen: a banner frame, a cast icon, ten row layouts, a footer row, a
 * toolbar and a title text. The constructor takes them under positional names and maps each onto a
 * field named for its use. Argument position alone decides which row becomes which field.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class DashboardBinding {
    @NonNull
    public final FrameLayout banner;

    @NonNull
    public final ConstraintLayout layoutCastConnect;

    @NonNull
    public final ConstraintLayout layoutIPTV;

    @NonNull
    public final ConstraintLayout layoutPhoto;

    @NonNull
    public final ConstraintLayout layoutYoutube;

    @NonNull
    public final LinearLayout progressBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView iconCast;

    @NonNull
    public final ConstraintLayout layoutAudio;

    @NonNull
    public final ConstraintLayout layoutCastScreen;

    @NonNull
    public final ConstraintLayout layoutDrive;

    @NonNull
    public final ConstraintLayout layoutSmartRemote;

    @NonNull
    public final ConstraintLayout layoutVideo;

    @NonNull
    public final ConstraintLayout layoutWeb;

    @NonNull
    public final MaterialTextView tvConnectedDevice;

    public DashboardBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final FrameLayout frame,
            @NonNull final ImageView image,
            @NonNull final ConstraintLayout rowOne,
            @NonNull final ConstraintLayout rowTwo,
            @NonNull final ConstraintLayout rowThree,
            @NonNull final ConstraintLayout rowFour,
            @NonNull final ConstraintLayout rowFive,
            @NonNull final ConstraintLayout rowSix,
            @NonNull final ConstraintLayout rowSeven,
            @NonNull final ConstraintLayout rowEight,
            @NonNull final ConstraintLayout rowNine,
            @NonNull final ConstraintLayout rowTen,
            @NonNull final LinearLayout footerRow,
            @NonNull final Toolbar toolbar,
            @NonNull final MaterialTextView titleText
    ) {
        this.banner = frame;
        this.iconCast = image;
        // Rows follow the alphabetical order of the field names: rowOne is audio, rowTwo cast
        // connect, rowThree cast screen and so on, up to rowTen for YouTube. All ten are
        // ConstraintLayouts, so swapping two arguments still compiles and silently swaps two rows.
        this.layoutAudio = rowOne;
        this.layoutCastConnect = rowTwo;
        this.layoutCastScreen = rowThree;
        this.layoutDrive = rowFour;
        this.layoutIPTV = rowFive;
        this.layoutPhoto = rowSix;
        this.layoutSmartRemote = rowSeven;
        this.layoutVideo = rowEight;
        this.layoutWeb = rowNine;
        this.layoutYoutube = rowTen;
        // progressBar holds the LinearLayout passed as footerRow, not a progress widget, so show
        // or hide it as a container.
        this.progressBar = footerRow;
        this.toolbar = toolbar;
        this.tvConnectedDevice = titleText;
    }
}
