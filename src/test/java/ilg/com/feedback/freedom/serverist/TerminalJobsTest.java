/*
 * Walks jobs 1 to 5 through the terminal screens: the launcher list, adding a terminal by name and
 * country, signing in, picking a terminal from the list, and deleting one. Each test seeds the
 * terminal table or relies on signedInTerminal, launches TerminalsActivity or the sign-in form,
 * and clicks through views. It then checks the started intents, the "Data" extra, the saved rows
 * and Preferences.
 */
package ilg.com.feedback.freedom.serverist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1 to 5: start, add, sign in, pick and delete a terminal. */
public class TerminalJobsTest extends AppTestBase {

    /**
     * Builds the activity from the package manager's launch intent, so these tests depend on the
     * manifest's launcher being TerminalsActivity. Idling lets the terminal list load.
     */
    private TerminalsActivity launch() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        TerminalsActivity activity = start(TerminalsActivity.class, launch);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * getChildAt indexes the rows currently on screen, so this helper is only right while the row
     * at position is visible. It passes the position as the id as well.
     */
    private static void pickRow(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void launcherListsStoredTerminalsWithAddIconAndInactiveNext() throws Exception {
        signedInTerminal();
        TerminalsActivity activity = launch();

        ListView list = activity.findViewById(R.id.listViewTerminals);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Till 1", ((TextView) list.getChildAt(0).findViewById(R.id.textViewItem)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageViewTerminalsAdd).getVisibility());
        // The delete icon stays hidden until a row is picked, and Next with no row picked starts
        // nothing.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageViewTerminalsDel).getVisibility());
        Button next = activity.findViewById(R.id.buttonTerminalsNext);
        assertEquals("Next", next.getText().toString());
        next.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addingTerminalChecksNameThenTakesCountryToSignIn() throws Exception {
        TerminalsActivity terminals = launch();
        terminals.findViewById(R.id.imageViewTerminalsAdd).performClick();
        TerminalNameDialogActivity nameDialog = follow(terminals, TerminalNameDialogActivity.class);
        EditText name = nameDialog.findViewById(R.id.editTextTerminalName);
        View next = nameDialog.findViewById(R.id.buttonTerminalNameNext);

        // An empty name shows the required-field error. A 66-character name shows the length error
        // and starts nothing.
        next.performClick();
        assertEquals("Fill in this field", name.getError().toString());
        name.setText(new String(new char[66]).replace('\0', 'x'));
        next.performClick();
        assertEquals("No more than 65 characters", name.getError().toString());
        assertNull(shadowOf(nameDialog).getNextStartedActivity());

        name.setText("Till 2");
        next.performClick();
        CountriesActivity countries = follow(nameDialog, CountriesActivity.class);
        ListView list = countries.findViewById(R.id.listViewCountries);
        // The five countries are listed with Poland at index 1, and picking it fills in Zloty and
        // PLN. The click passes a null view, so the listener must work from the position alone.
        assertEquals(5, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);

        Intent signIn = shadowOf(countries).getNextStartedActivity();
        assertEquals(TerminalAutorizationActivity.class.getName(), signIn.getComponent().getClassName());
        Terminal terminal = (Terminal) signIn.getSerializableExtra("Data");
        assertEquals("Till 2", terminal.getName());
        assertEquals("Poland", terminal.getCountry());
        assertEquals("Zloty", terminal.getCurrency());
        assertEquals("PLN", terminal.getCurrencyshort());
    }

    @Test
    public void signInSavesTerminalWithCashierAndCompanyThenOpensNewOrder() throws Exception {
        Terminal terminal = new Terminal();
        terminal.setName("Till 2");
        terminal.setCountry("Poland");
        terminal.setCurrencyshort("PLN");
        // Filling in both credential pairs and turning on the switch signs in with auto-login. The
        // saved terminal then has autoautorize set.
        TerminalAutorizationActivity activity = start(TerminalAutorizationActivity.class,
                new Intent(context, TerminalAutorizationActivity.class).putExtra("Data", terminal));
        ((EditText) activity.findViewById(R.id.editTextTATerminalLogin)).setText("terminal1");
        ((EditText) activity.findViewById(R.id.editTextTATerminalPass)).setText("secret1");
        ((EditText) activity.findViewById(R.id.editTextTAUserLogin)).setText("cashier");
        ((EditText) activity.findViewById(R.id.editTextTAUserPass)).setText("cashier1");
        ((Switch) activity.findViewById(R.id.switchTA)).setChecked(true);
        activity.findViewById(R.id.buttonTANext).performClick();

        // Sign-in is asynchronous, so the test waits for a started activity. peek leaves the
        // intent in place for the getNextStartedActivity call that follows.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(NewOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Preferences key "Id" holds the database id of the terminal that was just saved.
        Terminal saved = DatabaseManager.getInstance().getHelper().getTerminalDao().queryForId(Preferences.loadIntData(context, "Id"));
        assertEquals("Till 2", saved.getName());
        assertEquals("PLN", saved.getCurrencyshort());
        // The cashier's full name and the company were never typed. They must have been filled in
        // during sign-in.
        assertEquals("Anna Petrenko", saved.getFio());
        assertEquals("Green Grocer Ltd", saved.getCompany());
        assertTrue(saved.isAutoautorize());
        assertEquals("cashier", saved.getUserlogin());
    }

    @Test
    public void pickedTerminalWithoutAutoLoginOpensFilledSignInForm() throws Exception {
        signedInTerminal();
        TerminalsActivity terminals = launch();
        pickRow(terminals.findViewById(R.id.listViewTerminals), 0);
        assertEquals(View.VISIBLE, terminals.findViewById(R.id.imageViewTerminalsDel).getVisibility());
        terminals.findViewById(R.id.buttonTerminalsNext).performClick();

        TerminalAutorizationActivity signIn = follow(terminals, TerminalAutorizationActivity.class);
        assertEquals("terminal1", ((EditText) signIn.findViewById(R.id.editTextTATerminalLogin)).getText().toString());
        assertEquals("secret1", ((EditText) signIn.findViewById(R.id.editTextTATerminalPass)).getText().toString());
        // For a terminal without auto-login, the saved terminal credentials are filled back into
        // the form and the cashier login is left empty.
        assertEquals("", ((EditText) signIn.findViewById(R.id.editTextTAUserLogin)).getText().toString());
    }

    @Test
    public void rowTappedFurtherDownTheScrolledListPicksItsOwnTerminal() throws Exception {
        // Thirty rows are seeded, so the list must scroll. Each row's login carries its index,
        // which ties a row's position to the terminal it should open.
        for (int i = 0; i < 30; i++) {
            Terminal terminal = new Terminal();
            terminal.setName("Till " + i);
            terminal.setCountry("Ukraine");
            terminal.setTerminallogin("login" + i);
            DatabaseManager.getInstance().getHelper().getTerminalDao().save(terminal);
        }
        TerminalsActivity terminals = launch();
        ListView list = terminals.findViewById(R.id.listViewTerminals);
        list.setSelection(20);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 on screen is the row at the first visible position plus one. For example, if row
        // 20 is first on screen, the tap is at position 21 and the form must show "login21". That
        // proves the adapter position is used, not the child index.
        int position = list.getFirstVisiblePosition() + 1;
        assertTrue(position > 1);
        list.performItemClick(list.getChildAt(1), position, position);
        terminals.findViewById(R.id.buttonTerminalsNext).performClick();

        TerminalAutorizationActivity signIn = follow(terminals, TerminalAutorizationActivity.class);
        assertEquals("login" + position, ((EditText) signIn.findViewById(R.id.editTextTATerminalLogin)).getText().toString());
    }

    @Test
    public void deletingPickedTerminalAsksFirstAndCancelKeepsIt() throws Exception {
        signedInTerminal();
        TerminalsActivity terminals = launch();
        ListView list = terminals.findViewById(R.id.listViewTerminals);
        pickRow(list, 0);

        terminals.findViewById(R.id.imageViewTerminalsDel).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Cancel keeps the terminal, so the count stays at 1. OK on a second dialog then deletes
        // it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, DatabaseManager.getInstance().getHelper().getTerminalDao().countOf());

        terminals.findViewById(R.id.imageViewTerminalsDel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DatabaseManager.getInstance().getHelper().getTerminalDao().countOf());
        // The dialog from the first click is the one checked here, so this confirms that cancel
        // closed it.
        assertFalse(dialog.isShowing());
    }
}
