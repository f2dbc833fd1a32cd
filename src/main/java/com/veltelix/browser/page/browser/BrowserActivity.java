/*
 * Hosts the browser screen. A TabManager built on the support fragment manager handles tabs, while
 * two broadcast receivers collect media found on pages into mediaList and drive the cast button.
 * Other code reaches navigation, history and tab features through getComponent, which lazily
 * creates one object per tag. Tabs survive recreation: their list is saved under "tablist" and
 * fragments that still exist are re-attached on restore. History rows are inserted by
 * InsertHistoryTask on the io scheduler, and the subscriptions are held in disposables until
 * onDestroy.
 */
package com.veltelix.browser.page.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.Utils;

import com.veltelix.browser.entity.dao.History;
import com.veltelix.browser.page.history.HistoryActivity;
import com.pellavik.screencast.screenmirroring.chromecast.R;

import component.BackPressable;
import browser.BrowserHost;
import component.TabCallbacks;

import io.reactivex.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.listmedia.AvailableMedia;
import app.listmedia.AvailableMediaBottomSheet;
import app.listmedia.ConfirmExitDialogFragment;

import browser.web.ReceiverCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import ads.DatabaseProvider;

import app.ui.tabs.TabDialogFragment;

import app.tab.TabInfo;

import app.tabs.TabManager;

import app.urlbar.AddressBarDialog;

import app.shortcut.ui.BrowserFragment;

public class BrowserActivity extends AppCompatActivity implements TabCallbacks.Listener, BrowserHost {

    /**
     * Holds the history-insert subscriptions made in saveHistory; onDestroy disposes them all.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public FrameLayout webContentFrame;

    // Components tracking
    public BookmarkComponent bookmarkComponent;
    public DownloadComponent downloadComponent;
    public HistoryComponent historyComponent;
    public NavigationComponent navigationComponent;
    public TabManager tabComponent;
    public EmptyComponent defaultComponent;
    public BroadcastReceiver listMediaReceiver;
    public BroadcastReceiver mediaDetectedReceiver;

    /**
     * Media reported for the current page, with duplicates dropped on arrival. It is handed to the
     * bottom sheet, and it is cleared on an empty-list broadcast or when going home.
     */
    public ArrayList<AvailableMedia> mediaList = new ArrayList<>();

    /**
     * Set from the launching intent's EXTRA_IS_NAVIGATE_TO_YOUTUBE extra, and false when that
     * extra is absent.
     */
    public boolean openYoutube = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_browser);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_background));

        // Initialized before any tab opens; InsertHistoryTask later reads
        // DatabaseProvider.database when history is saved.
        DatabaseProvider.init(this);

        // Creates the TabManager now, bound to this activity's support fragment manager, so it
        // exists before tabs are opened or restored.
        getTabComponent();

        webContentFrame = findViewById(R.id.web_content_frame);

        listMediaReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Each broadcast builds a new bottom sheet and passes the current mediaList in its
                // arguments under EXTRA_LIST_MEDIA.
                Utils.eventLog.logEvent(context, "event_click_button_cast_in_web", null);
                AvailableMediaBottomSheet bottomSheet = new AvailableMediaBottomSheet();
                Bundle arguments = new Bundle();
                arguments.putParcelableArrayList("EXTRA_LIST_MEDIA", mediaList);
                bottomSheet.setArguments(arguments);
                bottomSheet.show(getSupportFragmentManager(), "ListAvailableMediaBottomSheetFragment");
            }
        };
        // Both receivers are registered on every onCreate, and onDestroy unregisters each of them.
        ReceiverCompat.register(this, listMediaReceiver,
                new IntentFilter("ACTION_SHOW_LIST_AVAILABLE_MEDIA"));

        mediaDetectedReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Within this receiver, EXTRA_LIST_MEDIA_SIZE true goes with the list becoming
                // empty, and false goes with the first item being added.
                if (Objects.equals(intent.getAction(), "ACTION_EMPTY_LIST_MEDIA")) {
                    mediaList.clear();
                    Intent updateIntent = new Intent("ACTION_UPDATE_CAST_BUTTON");
                    updateIntent.putExtra("EXTRA_LIST_MEDIA_SIZE", true);
                    context.sendBroadcast(updateIntent);
                } else {
                    String title = intent.getStringExtra("EXTRA_MEDIA_TITLE");
                    String url = intent.getStringExtra("EXTRA_MEDIA_URL");
                    // A missing type extra becomes -1. Missing string extras arrive as null and
                    // are passed to AvailableMedia unchanged.
                    int type = intent.getIntExtra("EXTRA_MEDIA_TYPE", -1);
                    String thumb = intent.getStringExtra("EXTRA_MEDIA_THUMB");
                    AvailableMedia media = new AvailableMedia(title, url, type, thumb);
                    // contains uses AvailableMedia's equals. A repeat of an item already in the
                    // list is dropped, and no broadcast is sent for it.
                    if (!mediaList.contains(media)) {
                        // The first detected media enables the cast button
                        if (mediaList.size() == 0) {
                            Intent updateIntent = new Intent("ACTION_UPDATE_CAST_BUTTON");
                            updateIntent.putExtra("EXTRA_LIST_MEDIA_SIZE", false);
                            context.sendBroadcast(updateIntent);
                        }
                        mediaList.add(media);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_MEDIA_DETECTED");
        intentFilter.addAction("ACTION_EMPTY_LIST_MEDIA");
        ReceiverCompat.register(this, mediaDetectedReceiver, intentFilter);

        // On recreation no tab is opened here, because onRestoreInstanceState brings the tabs
        // back. A tab dialog that survived recreation is given the current TabManager and then
        // dismissed.
        if (savedInstanceState == null) {
            // setup tabs
            TabInfo tabInfo = TabInfo.create(System.currentTimeMillis() + "", getString(R.string.new_tab_welcome));
            getTabComponent().openTab(tabInfo);
        } else {
            Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag("tab_dialog");
            if (dialogFragment instanceof TabDialogFragment) {
                ((TabDialogFragment) dialogFragment).tabStore = getTabComponent();
                ((TabDialogFragment) dialogFragment).dismiss();
            }
        }
        openYoutube = getIntent().getBooleanExtra("EXTRA_IS_NAVIGATE_TO_YOUTUBE", false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the one onShowHistory uses. The TabInfo that HistoryActivity
        // returns under "tabInfo" is opened as a tab, and a missing one is ignored.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            TabInfo tabInfo = data.getParcelableExtra("tabInfo");
            if (tabInfo != null) {
                getTabComponent().openTab(tabInfo);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Fragments are checked in the manager's order, and the first one that consumes the press
        // ends the search.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        boolean handledByFragment = false;
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment f : fragments) {
                // react to back press only if fragment is visible, ignore otherwise
                boolean backPressable = f.isAdded() && f.isVisible() && f instanceof BackPressable;
                if (backPressable && ((BackPressable) f).onBackPressed()) {
                    handledByFragment = true;
                    break;
                }

                // This check sits inside the loop. With a non-empty back stack, the first fragment
                // that does not consume the press triggers a pop and ends the loop. For example,
                // fragments [A, B] with A not BackPressable and one back-stack entry pop the stack
                // before B is asked.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                    handledByFragment = true;
                    break;
                }
            }
        }

        // Back never finishes the activity here; when nothing consumed it, a confirm-exit dialog
        // is shown instead.
        if (!handledByFragment) {
            ConfirmExitDialogFragment exitDialogFragment = new ConfirmExitDialogFragment();
            exitDialogFragment.show(getSupportFragmentManager(), "ConfirmExitDialogFragment");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clear tab data if necessary
        if (tabComponent != null) {
            tabComponent.clearTabs();
            tabComponent.context = null;
            tabComponent = null;
        }
        unregisterReceiver(listMediaReceiver);
        unregisterReceiver(mediaDetectedReceiver);
        // Cancels any history insert still pending from saveHistory.
        disposables.dispose();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }

        // This runs after onCreate, so the TabManager already exists. Saved tabs are appended to
        // its list, and when no "tablist" was saved nothing is restored.
        ArrayList<TabInfo> tabs = savedInstanceState.getParcelableArrayList("tablist");
        if (tabs == null) return;

        getTabComponent().getTabs().addAll(tabs);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            // Surviving fragments are matched back to tabs by their param_tag and param_title
            // arguments. Fragments that are not BackPressable or that have no arguments are left
            // alone.
            for (Fragment fragment : fragments) {
                if (fragment instanceof BackPressable) {
                    Bundle bundle = fragment.getArguments();
                    if (bundle != null) {
                        TabInfo tabInfo = TabInfo.create(
                                bundle.getString("param_tag"),
                                bundle.getString("param_title"));
                        getTabComponent().restoreTab(tabInfo, fragment);
                    }
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into a new ArrayList because putParcelableArrayList takes an ArrayList;
        // onRestoreInstanceState reads it back under the same key.
        ArrayList<TabInfo> tabs = new ArrayList<>();
        tabs.addAll(getTabComponent().getTabs());
        outState.putParcelableArrayList("tablist", tabs);
    }

    /**
     * Called when a tab reports a new title. The cast holds because getTabComponent only ever
     * creates a TabManager.
     */
    @Override
    public final void onTabTitleChanged(TabInfo tabInfo) {
        ((TabManager) getTabComponent()).renameTab(tabInfo);
    }

    /**
     * Gets a component appropriate for the given tag.
     */
    @Override
    public final BrowserHost.BrowserComponent getComponent(String tag) {
        // Locked so that concurrent callers get the same lazily created instance. Two calls with
        // "history_component" return one HistoryComponent, and null, empty or unknown tags all
        // share defaultComponent.
        synchronized (this) {
            if (TextUtils.isEmpty(tag)) {
                if (defaultComponent == null) {
                    defaultComponent = new EmptyComponent();
                }
                return defaultComponent;
            }
            switch (tag) {
                case "navigation_component":
                    if (navigationComponent == null) {
                        navigationComponent = new NavigationComponent();
                    }
                    return navigationComponent;
                // The tab manager is not cached in this switch; getTabComponent creates or returns
                // it.
                case "tab_component":
                    return getTabComponent();
                case "history_component":
                    if (historyComponent == null) {
                        historyComponent = new HistoryComponent();
                    }
                    return historyComponent;
                case "bookmark_component":
                    if (bookmarkComponent == null) {
                        bookmarkComponent = new BookmarkComponent();
                    }
                    return bookmarkComponent;
                case "download_component":
                    if (downloadComponent == null) {
                        downloadComponent = new DownloadComponent();
                    }
                    return downloadComponent;
                default:
                    if (defaultComponent == null) {
                        defaultComponent = new EmptyComponent();
                    }
                    return defaultComponent;
            }
        }
    }


    /**
     * Lazy and unlocked, unlike getComponent. onDestroy resets the field to null, so a call after
     * that creates a new manager.
     */
    public final BrowserHost.TabComponent getTabComponent() {
        if (tabComponent == null) {
            tabComponent = new TabManager(this, getSupportFragmentManager());

        }
        return tabComponent;
    }

    public final class NavigationComponent implements BrowserHost.NavigationComponent {
        @Override
        public final void reload() {
            getTabComponent().reload();
        }

        @Override
        public final void onHomeClicked() {
            Utils.eventLog.logEvent(getBaseContext(), "event_click_go_home_web", null);
            // Going home forgets the media found on the previous page.
            mediaList.clear();
            getTabComponent().goHome();
        }


        @Override
        public final void onAddressSearch(String query) {
            Utils.eventLog.logEvent(getBaseContext(), "event_click_search_browser_web", null);
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment existingFragment = fragmentManager.findFragmentByTag("address_dialog");

            // Acts as a toggle: if the address dialog is already showing, it is dismissed rather
            // than shown a second time.
            if (existingFragment != null) {
                ((AddressBarDialog) existingFragment).dismiss();
            } else {
                AddressBarDialog addressBarDialog = new AddressBarDialog();
                // Set before show so the dialog starts with the given query.
                addressBarDialog.initialUrl = query;
                addressBarDialog.show(fragmentManager, "address_dialog");
            }
        }

        @Override
        public final void onShowHistory() {
            Utils.eventLog.logEvent(getBaseContext(), "event_click_show_history_web", null);
            Intent intent = new Intent();
            intent.setClass(BrowserActivity.this, HistoryActivity.class);
            // The result comes back to onActivityResult under request code 1000.
            BrowserActivity.this.startActivityForResult(intent, 1000);
        }

        @Override
        public final void goBack() {
            // Goes through the activity's back handling, so fragments and the back stack get the
            // press before the exit dialog.
            BrowserActivity.this.onBackPressed();
        }

        @Override
        public final void goForward() {
            // Forward navigation only happens when the current tab's fragment is a
            // BrowserFragment; any other fragment leaves it a no-op.
            Fragment fragment = ((TabManager) getTabComponent()).findTabFragment(getSupportFragmentManager());
            if (fragment instanceof BrowserFragment) {
                ((BrowserFragment) fragment).goForward();
            }
        }

        @Override
        public final void showExitDialog() {
            ConfirmExitDialogFragment exitDialogFragment = new ConfirmExitDialogFragment();
            exitDialogFragment.show(getSupportFragmentManager(), "ConfirmExitDialogFragment");
        }
    }

    /**
     * A component for history related functionality.
     */
    public final class HistoryComponent implements BrowserHost.HistoryComponent {
        @Override
        public final void saveHistory(History history) {
            // Insert off the main thread and keep the subscription for disposal
            InsertHistoryTask insertHistoryTask = new InsertHistoryTask(history);
            // The insert runs on the io scheduler and its result is delivered on the main
            // thread.
            Single<Long> single = new SingleCreate<>(insertHistoryTask)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io());
            // The emitted row id is ignored. Errors go to Functions.ERROR_CONSUMER, which reports
            // them through RxJavaPlugins.onError.
            ConsumerSingleObserver<Long> observer = new ConsumerSingleObserver<>(
                    Functions.emptyConsumer(), Functions.ERROR_CONSUMER);
            Objects.requireNonNull(observer, "observer is null");
            // A NullPointerException is rethrown unchanged. A fatal error is rethrown by
            // throwIfFatal, and any other throwable is reported to RxJavaPlugins and rethrown
            // wrapped in a NullPointerException.
            try {
                single.subscribe(observer);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                npe.initCause(e);
                throw npe;
            }
            // Added only after subscribe returns normally, so onDestroy can dispose a
            // still-running insert.
            disposables.add(observer);
        }
    }

    /**
     * A component for bookmark related functionality.
     */
    public static final class BookmarkComponent implements BrowserHost.BrowserComponent {
        // Currently no specific bookmark functionality
    }

    /**
     * A component for download related functionality.
     */
    public static final class DownloadComponent implements BrowserHost.BrowserComponent {
        // Currently no specific download functionality
    }

    /**
     * An empty implementation of the component, returned for empty or unknown tags.
     */
    public static final class EmptyComponent implements BrowserHost.BrowserComponent {
        // This is the default, empty implementation of the component.
    }

    @Override
    public final void onPause() {
        super.onPause();

    }
}
