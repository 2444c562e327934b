package ilg.com.feedback.freedom.serverist.Services.DaoDB;

import android.content.Context;

/**
 * Holds the one DatabaseHelper of the app. The Application sets it going with init before any
 * screen asks for getInstance.
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private DatabaseHelper helper;

    private DatabaseManager(Context context) {
        helper = new DatabaseHelper(context);
    }

    public static void init(Context context) {
        instance = new DatabaseManager(context.getApplicationContext());
    }

    public static DatabaseManager getInstance() {
        return instance;
    }

    public DatabaseHelper getHelper() {
        return helper;
    }
}
