package ilg.com.feedback.freedom.serverist.Utils;

import android.widget.EditText;

public class ViewUtils {

    /**
     * Shows the string as the field's error message.
     */
    public static void setError(EditText editText, int stringId) {
        editText.setError(StringUtils.getString(editText.getContext(), stringId));
    }
}
