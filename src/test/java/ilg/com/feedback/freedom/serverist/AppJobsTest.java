/*
 * Robolectric tests that drive screens end to end through AppTestBase helpers. Each test signs in
 * or builds state, starts an activity, acts on its views, and then checks the next started intent,
 * saved rows, Preferences or toasts. Started intents are read with getNextStartedActivity, which
 * consumes them, so each check sees only the intent from the step just before it. Network calls go
 * to the base class's stub server; stopping that server makes calls fail and drives the
 * error-screen path.
 */
package ilg.com.feedback.freedom.serverist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Domain.Json.PurchaseResponse;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;

import android.support.v4.view.ViewPager;

import org.junit.Test;

/** Jobs 16 to 20: help, about, the drawer, the connection error screen and the token refresh. */
public class AppJobsTest extends AppTestBase {

    /**
     * Returns the index of the first checked child of the group, or -1 if none is checked; every
     * child must be a RadioButton, or the cast throws.
     */
    private static int checkedRadio(RadioGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void helpPagerShowsSixPagesWithIndicatorFollowingSwipesAndInfoOpensAbout() throws Exception {
        signedInTerminal();
        HelpActivity help = start(HelpActivity.class, new Intent(context, HelpActivity.class));
        // Runs queued main-thread work so the pager's adapter and page views exist before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = help.findViewById(R.id.viewPagerHelp);
        RadioGroup radios = help.findViewById(R.id.radioGroupHelp);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(6, radios.getChildCount());
        assertEquals(0, checkedRadio(radios));
        // The first page's title, looked up inside the pager's child views.
        assertEquals("Terminals", text(pager, R.id.textViewHelperTitle));

        // Selecting page 3 in code goes through the same page-change path as a swipe, so after
        // idling the radio at index 3 should be the checked one.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, checkedRadio(radios));

        // The info icon sits in the action bar's custom view, not in the activity layout.
        help.getActionBar().getCustomView().findViewById(R.id.imageViewActionBarRightIcon).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutMailLineStartsEmailToTheAboutAddress() {
        AboutActivity about = start(AboutActivity.class, new Intent(context, AboutActivity.class));
        about.findViewById(R.id.textViewAboutMail).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // For a mailto URI built with Uri.fromParts, the scheme-specific part is the bare address.
        assertEquals("support@example.com", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void drawerShowsTerminalAndNavigatesIncludingCountryUpdate() throws Exception {
        signedInTerminal();
        CardActivity card = start(CardActivity.class, new Intent(context, CardActivity.class));
        ListView drawer = card.findViewById(R.id.card_navigation_drawer);
        // Position 0 of the drawer adapter is the header with the terminal and cashier details;
        // rows 1 to 4 below it open the four screens listed in rows[].
        View header = drawer.getAdapter().getView(0, null, drawer);
        assertEquals("terminal1", text(header, R.id.textViewNavigationLogin));
        assertEquals("Ukraine", text(header, R.id.textViewNavigationCountry));
        assertEquals("Anna Petrenko", text(header, R.id.textViewNavigationFio));
        assertEquals("Green Grocer Ltd", text(header, R.id.textViewNavigationCompany));

        // The Exit control in the header goes back to the terminal list.
        header.findViewById(R.id.linearLayoutNavigationExit).performClick();
        assertEquals(TerminalsActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        Class<?>[] rows = {NewOrderActivity.class, CardActivity.class, SearchActivity.class, HelpActivity.class};
        for (int row = 1; row <= 4; row++) {
            drawer.getAdapter().getView(row, null, drawer).performClick();
            assertEquals(rows[row - 1].getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        }

        header.findViewById(R.id.textViewNavigationCountry).performClick();
        CountriesActivity countries = follow(card, CountriesActivity.class);
        ((ListView) countries.findViewById(R.id.listViewCountries)).performItemClick(null, 2, 2);
        // Picking position 2 moves on to a new order; the saved row must then hold Germany and EUR
        // while keeping its company.
        assertEquals(NewOrderActivity.class.getName(), shadowOf(countries).getNextStartedActivity().getComponent().getClassName());
        // Looks the terminal up by the id kept in Preferences under "Id".
        Terminal saved = DatabaseManager.getInstance().getHelper().getTerminalDao().queryForId(Preferences.loadIntData(context, "Id"));
        assertEquals("Germany", saved.getCountry());
        assertEquals("EUR", saved.getCurrencyshort());
        assertEquals("Green Grocer Ltd", saved.getCompany());
    }

    @Test
    public void drawerAutoLoginSwitchTurnsOffForGoodAndForgetsCashier() throws Exception {
        Terminal terminal = signedInTerminal();
        terminal.setAutoautorize(true);
        terminal.setUserlogin("cashier");
        terminal.setUserpass("cashier1");
        // Saving the row with auto sign-in on and a cashier login set makes the switch start out
        // checked.
        DatabaseManager.getInstance().getHelper().getTerminalDao().save(terminal);
        SearchActivity search = start(SearchActivity.class, new Intent(context, SearchActivity.class));
        ListView drawer = search.findViewById(R.id.search_navigation_drawer);
        // Row 5 of the drawer holds the auto sign-in switch.
        Switch autoLogin = drawer.getAdapter().getView(5, null, drawer).findViewById(R.id.switchNavigationAutorize);
        assertTrue(autoLogin.isChecked());

        // setChecked fires the change listener at once, so the checks right after it see its
        // effects.
        autoLogin.setChecked(false);
        assertFalse(autoLogin.isEnabled());
        Terminal saved = DatabaseManager.getInstance().getHelper().getTerminalDao().queryForId(terminal.getId());
        assertFalse(saved.isAutoautorize());
        assertNull(saved.getUserlogin());
        assertEquals("Automatic sign-in is off", lastToast());
        // A freshly built row is still disabled, so the off state comes from saved data and not
        // only from the old view.
        Switch again = drawer.getAdapter().getView(5, null, drawer).findViewById(R.id.switchNavigationAutorize);
        assertFalse(again.isEnabled());
    }

    /**
     * With the stub server down, the purchase screen's call fails and that screen starts the error
     * screen for a result.
     */
    @Test
    public void failedCallOpensErrorScreenWhoseButtonsAnswerTheCaller() throws Exception {
        signedInTerminal();
        PurchaseResponse response = storedPurchase(100, 0);
        server.stop();
        PurchaseActivity purchase = start(PurchaseActivity.class, new Intent(context, PurchaseActivity.class).putExtra("Data", response));
        // The failure arrives off the main thread, so the test polls; peek leaves the intent in
        // place for the next line to take.
        await(() -> shadowOf(purchase).peekNextStartedActivity() != null);
        Intent request = shadowOf(purchase).getNextStartedActivityForResult().intent;
        assertEquals(ErrorConnectionActivity.class.getName(), request.getComponent().getClassName());

        // The error screen is started with the exact intent the purchase screen sent.
        ErrorConnectionActivity error = start(ErrorConnectionActivity.class, request);
        error.findViewById(R.id.buttonErrorMobi).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(error).getNextStartedActivity().getAction());
        error.findViewById(R.id.buttonErrorWi).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(error).getNextStartedActivity().getAction());
        // OK finishes the screen with "Recreate" set, which tells the caller to rebuild itself.
        error.findViewById(R.id.buttonErrorOk).performClick();
        assertTrue(error.isFinishing());
        Intent ok = shadowOf(error).getResultIntent();
        assertTrue(ok.getBooleanExtra("Recreate", false));

        // A second error screen is started, because the first one has finished, to check the Exit
        // button.
        ErrorConnectionActivity exit = start(ErrorConnectionActivity.class, request);
        exit.findViewById(R.id.buttonErrorExit).performClick();
        assertTrue(shadowOf(exit).getResultIntent().getBooleanExtra("Exit", false));
        // Handing the Exit result back to the purchase screen must send the whole task to the
        // background.
        shadowOf(purchase).receiveResult(request, Activity.RESULT_OK, shadowOf(exit).getResultIntent());
        assertTrue(shadowOf(purchase).isTaskMovedToBack());
    }

    /**
     * Same Exit path as above, but with the new order screen as the caller.
     */
    @Test
    public void errorScreenExitOverNewOrderScreenMovesTaskToBack() throws Exception {
        signedInTerminal();
        server.stop();
        NewOrderActivity order = start(NewOrderActivity.class, new Intent(context, NewOrderActivity.class));
        await(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent request = shadowOf(order).getNextStartedActivityForResult().intent;
        ErrorConnectionActivity exit = start(ErrorConnectionActivity.class, request);
        exit.findViewById(R.id.buttonErrorExit).performClick();
        shadowOf(order).receiveResult(request, Activity.RESULT_OK, shadowOf(exit).getResultIntent());
        assertTrue(shadowOf(order).isTaskMovedToBack());
    }

    @Test
    public void staleTokenIsRefreshedWithTerminalClientAndCallSentAgain() throws Exception {
        signedInTerminal();
        String refresh = Preferences.loadData(context, "Refresh_Token");
        // Replacing the access token forces the next call through the refresh path, which uses the
        // saved refresh token and the terminal's client.
        Preferences.saveData(context, "Token", "outdated");
        CardActivity card = lookUpCard("4000123400001234");
        assertEquals(CardInfoActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        // Both stored tokens must have changed, which shows the refresh answer was saved and the
        // card lookup still went through.
        assertNotEquals("outdated", Preferences.loadData(context, "Token"));
        assertNotEquals(refresh, Preferences.loadData(context, "Refresh_Token"));
        stub("GET", "api/v1/profile/", null);
    }
}
