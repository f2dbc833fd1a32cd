/*
 * Stores and loads playlists through Room, turning each playlist's media list into one JSON text
 * column and back. insert runs the prepared INSERT OR REPLACE inside its own transaction, so a
 * playlist whose id already exists is overwritten rather than rejected. getAll reads every row in
 * id order and rebuilds each list element by element, choosing a concrete class per element from
 * the keys present. Both methods share one Gson and one list Type, so writing and reading use the
 * same serialization settings.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.media.AudioItem;
import app.media.VideoItem;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem;
import com.pellavik.screencast.screenmirroring.chromecast.model.PlaylistItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * PlaylistDao over the PlaylistItem table, in the form Room generates; the media list is stored
 * as JSON in listMedia, each media with the fields of its kind.
 */
public final class PlaylistDao_Impl implements PlaylistDao {
    /**
     * Captures the generic List<MediaItem> type, which erasure would otherwise lose, for the
     * serializer in bind.
     */
    private static final Type MEDIA_LIST_TYPE = new TypeToken<List<MediaItem>>() { }.getType();

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PlaylistItem> __insertionAdapterOfPlaylistItem;
    private final Gson __gson = new Gson();

    public PlaylistDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlaylistItem = new EntityInsertionAdapter<PlaylistItem>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PlaylistItem` (`id`,`title`,`listMedia`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlaylistItem value) {
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getTitle());
                // The whole list becomes one JSON array string; an empty list is stored as "[]"
                // and reads back as an empty list.
                stmt.bindString(3, __gson.toJson(value.getListMedia(), MEDIA_LIST_TYPE));
            }
        };
    }

    @Override
    public void insert(PlaylistItem item) {
        // Room's guard against running this blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPlaylistItem.insert(item);
            // Without this mark, endTransaction in finally rolls the insert back, so an exception
            // from bind leaves the table unchanged.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PlaylistItem> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `PlaylistItem` ORDER BY `id`", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfListMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "listMedia");
            // Presized to the row count; with no rows the method returns an empty list, never
            // null.
            final List<PlaylistItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final List<MediaItem> _listMedia = new ArrayList<>();
                // Parses the stored text as a JSON array; a value that is not an array makes
                // getAsJsonArray throw, and finally still closes the cursor and releases the
                // query.
                for (JsonElement _media : JsonParser.parseString(_cursor.getString(_cursorIndexOfListMedia)).getAsJsonArray()) {
                    // Each media comes back as its own kind, which casting goes by: an artist
                    // marks an audio file, a duration a video, neither a photo.
                    final JsonObject _fields = _media.getAsJsonObject();
                    _listMedia.add(__gson.fromJson(_media, _fields.has("artist") ? AudioItem.class
                            : _fields.has("duration") ? VideoItem.class : MediaItem.class));
                }
                _result.add(new PlaylistItem(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _listMedia));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
