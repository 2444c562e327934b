/*
 * Path and image-file helpers: they strip "file:" markers from a path, make sure a fixed folder
 * exists under external storage, and create a new empty file there named from the current time.
 */
package ilg.com.feedback.freedom.serverist.Utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
    /***** PATH *****/
    static public String formatPath(String path) {
        // Removes every occurrence, not only a leading one.
        return path.replace("file:", "");
    }

    static public String createDirIfNotExists() {
        String path = "testpath";
        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("TravellerLog :: ", "Problem creating Image folder");
            }
        }
        return file.getAbsolutePath();
    }

    /*****
     * FILE *****/
    static public File createImageFile(String fotoPath) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        File storageDir = new File(createDirIfNotExists());
        // createTempFile adds random characters after the timestamp, so two files made in the same
        // second still get different names.
        return File.createTempFile(timeStamp, ".test", storageDir);
    }
}
