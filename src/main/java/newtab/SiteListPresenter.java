/*
 * Loads the saved websites on a background thread and hands them to a SiteListView on the main
 * thread. On the first run it seeds the website table with eleven default sites and records that
 * in shared preferences, then reads every row through Room's query API and emits the list. Context
 * and view are held weakly: a collected context turns the load into an error, which ErrorConsumer
 * discards, and a collected view drops the result.
 */
package newtab;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import app.utils.CommonUtils;

import ads.DatabaseProvider;

import androidx.room.util.CursorUtil;

import browser.SiteListView;

import com.veltelix.browser.entity.dao.AppDatabase;
import com.veltelix.browser.entity.dao.WebSite;

import daos.WebSiteDao;
import daos.WebSiteDaoImpl;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;

public final class SiteListPresenter {
    public CompositeDisposable disposables;

    public WeakReference<Context> contextRef;
    public WeakReference<SiteListView> viewRef;

    public SiteListPresenter(Context context, SiteListView view) {
        this.disposables = new CompositeDisposable();
        this.contextRef = new WeakReference<Context>(context);
        this.viewRef = new WeakReference<SiteListView>(view);
    }

    public final void loadSites() {
        SingleOnSubscribe source = new SingleOnSubscribe() {
            @Override
            public final void subscribe(final SingleEmitter emitter) throws Exception {
                // Runs on an io thread; if the context is already collected, the load ends with an
                // error before the database is touched.
                final Context context = SiteListPresenter.this.contextRef.get();
                if (context == null) {
                    emitter.onError(new NullPointerException());
                    return;
                }
                AppDatabase database = DatabaseProvider.database;

                // The first-run flags live in these preferences, so without them the load fails
                // instead of guessing.
                SharedPreferences sharedPreferences = CommonUtils.INSTANCE.androidSettingsPrefs(context);
                if (sharedPreferences == null) {
                    emitter.onError(new NullPointerException());
                    return;
                }
                boolean isFirstBoot;
                boolean isSiteListCreated;

                isFirstBoot = sharedPreferences.getBoolean("first_boot", true);
                isSiteListCreated = sharedPreferences.getBoolean("site_list_created", false);
                // Seeding happens only while first_boot is true, which is also its default when
                // absent, and site_list_created is false. This code never writes first_boot, so
                // once site_list_created is set the defaults are not inserted again.
                if (isFirstBoot && !isSiteListCreated) {
                    try {
                        WebSite site1 = new WebSite(null, "Facebook", "https://facebook.com");
                        WebSite site2 = new WebSite(null, "Instagram", "https://instagram.com");
                        WebSite site3 = new WebSite(null, "Youtube", "https://youtube.com");
                        WebSite site4 = new WebSite(null, "Google", "https://www.google.com");
                        WebSite site5 = new WebSite(null, "Gmail", "https://mail.google.com/mail/u/0/");
                        WebSite site6 = new WebSite(null, "Wikipedia", "https://www.wikipedia.org/");
                        WebSite site7 = new WebSite(null, "Telegram", "https://web.telegram.org/z/");
                        WebSite site8 = new WebSite(null, "Amazon", "https://www.amazon.com/");
                        WebSite site9 = new WebSite(null, "Booking", "https://www.booking.com/");
                        WebSite site10 = new WebSite(null, "WhatsApp", "https://www.whatsapp.com/");
                        WebSite site11 = new WebSite(null, "Twitter", "https://twitter.com/");

                        WebSiteDao webSiteDao = database.getWebSiteDao();
                        webSiteDao.insertAll(site1, site2, site3, site4, site5, site6, site7, site8, site9, site10, site11);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Written even when the insert threw, so a failed seed is not tried again on
                    // later loads.
                    sharedPreferences.edit().putBoolean("site_list_created", true).apply();
                }

                // Reads the table directly rather than through a DAO method; the cast requires
                // getWebSiteDao to return a WebSiteDaoImpl.
                WebSiteDaoImpl webSiteDao = (WebSiteDaoImpl) database.getWebSiteDao();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM website", 0);
                webSiteDao.roomDatabase.assertNotSuspendingTransaction();
                Cursor _cursor = webSiteDao.roomDatabase.query(_statement);
                List loaded;
                try {
                    // Columns are looked up by name once, and a missing column throws before any
                    // row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
                    int _cursorIndexOfSiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "siteUrl");
                    // Sized to the row count up front; an empty table gives an empty list, which
                    // still reaches showSites and empties the grid.
                    List _result = new ArrayList(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        WebSite item_1 = new WebSite();
                        Long id;
                        // Checked first so that a NULL id stays null instead of being read as a
                        // number.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            id = null;
                        } else {
                            id = _cursor.getLong(_cursorIndexOfId);
                        }

                        item_1.id = id;
                        item_1.siteName = _cursor.getString(_cursorIndexOfSiteName);
                        item_1.siteUrl = _cursor.getString(_cursorIndexOfSiteUrl);
                        _result.add(item_1);
                    }

                    loaded = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                emitter.onSuccess(loaded);
            }
        };

        // subscribeOn runs the subscribe body on an io thread wherever it sits in the chain, and
        // observeOn delivers the result or error on the main thread, where the view can be
        // touched.
        Single observable = (new SingleCreate<>(source)).observeOn(AndroidSchedulers.mainThread());
        observable = observable.subscribeOn(Schedulers.io());
        Consumer consumer = new Consumer() {
            @Override
            public final void accept(Object o) throws Exception {
                List sites = (List) o;
                SiteListView view = SiteListPresenter.this.viewRef.get();
                // A view collected in the meantime, or a null list, drops the result.
                if (view != null && sites != null) {
                    view.showSites(sites);
                }

            }
        };
        Consumer errorConsumer = new ErrorConsumer();
        ConsumerSingleObserver disposable = new ConsumerSingleObserver<Object>(consumer, errorConsumer);
        observable.subscribe(disposable);
        // Every loadSites call adds one more subscription to disposables.
        this.disposables.add(disposable);
    }
}
