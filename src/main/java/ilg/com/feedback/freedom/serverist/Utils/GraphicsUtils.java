/*
 * Scales pixel values by a factor with rounding, and reads a view's position on screen.
 */
package ilg.com.feedback.freedom.serverist.Utils;

import android.view.View;

public class GraphicsUtils {

    public static int[] resizeCoordinateTo(float count, int x, int y) {
        // Math.round rounds halves up, so factor 1.5 maps (3, 5) to (5, 8).
        x = Math.round(x * count);
        y = Math.round(y * count);
        return new int[]{x, y};
    }

    public static int resizeMetric(float count, int metric) {
        return Math.round(metric * count);
    }

    public static int getXcoordinate(View v) {
        int[] coordinate = new int[2];
        // getLocationOnScreen fills [x, y]; each getter makes its own query.
        v.getLocationOnScreen(coordinate);
        return coordinate[0];
    }

    public static int getYcoordinate(View v) {
        int[] coordinate = new int[2];
        v.getLocationOnScreen(coordinate);
        return coordinate[1];
    }
}
