/*
 * Counts down in a TextView as an Android CountDownTimer, which runs only after start(). Each tick
 * rebuilds the message from two string resources around the remaining minutes and seconds. At the
 * end the view is emptied and hidden. The static helpers handle a deadline: one set a minute
 * ahead, a check that it is still ahead, and the milliseconds left, which can be passed as
 * millisInFuture.
 */
package ilg.com.feedback.freedom.serverist.Services.Timers;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import ilg.com.feedback.freedom.serverist.R;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeOutTimer extends CountDownTimer {
    /********* CONST *********/
    public static final long INTERVAL = 1000; //In ms

    /**
     * May be null; both callbacks then do nothing.
     */
    TextView textView;
    Context context;

    public TimeOutTimer(long millisInFuture, long countDownInterval, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(textView != null) {
            // The remaining milliseconds are formatted as a Date in UTC, so only minutes and
            // seconds show: 65000 ms gives "01" minutes and "05" seconds.
            String text = StringUtils.getString(context, R.string.terminal_timeout_countdown_1)+
                    "\n"+ getFormatTime(new Date(millisUntilFinished), context) +
                    "\n\n" +StringUtils.getString(context, R.string.terminal_timeout_countdown_2);
            textView.setText(text);
        }
    }

    @Override
    public void onFinish() {
        if(textView != null) {
            textView.setText("");
            // INVISIBLE, unlike GONE, keeps the view's space in the layout.
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /*** HELPER ***/
    private String getFormatTime(Date date, Context context) {
        String format = "mm "+StringUtils.getString(context, R.string.terminal_timeout_countdown_min)+
                " ss "+StringUtils.getString(context, R.string.terminal_timeout_countdown_sec);
        SimpleDateFormat sdf = new SimpleDateFormat(format,
                context.getResources().getConfiguration().locale);
        // Without UTC, the device zone's offset would shift the reading; a +05:30 zone, for
        // example, would add 30 minutes.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /****** STATIC HELPER *******/
    public static boolean isActualTiming(Calendar futureCalendar) {
        Calendar nowCalendar = Calendar.getInstance(TimeZone.getDefault());
        // The comparison is strict, so a deadline equal to now already counts as past.
        return nowCalendar.before(futureCalendar);
    }

    public static long createFutureDateTime() {
        Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());
        calendar.add(Calendar.MINUTE, 1);
        return calendar.getTimeInMillis();
    }

    public static long createDeltaTime(Calendar futureCalendar) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Positive while the deadline is ahead, zero or negative once it has passed; a deadline 30
        // s away gives 30000.
        return (futureCalendar.getTimeInMillis() - calendar.getTimeInMillis());
    }
}
