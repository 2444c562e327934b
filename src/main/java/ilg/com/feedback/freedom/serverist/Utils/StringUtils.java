/*
 * Looks up a string resource's text through the given Context's resources.
 */
package ilg.com.feedback.freedom.serverist.Utils;

import android.content.Context;

public class StringUtils {

    public static String getString(Context context, int resource) {
        return context.getResources().getString(resource);
    }

}
