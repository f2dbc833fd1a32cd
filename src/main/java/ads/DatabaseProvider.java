/*
 * Builds one Room database for the whole process on the first init or initialize call and keeps it
 * in a public static field. Later calls do nothing.
 */
package ads;

import android.content.Context;

import androidx.room.Room;

import com.veltelix.browser.entity.dao.AppDatabase;

/** Opens the browser's database (history and shortcuts) once and keeps it for the whole app. */
public final class DatabaseProvider {
    public static volatile AppDatabase database;

    private DatabaseProvider() {
    }

    public static void init(Context context) {
        if (database == null) {
            synchronized (DatabaseProvider.class) {
                if (database == null) {
                    // Uses the application context, so the database does not keep the passed
                    // activity or service alive.
                    database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class,
                            "browser_database").build();
                }
            }
        }
    }

    public static void initialize(Context context) {
        init(context);
    }
}
