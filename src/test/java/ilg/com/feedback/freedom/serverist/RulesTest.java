/*
 * Checks the rules that the terminal, sign-in, card and adapter code depends on. It covers digit
 * and date-range validation, the terminal-name length limit, counting down failed sign-ins and the
 * one-minute lockout, routing after a terminal is picked, a refused token refresh, and adapter
 * position lookups. Each test drives real activities through helpers inherited from AppTestBase
 * (start, await, the toast capture, signedInTerminal, lookUpCard and the server field), reading
 * results from views, started intents, Preferences and the terminal DAO.
 */
package ilg.com.feedback.freedom.serverist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ilg.com.feedback.freedom.serverist.Components.Adapters.FoundationsAdapter;
import ilg.com.feedback.freedom.serverist.Components.Adapters.PercentAdapter;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Domain.Json.FoundationResponse;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;
import ilg.com.feedback.freedom.serverist.Services.Rest.Retrofit.OAuthClient;
import ilg.com.feedback.freedom.serverist.Utils.ValidationUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

import retrofit.client.Header;
import retrofit.client.Request;

/** The rules, branches and error paths the jobs rest on. */
public class RulesTest extends AppTestBase {

    @Test
    public void digitsDateRangeAndFieldLengthChecks() {
        // "0123" passes, so a leading zero is allowed; "12a" and "a" show that one non-digit
        // anywhere fails the check.
        assertTrue(ValidationUtils.isValidDigits("0123"));
        assertFalse(ValidationUtils.isValidDigits("12a"));
        assertFalse(ValidationUtils.isValidDigits("a"));
        Calendar start = Calendar.getInstance();
        Calendar stop = (Calendar) start.clone();
        // The clone makes start and stop equal, and equal instants count as a valid range. Moving
        // stop one minute earlier makes the range invalid, and a null start gives false instead of
        // throwing.
        assertTrue(ValidationUtils.isValidDateRange(start, stop));
        stop.add(Calendar.MINUTE, -1);
        assertFalse(ValidationUtils.isValidDateRange(start, stop));
        assertFalse(ValidationUtils.isValidDateRange(null, stop));

        // A name of exactly 65 characters must be accepted and lead on to CountriesActivity. The
        // 66-character case in TerminalJobsTest is rejected, so 65 is the inclusive limit.
        TerminalNameDialogActivity dialog = start(TerminalNameDialogActivity.class, new Intent(context, TerminalNameDialogActivity.class));
        ((EditText) dialog.findViewById(R.id.editTextTerminalName)).setText(new String(new char[65]).replace('\0', 'x'));
        dialog.findViewById(R.id.buttonTerminalNameNext).performClick();
        assertEquals(CountriesActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds an unsaved terminal with its terminal login and password already set and opens the
     * sign-in form with it as the "Data" extra. The cashier fields are left for the caller to
     * fill.
     */
    private TerminalAutorizationActivity signInForm() {
        Terminal terminal = new Terminal();
        terminal.setName("Till 3");
        terminal.setCountry("Ukraine");
        terminal.setTerminallogin("terminal1");
        terminal.setTerminalpass("secret1");
        return start(TerminalAutorizationActivity.class, new Intent(context, TerminalAutorizationActivity.class).putExtra("Data", terminal));
    }

    @Test
    public void wrongLoginsCountDownAttemptsThenLockOutForAMinuteAcrossReopening() throws Exception {
        TerminalAutorizationActivity form = signInForm();
        ((EditText) form.findViewById(R.id.editTextTAUserLogin)).setText("cashier");
        ((EditText) form.findViewById(R.id.editTextTAUserPass)).setText("wrong");
        TextView error = form.findViewById(R.id.textViewTAError);
        assertEquals(View.INVISIBLE, error.getVisibility());
        // Four wrong cashier passwords in a row. Each one must raise a toast starting with 401 and
        // set the error text to 5 - attempt remaining: attempt 1 gives "4 attempts left" and
        // attempt 4 gives "1 attempts left".
        for (int attempt = 1; attempt <= 4; attempt++) {
            // The toasts are cleared before each click so that await waits for this attempt's
            // toast and not the one left over from the previous attempt.
            clearToasts();
            form.findViewById(R.id.buttonTANext).performClick();
            await(() -> lastToast() != null);
            assertTrue(lastToast().startsWith("401"));
            assertEquals("Sign-in failed: " + (5 - attempt) + " attempts left", error.getText().toString());
        }
        // The fifth failure replaces the attempt count with the lockout countdown.
        form.findViewById(R.id.buttonTANext).performClick();
        await(() -> error.getText().toString().startsWith("Too many failed attempts. Try again in\n"));
        long until = Preferences.loadLongData(context, "Timeout_to_date");
        // The stored deadline is an epoch time in milliseconds and must lie more than 50 and at
        // most 60 seconds ahead. That allows a one-minute lockout plus up to ten seconds spent
        // running the test.
        assertTrue(until - System.currentTimeMillis() > 50000 && until - System.currentTimeMillis() <= 60000);

        // The form is reopened under a zone five and a half hours ahead of UTC. The remaining time
        // must still read "00 min", so it has to come from the stored epoch deadline and not shift
        // with the zone's half-hour offset.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        TextView reopenedError;
        try {
            reopenedError = signInForm().findViewById(R.id.textViewTAError);
            // Idling runs the posted countdown updates before the text is read.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(View.VISIBLE, reopenedError.getVisibility());
        assertTrue(reopenedError.getText().toString().contains("\n00 min "));
        assertTrue(reopenedError.getText().toString().endsWith("sec\n\nWait for the countdown to end, then sign in again."));

        // A deadline one second in the past counts as an expired lockout. Reopening must hide the
        // error and reset the attempt counter to -1.
        Preferences.saveLongData(context, "Timeout_to_date", System.currentTimeMillis() - 1000);
        TerminalAutorizationActivity afterwards = signInForm();
        assertEquals(View.INVISIBLE, afterwards.findViewById(R.id.textViewTAError).getVisibility());
        assertEquals(-1, Preferences.loadIntData(context, "Count_before_timeout"));
    }

    @Test
    public void pickedTerminalWithoutCountryGoesToCountriesAndWithAutoLoginToNewOrder() throws Exception {
        // The assertions below expect this country-less terminal in row 0 and the auto-login
        // terminal in row 1.
        Terminal noCountry = new Terminal();
        noCountry.setName("No country");
        DatabaseManager.getInstance().getHelper().getTerminalDao().save(noCountry);
        Terminal auto = signedInTerminal();
        auto.setAutoautorize(true);
        DatabaseManager.getInstance().getHelper().getTerminalDao().save(auto);
        TerminalsActivity terminals = start(TerminalsActivity.class, new Intent(context, TerminalsActivity.class));
        // Idling lets the terminal list fill before its rows are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = terminals.findViewById(R.id.listViewTerminals);

        list.performItemClick(list.getChildAt(0), 0, 0);
        terminals.findViewById(R.id.buttonTerminalsNext).performClick();
        Intent countries = shadowOf(terminals).getNextStartedActivity();
        assertEquals(CountriesActivity.class.getName(), countries.getComponent().getClassName());
        // The picked terminal travels on to the next screen as the serializable "Data" extra.
        assertEquals("No country", ((Terminal) countries.getSerializableExtra("Data")).getName());
        list.performItemClick(list.getChildAt(1), 1, 1);
        terminals.findViewById(R.id.buttonTerminalsNext).performClick();
        // With auto-login on, the sign-in form is skipped and the app goes straight to
        // NewOrderActivity.
        assertEquals(NewOrderActivity.class.getName(), shadowOf(terminals).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedTokenRefreshEndsAtTheConnectionErrorScreen() throws Exception {
        signedInTerminal();
        // Both tokens are replaced with values no session was granted for. The card lookup's call
        // fails, the refresh is refused, and the flow must end on ErrorConnectionActivity.
        Preferences.saveData(context, "Token", "outdated");
        Preferences.saveData(context, "Refresh_Token", "outdated too");
        CardActivity card = lookUpCard("4000123400001234");
        assertEquals(ErrorConnectionActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        // A refused refresh leaves the stored access token as it was.
        assertEquals("outdated", Preferences.loadData(context, "Token"));

        // Once the server is stopped, OAuthClient.execute must let the connection failure out as
        // an IOException. The request has an empty header list and no body.
        server.stop();
        Request unreachable = new Request("GET", server.url() + "api/v1/profile/", new ArrayList<Header>(), null);
        assertThrows(IOException.class, () -> new OAuthClient(context).execute(unreachable));
    }

    @Test
    public void adaptersFindPositionsOrFallBackToTheFirst() {
        // "none" has no id set and shelter has id 2. An id not in the list (9) gives position 0,
        // the first row.
        FoundationResponse none = new FoundationResponse();
        FoundationResponse shelter = new FoundationResponse();
        shelter.setId(2);
        FoundationsAdapter foundations = new FoundationsAdapter(context, Arrays.asList(none, shelter));
        assertEquals(1, foundations.getPosition(2));
        assertEquals(0, foundations.getPosition(9));
        PercentAdapter percents = new PercentAdapter(context, Arrays.asList("5", "10", "15"));
        assertEquals(2, percents.getPosition("15"));
        // The text "null" matches none of the percents, so the lookup falls back to position 0.
        assertEquals(0, percents.getPosition("null"));
    }
}
