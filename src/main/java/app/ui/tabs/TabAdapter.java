/*
 * Feeds a RecyclerView with one card per browser tab plus a trailing add-tab card, reading the
 * tabs from tabModel. The item count is the tab count plus one, or just one when tabModel or its
 * list is null. The last position always maps to view type 100, the add card. Binding highlights
 * the tab equal to the hosting BrowserActivity's current tab and shows its preview. It then wires
 * the close, select and add clicks to small listener objects that report back through listener.
 */
package app.ui.tabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.contract.AdapterListener;
import app.tab.TabInfo;

import browser.BrowserHost;

import com.veltelix.browser.page.browser.BrowserActivity;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.google.android.material.card.MaterialCardView;

public final class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterListener {
    public Context context;
    /**
     * While this is null, only the add card is counted and binding does nothing.
     */
    public BrowserHost.TabComponent tabModel;
    /**
     * Receives select, close and add events from the click listener objects; it may be null.
     */
    public TabAdapterListener listener;
    public interface TabAdapterListener {
        void onTabSelected(TabInfo tab);

        void onCloseTab(TabInfo tab);

        void onAddTab();
    }

    public TabAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (tabModel != null && tabModel.getTabs() != null) {
            // One extra slot for the add-tab card: for example, 3 tabs give 4 items, with the add
            // card at position 3.
            return tabModel.getTabs().size() + 1;
        }
        return 1;
    }

    // 100 is the "add tab" card, 101 a regular tab.
    @Override
    public int getItemViewType(int position) {
        if (getItemCount() == 1) return 100;
        // Worked example: with 4 items, positions 0 to 2 are tabs (101) and position 3 is the add
        // card (100).
        return position < getItemCount() - 1 ? 101 : 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int itemIndex) {
        // Even the add card gets no click listener until tabModel and its list exist.
        if (tabModel == null || tabModel.getTabs() == null) return;
        if (holder instanceof AddTabViewHolder) {
            AddTabViewHolder viewHolder = (AddTabViewHolder) holder;
            viewHolder.card.setOnClickListener(new AddTabClickListener(this));
        } else if (holder instanceof TabViewHolder) {
            TabViewHolder viewHolder = (TabViewHolder) holder;
            // The list index equals the adapter position because the add card comes after all
            // tabs.
            TabInfo tab = tabModel.getTabs().get(itemIndex);
            // Highlighting and previews happen only when the context is a BrowserActivity;
            // otherwise only the title and the listeners are set.
            if (context instanceof BrowserActivity) {
                BrowserActivity.TabComponent tabComponent = (BrowserActivity.TabComponent) ((BrowserActivity) context).getComponent("tab_component");
                TabInfo chosenTab = tabComponent.getCurrentTab();
                // The current tab gets a stroke of width 5 and a blue title, and every other tab
                // is reset, because holders are recycled across positions.
                if (tab != null && tab.equals(chosenTab)) {
                    viewHolder.card.setStrokeWidth(5);
                    viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.blue));
                } else {
                    viewHolder.card.setStrokeWidth(0);
                    viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.color_text));
                }
                Bitmap bmp = tabComponent.getPreview(tab);
                viewHolder.preview.setImageBitmap(bmp);
            }
            // The title is set only for a non-null tab; the click listeners below are attached
            // either way.
            if (tab != null) viewHolder.title.setText(tab.title);
            viewHolder.closeButton.setOnClickListener(new CloseTabClickListener(this, tab));
            viewHolder.itemView.setOnClickListener(new TabSelectListener(this, tab));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Type 100 inflates the add-tab layout; any other type gets a regular tab card.
        if (viewType == 100) {
            v = LayoutInflater.from(context).inflate(R.layout.layout_add_item_tab, parent, false);
            return new AddTabViewHolder(v);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.layout_item_tab, parent, false);
        }
        return new TabViewHolder(v);
    }

    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        public View indicator;

        public TextView title;
        public ImageView closeButton;
        public ImageView preview;
        public MaterialCardView card;

        /**
         * Looks up the child views once per holder so that each bind reuses them.
         */
        public TabViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.item_title);
            closeButton = v.findViewById(R.id.item_close_button);
            indicator = v.findViewById(R.id.tab_indicator);
            preview = v.findViewById(R.id.tab_preview);
            card = v.findViewById(R.id.cardView);
        }
    }

    public static final class AddTabViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView card;

        public AddTabViewHolder(View v) {
            super(v);
            card = v.findViewById(R.id.cardView);
        }
    }
}
