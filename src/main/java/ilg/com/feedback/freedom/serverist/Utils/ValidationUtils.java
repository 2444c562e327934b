/*
 * Boolean checks on user input: email and phone through Android's Patterns, digit-only strings,
 * sums that fit an int, and date ranges.
 */
package ilg.com.feedback.freedom.serverist.Utils;

import android.util.Patterns;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.regex.Pattern;

public class ValidationUtils {
    public static boolean isValidEmail(String target) {
        return (target == null) ? false : Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    public static boolean isValidDigits(String text) {
        // The whole text must be digits: "" and "12a" fail, while "007" passes.
        return Pattern.matches("\\d+", text);
    }

    /**
     * Digits that fit in the int that a sum is sent as.
     */
    public static boolean isValidSum(String text) {
        // A bitLength below 32 means at most 2147483647, so "2147483648" fails.
        return isValidDigits(text) && new BigInteger(text).bitLength() < 32;
    }

    public static boolean isValidPhone(String target) {
        return (target == null) ? false : Patterns.PHONE.matcher(target).matches();
    }

    public static boolean isValidDateRange(Calendar startCalendar, Calendar stopCalendar) {
        boolean valid = true;
        // A start equal to the stop passes; only a start after the stop fails.
        if(startCalendar==null || stopCalendar==null) valid = false;
        else if(startCalendar.after(stopCalendar)) valid = false;
        return valid;
    }
}
