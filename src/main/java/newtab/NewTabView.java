/*
 * Builds the new-tab page: it inflates a layout, starts a native ad, wires the cast, address, back
 * and navigation-bar controls, and shows saved websites in a four-column grid. The view owns a
 * ShortcutAdapter and a SiteListPresenter; the presenter loads sites in the background and calls
 * back into showSites, which replaces the adapter's list. Taps on grid cells do nothing until
 * setSiteListener gives the adapter a listener.
 */
package newtab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.veltelix.ads.NativeAdView;
import com.veltelix.browser.entity.dao.WebSite;
import com.veltelix.browser.widget.BrowserNavBar;
import com.pellavik.screencast.screenmirroring.chromecast.R;

import ads.AdLoader;

import org.koin.java.KoinJavaComponent;

import browser.BrowserHost;
import browser.SiteListView;

import kotlin.Lazy;

import java.util.List;

public final class NewTabView extends FrameLayout implements SiteListView {
    public final Lazy<AdLoader> adLoader = KoinJavaComponent.inject(AdLoader.class);

    @Override
    public final void showSites(List<WebSite> sites) {
        ShortcutAdapter currentAdapter = adapter;
        // The adapter's list is final, so it is cleared and refilled in place; a null list or a
        // missing adapter leaves the grid as it was.
        if (currentAdapter != null && sites != null) {
            currentAdapter.sites.clear();
            currentAdapter.sites.addAll(sites);
            currentAdapter.notifyDataSetChanged();
        }

    }

    public void setTabTitle(String title) {

    }

    public NewTabView(Context context) {
        super(context, null, 0);

        // Inflating into this view must come first, because every findViewById below looks up
        // children of the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_new_tab, this);

        siteGrid = this.findViewById(R.id.site_grid);
        backButton = this.findViewById(R.id.ivBack);
        nativeAdView = this.findViewById(R.id.nativeView);

        // getValue resolves the lazy Koin injection here, and the ad is shown in the nativeView
        // child found just above.
        adLoader.getValue().showNativeAd(context, this.nativeAdView);

        ImageView btnCast = this.findViewById(R.id.buttonCastBrowser);
        btnCast.setOnClickListener(new CastClickListener(context));

        // Four columns: eleven sites plus the add-shortcut cell make twelve cells, which fill
        // three rows.
        siteGrid.setLayoutManager(new GridLayoutManager(this.getContext(), 4));

        adapter = new ShortcutAdapter(this.getContext());
        siteGrid.setAdapter(adapter);

        NavBarListener navListener = new NavBarListener(getContext());

        ((BrowserNavBar) this.findViewById(R.id.new_tab_nav_bar)).setNavListener(navListener);

        ((ImageView) this.findViewById(R.id.goto_button)).setImageResource(R.drawable.ic_arrow_right);
        TextView addressView = this.findViewById(R.id.address_url);
        addressView.setText(R.string.search_or_type_url);
        addressView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.gray_600));
        AddressClickListener addressClickListener = new AddressClickListener(context);

        addressView.setOnClickListener(addressClickListener);
        // The adapter is already attached before loadSites runs, because the presenter's result
        // reaches the grid only through showSites and that adapter.
        SiteListPresenter presenter = new SiteListPresenter(this.getContext(), this);

        this.presenter = presenter;
        this.presenter.loadSites();

        backButton.setOnClickListener(new BackClickListener(context));
    }

    /**
     * Must be called before taps on grid cells do anything, since every click listener in
     * ShortcutAdapter reads this field at click time and skips its work while it is null.
     */
    public void setSiteListener(ShortcutAdapter.SiteListener listener) {
        adapter.siteListener = listener;
    }

    /**
     * Each call runs a new background query, and each result replaces the grid's contents when it
     * arrives.
     */
    public void reloadSites() {
        this.presenter.loadSites();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public RecyclerView siteGrid;

    public ShortcutAdapter adapter;

    public SiteListPresenter presenter;

    public ImageView backButton;

    public NativeAdView nativeAdView;


    /**
     * Fetches the navigation component on every click and opens settings when the clicked view's
     * id is nav_setting.
     */
    public static final class NavBarListener implements BrowserNavBar.NavBarListener {
        @Override
        public final void onNavClick(View v) {
            BrowserHost.NavigationComponent component;
            // Outside BrowserHost, no nav click does anything.
            if (this.context instanceof BrowserHost) {
                component = (BrowserHost.NavigationComponent) ((BrowserHost) this.context).getComponent("navigation_component");
            } else {
                return;
            }

            BrowserHost.NavigationComponent navigation = component;
            int id = v.getId();
            if (id != R.id.nav_back) {
                if (id != R.id.nav_forward) {
                    if (id != R.id.nav_home) {
                        if (id == R.id.nav_setting) {
                            navigation.openSettings();
                        }
                    }
                }
            }

        }

        public Context context;

        public NavBarListener(Context context) {
            this.context = context;
        }
    }
}
