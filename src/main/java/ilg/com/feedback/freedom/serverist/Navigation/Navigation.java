/*
 * Maps integer page codes to screen launches. Callers pass one of the constants below, an optional
 * payload and a Context, and goTo builds an Intent and starts it at once. The Intent names the
 * matching activity, or a system settings action. Pages that carry data attach it as a single
 * extra under the DATA key, cast to the type that page expects, so the caller must pass the
 * matching payload type. Nothing is kept between calls, and every member is static.
 */
package ilg.com.feedback.freedom.serverist.Navigation;

import android.content.Context;
import android.content.Intent;

import ilg.com.feedback.freedom.serverist.AboutActivity;
import ilg.com.feedback.freedom.serverist.CardActivity;
import ilg.com.feedback.freedom.serverist.CardInfoActivity;
import ilg.com.feedback.freedom.serverist.CountriesActivity;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Domain.Intent.HistoryData;
import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.PurchaseResponse;
import ilg.com.feedback.freedom.serverist.FoundationDialogActivity;
import ilg.com.feedback.freedom.serverist.HelpActivity;
import ilg.com.feedback.freedom.serverist.HistoryActivity;
import ilg.com.feedback.freedom.serverist.NewOrderActivity;
import ilg.com.feedback.freedom.serverist.PurchaseActivity;
import ilg.com.feedback.freedom.serverist.RefuneActivity;
import ilg.com.feedback.freedom.serverist.ScannerActivity;
import ilg.com.feedback.freedom.serverist.SearchActivity;
import ilg.com.feedback.freedom.serverist.SubscribeDialogActivity;
import ilg.com.feedback.freedom.serverist.TerminalAutorizationActivity;
import ilg.com.feedback.freedom.serverist.TerminalNameDialogActivity;
import ilg.com.feedback.freedom.serverist.TerminalsActivity;

public class Navigation {

    /**
     * Page codes accepted by goTo. The values are distinct, so a code can match at most one
     * branch, and a code with no branch in goTo starts nothing.
     */
    public static final int EXIT = 0;
    public static final int TERMINAL_NAME = 1;
    public static final int COUNTRIES = 2;
    public static final int TERMINAL_AUTORIZATION = 3;
    public static final int NEW_ORDER = 4;
    public static final int HELP = 5;
    public static final int ABOUT = 6;
    public static final int SCANNER = 7;
    public static final int TERMINALS = 8;
    public static final int CARD = 9;
    public static final int CARD_INFO = 10;
    public static final int SUBSCRIBE = 11;
    public static final int FOUNDATION = 12;
    public static final int SEARCH = 13;
    public static final int HISTORY = 14;
    public static final int PURCHASE = 15;
    public static final int REFUNE = 16;
    public static final int WI_FI_SETTINGS = 17;
    public static final int MOBILE_SETTINGS = 18;
    public static final int ERROR_INTERNET = 19;





    /**
     * Shortcut for pages that need no payload. It passes null data, which the casts below accept,
     * so a data page reached this way gets its extra set to null.
     */
    public static void goTo(int targetPage, Context context)
    {
        goTo(targetPage, null, context);
    }


    /**
     * Tests the page code with a chain of separate if checks rather than an else chain. Because
     * the codes are distinct, each call still launches at most one screen. Only the branches for
     * COUNTRIES, TERMINAL_AUTORIZATION, CARD_INFO, SUBSCRIBE, FOUNDATION, HISTORY, PURCHASE and
     * REFUNE read the data argument.
     */
    public static void goTo(int targetPage, Object data, Context context)
    {
        if (targetPage == TERMINALS)
        {
            Intent intent = new Intent(context, TerminalsActivity.class);
            context.startActivity(intent);
        }

        if (targetPage == TERMINAL_NAME)
        {
            Intent intent = new Intent(context, TerminalNameDialogActivity.class);
            context.startActivity(intent);
        }

        if (targetPage == COUNTRIES)
        {
            Intent intent = new Intent(context, CountriesActivity.class);
            // The cast picks which putExtra overload applies and also checks the payload. A
            // non-null object of another type throws ClassCastException before any activity
            // starts.
            intent.putExtra(DATA, (Terminal)data);
            context.startActivity(intent);
        }

        if (targetPage == TERMINAL_AUTORIZATION)
        {
            Intent intent = new Intent(context, TerminalAutorizationActivity.class);
            intent.putExtra(DATA, (Terminal)data);
            context.startActivity(intent);
        }

        if (targetPage == NEW_ORDER)
        {
            Intent intent = new Intent(context, NewOrderActivity.class);
            context.startActivity(intent);
        }

        if (targetPage == HELP)
        {
            Intent intent = new Intent(context, HelpActivity.class);
            context.startActivity(intent);
        }

        if (targetPage == ABOUT)
        {
            Intent intent = new Intent(context, AboutActivity.class);
            context.startActivity(intent);
        }

        if (targetPage == SCANNER)
        {
            Intent intent = new Intent(context, ScannerActivity.class);
            context.startActivity(intent);
        }

        if (targetPage == CARD)
        {
            Intent intent = new Intent(context, CardActivity.class);
            context.startActivity(intent);
        }

        if (targetPage == CARD_INFO)
        {
            Intent intent = new Intent(context, CardInfoActivity.class);
            // CARD_INFO, SUBSCRIBE and FOUNDATION all take a CustomerResponse payload, so the same
            // customer object can be handed to any of the three pages.
            intent.putExtra(DATA, (CustomerResponse)data);
            context.startActivity(intent);
        }

        if (targetPage == SUBSCRIBE)
        {
            Intent intent = new Intent(context, SubscribeDialogActivity.class);
            intent.putExtra(DATA, (CustomerResponse)data);
            context.startActivity(intent);
        }

        if (targetPage == FOUNDATION)
        {
            Intent intent = new Intent(context, FoundationDialogActivity.class);
            intent.putExtra(DATA, (CustomerResponse)data);
            context.startActivity(intent);
        }

        if (targetPage == SEARCH)
        {
            Intent intent = new Intent(context, SearchActivity.class);
            context.startActivity(intent);
        }

        if (targetPage == HISTORY)
        {
            Intent intent = new Intent(context, HistoryActivity.class);
            intent.putExtra(DATA, (HistoryData)data);
            context.startActivity(intent);
        }

        if (targetPage == PURCHASE)
        {
            Intent intent = new Intent(context, PurchaseActivity.class);
            // PURCHASE and REFUNE share the PurchaseResponse payload type.
            intent.putExtra(DATA, (PurchaseResponse)data);
            context.startActivity(intent);
        }

        if (targetPage == REFUNE)
        {
            Intent intent = new Intent(context, RefuneActivity.class);
            intent.putExtra(DATA, (PurchaseResponse)data);
            context.startActivity(intent);
        }

        if (targetPage == WI_FI_SETTINGS)
        {
            // The settings pages use implicit action Intents with no target class, so the system
            // decides which settings screen opens. The data argument is ignored for these pages.
            Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            context.startActivity(intent);
        }

        if (targetPage == MOBILE_SETTINGS)
        {
            Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
            context.startActivity(intent);
        }


    }

    /**
     * Extra key shared by every branch that attaches a payload. A receiving activity must read its
     * extra under this same key.
     */
    public static final String DATA = "Data";
}
