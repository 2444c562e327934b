package ilg.com.feedback.freedom.serverist.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /**
     * Opens the mail app with a new message to the address.
     */
    public static void sendEmail(Activity activity, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
        activity.startActivity(intent);
    }
}
