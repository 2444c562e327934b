/*
 * Loads a Typeface from a font file in the app's assets, such as the file named by ROBOTO_REGULAR.
 */
package ilg.com.feedback.freedom.serverist.Utils;

import android.app.Activity;
import android.graphics.Typeface;

public class FontUtils {
    //Fonts
    public static String ROBOTO_REGULAR = "Roboto-Regular.ttf";


    static  public Typeface getFont(Activity activity, String fileFont)
    {
        return Typeface.createFromAsset(activity.getAssets(),
                fileFont);
    }
}
