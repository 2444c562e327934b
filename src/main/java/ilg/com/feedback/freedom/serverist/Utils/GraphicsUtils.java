package ilg.com.feedback.freedom.serverist.Utils;

import android.view.View;

public class GraphicsUtils {

    /**
     * Both values are scaled and rounded half up: count 1.5 turns (3, 5) into (5, 8).
     */
    public static int[] resizeCoordinateTo(float count, int x, int y) {
        x = (int) Math.round(x * count);
        y = (int) Math.round(y * count);
        int[] coordinate = {x, y};
        return coordinate;
    }

    public static int resizeMetric(float count, int metric) {
        metric = (int) Math.round(metric * count);
        return metric;
    }

    /**
     * The position is in absolute screen pixels, not relative to the parent.
     */
    public static int getXcoordinate(View v) {
        int[] coordinate = new int[2];
        v.getLocationOnScreen(coordinate);
        return coordinate[0];
    }

    public static int getYcoordinate(View v) {
        int[] coordinate = new int[2];
        v.getLocationOnScreen(coordinate);
        return coordinate[1];
    }
}
