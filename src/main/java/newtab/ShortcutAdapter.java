/*
 * Feeds the new-tab grid with one cell per saved WebSite, followed by a single add-shortcut cell.
 * Site cells show the name and a favicon loaded with Glide and get click and long-click listeners,
 * while the add cell gets a listener for creating shortcuts. Every listener reaches the outside
 * only through siteListener, which it reads at click time.
 */
package newtab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltelix.browser.entity.dao.WebSite;
import com.pellavik.screencast.screenmirroring.chromecast.R;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public final class ShortcutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The last position always holds the "add shortcut" item.
    @Override
    public final int getItemViewType(int position) {
        // Type 100 is the add cell and 101 a site cell. With 3 sites the count is 4, so positions
        // 0 to 2 give 101 and position 3 gives 100; with no sites the count is 1 and position 0
        // gives 100.
        return this.getItemCount() == 1 ? 100 : (position < this.getItemCount() - 1 ? 101 : 100);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddShortcutViewHolder) {
            ((AddShortcutViewHolder) holder).itemView.setOnClickListener(new AddShortcutClickListener(this));
        } else if (holder instanceof SiteViewHolder) {
            SiteViewHolder viewHolder = (SiteViewHolder) holder;
            // Site cells fill positions 0 to size minus 1, so the adapter position indexes sites
            // directly.
            WebSite site = (WebSite) this.sites.get(position);
            viewHolder.title.setText(site.siteName);
            RequestOptions options = (new RequestOptions()).placeholder(R.drawable.image_default_web);
            RequestBuilder requestBuilder = Glide.with(viewHolder.image).asDrawable().centerCrop();
            // The site URL becomes a query parameter of a favicon service request, and the
            // placeholder image shows while it loads.
            String url = "https://www.google.com/s2/favicons?sz=64&domain_url=" + site.siteUrl;
            Glide.with(viewHolder.image).load(url).apply(options).thumbnail(requestBuilder).into(viewHolder.image);
            // New listeners are made on every bind, so a recycled cell acts on the site it now
            // shows.
            viewHolder.itemView.setOnClickListener(new ShortcutClickListener(this, site));
            viewHolder.itemView.setOnLongClickListener(new ShortcutLongClickListener(this, site));
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        View view;
        if (viewType == 100) {
            inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.item_add_shortcut, parent, false);
            return new AddShortcutViewHolder(view);
        } else {
            inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.layout_grid_item, parent, false);
            return new SiteViewHolder(view);
        }
    }

    @Override
    public final int getItemCount() {
        // One more than the site count, for the trailing add cell.
        return this.sites.size() + 1;
    }

    public Context context;
    public SiteListener siteListener;
    /**
     * Raw list owned by the adapter and refilled by NewTabView.showSites; items are read from it
     * as WebSite.
     */
    public final ArrayList sites;

    public interface SiteListener {
    }

    public static final class SiteViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public SiteViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.item_image);
            this.title = view.findViewById(R.id.item_title);
        }
    }

    public static final class AddShortcutViewHolder extends RecyclerView.ViewHolder {
        public AddShortcutViewHolder(View view) {
            super(view);
        }
    }

    public ShortcutAdapter(Context context) {
        super();
        this.sites = new ArrayList();
        this.context = context;
    }
}
