/*
 * Starts the app the way a user would, but inside a JUnit test under Robolectric. The test points
 * the REST layer at a local server before the launcher activity is built, so the first screen's
 * requests reach that server. It then dumps the screen depth first and renders it into a bitmap.
 * The class's NATIVE graphics mode is what lets draw produce real pixels.
 */
package ilg.com.feedback.freedom.serverist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ilg.com.feedback.freedom.serverist.Services.Rest.RestManager;

import java.io.File;
import java.io.FileOutputStream;

import loyaltystub.LoyaltyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of starting the app, as the README's start command runs it: the stub server on
 * 127.0.0.1, the launcher activity from the package manager's launch intent, then the texts of the
 * first screen on standard output and its picture in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        LoyaltyServer server = LoyaltyServer.start();
        // This must be set before setup() creates the activity, or the first screen's calls would
        // go to the old base URL.
        RestManager.SERVER_PATH = server.url();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is read from the launch intent by name, so whatever the manifest
        // marks as launcher is the screen that gets built. setup() takes it through create, start
        // and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Idling runs pending main-looper work, such as posted callbacks, before the screen is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (stub server at " + server.url() + ")");
        print(screen);
        // The bitmap takes the decor view's laid-out size, which only exists after the activity
        // has been set up above.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // This path is relative to the working directory. The target directory must already exist,
        // or FileOutputStream throws FileNotFoundException.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored for this format.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
        server.stop();
    }

    /**
     * A view that is INVISIBLE or GONE is skipped together with its whole subtree. TextView also
     * matches Button and EditText, and views with empty text are left out. A ListView prints its
     * adapter's row count and then, as a ViewGroup, its visible rows.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println("  icon: " + view.getContentDescription());
        } else if (view instanceof ListView) {
            System.out.println("  list: " + ((ListView) view).getAdapter().getCount() + " rows");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
