package ilg.com.feedback.freedom.serverist;

import android.app.Application;

import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;

/**
 * Sets the database going once, before any screen asks DatabaseManager for it.
 */
public class ServeristApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DatabaseManager.init(this);
    }
}
