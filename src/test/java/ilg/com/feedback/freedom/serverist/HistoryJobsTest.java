/*
 * Walks through the purchase search, history list, single purchase and refund screens against the
 * stub server. Purchases are seeded through storedPurchase and the screens are started with
 * HistoryData or PurchaseResponse objects in the "Data" extra, the same way the app hands them
 * between screens. The search test checks the refusals and then inspects the HistoryData the
 * search screen builds; the others check the amounts shown, where 2 % bonus and the customer and
 * marker discounts give the expected numbers. The refund test checks the whole loop: refund
 * screen, then the purchase screen listing the refund.
 */
package ilg.com.feedback.freedom.serverist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import ilg.com.feedback.freedom.serverist.Components.Pickers.DatePickerFragment;
import ilg.com.feedback.freedom.serverist.Domain.Intent.HistoryData;
import ilg.com.feedback.freedom.serverist.Domain.Json.PurchaseResponse;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;

import java.util.Calendar;

import org.junit.Test;

/** Jobs 12 to 15: search purchases, their history, one purchase and its refund. */
public class HistoryJobsTest extends AppTestBase {

    /**
     * Picks a start date through the real date dialog: the idle lets the fragment transaction
     * commit so the "Date Picker" fragment and its dialog exist before they are looked up.
     */
    private static void pickStartDate(SearchActivity search, int year) {
        search.findViewById(R.id.textViewSearchDateStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerFragment picker = (DatePickerFragment) search.getSupportFragmentManager().findFragmentByTag("Date Picker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        dialog.updateDate(year, Calendar.JANUARY, 2);
        // Calling onClick with the positive button sends the date to the dialog's listener, just
        // as a tap on OK does; the fragment is then dismissed so the next pick opens a fresh
        // dialog.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        picker.dismiss();
    }

    @Test
    public void searchTakesCardSumsAndPickedRangeToHistory() throws Exception {
        signedInTerminal();
        SearchActivity search = start(SearchActivity.class, new Intent(context, SearchActivity.class));
        ((EditText) search.findViewById(R.id.editTextSearchCard)).setText("4000123400001234");
        ((EditText) search.findViewById(R.id.editTextSearchStartSum)).setText("100");
        ((EditText) search.findViewById(R.id.editTextSearchStopSum)).setText("2000");

        // No stop date is picked, so a start in the next year lies after the default stop and the
        // search must be refused without starting a screen.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickStartDate(search, nextYear);
        search.findViewById(R.id.buttonSearchSearch).performClick();
        assertEquals("The start must not be after the stop", lastToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // Two years back makes the range valid; 99999999999 is larger than the int maximum
        // 2147483647, so the sums check refuses it.
        pickStartDate(search, nextYear - 2);
        ((EditText) search.findViewById(R.id.editTextSearchStopSum)).setText("99999999999");
        search.findViewById(R.id.buttonSearchSearch).performClick();
        assertEquals("Check the card number and the sums", lastToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.editTextSearchStopSum)).setText("2000");
        search.findViewById(R.id.buttonSearchSearch).performClick();
        // peek leaves the intent queued and get then takes it, so exactly the history intent is
        // inspected.
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent history = shadowOf(search).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        HistoryData data = (HistoryData) history.getSerializableExtra("Data");
        assertEquals(101, data.getCustomerId());
        assertEquals(Integer.valueOf(100), data.getStartSum());
        assertEquals(Integer.valueOf(2000), data.getStopsSum());
        // Only the first ten characters, the yyyy-MM-dd part, are compared, since the time part
        // the screen adds is not fixed.
        assertEquals((nextYear - 2) + "-01-02", data.getStartDate().substring(0, 10));
    }

    @Test
    public void historyListsPurchasesWithFiltersAndOpensOne() throws Exception {
        signedInTerminal();
        PurchaseResponse small = storedPurchase(50, 0);
        storedPurchase(1000, 0);
        HistoryData all = new HistoryData();
        all.setCustomerId(101);
        HistoryActivity history = start(HistoryActivity.class, new Intent(context, HistoryActivity.class).putExtra("Data", all));
        ListView list = history.findViewById(R.id.listViewHistoryList);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("No. " + small.getId(), text(row, R.id.textViewCANumber));
        assertEquals("50", text(row, R.id.textViewCASum));
        assertEquals("Hryvnia", text(row, R.id.textViewCACurrency));
        // Only that a date is shown is checked, since the stored time depends on when the test
        // runs.
        assertEquals(false, text(row, R.id.textViewCADate).isEmpty());
        // An item click opens the purchase screen with that row's purchase as its "Data" extra.
        list.performItemClick(row, 0, 0);
        Intent purchase = shadowOf(history).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals(small.getId(), ((PurchaseResponse) purchase.getSerializableExtra("Data")).getId());

        HistoryData filtered = new HistoryData();
        filtered.setCustomerId(101);
        filtered.setStartSum(100);
        filtered.setStopsSum(5000);
        HistoryActivity search = start(HistoryActivity.class, new Intent(context, HistoryActivity.class).putExtra("Data", filtered));
        ListView found = search.findViewById(R.id.listViewHistoryList);
        await(() -> found.getAdapter() != null);
        assertEquals(1, found.getAdapter().getCount());
    }

    @Test
    public void purchaseShowsTotalsMarkersCashierAndRefunds() throws Exception {
        signedInTerminal();
        PurchaseResponse response = storedPurchase(1000, 1);
        PurchaseActivity purchase = start(PurchaseActivity.class, new Intent(context, PurchaseActivity.class).putExtra("Data", response));
        LinearLayout refunds = purchase.findViewById(R.id.linearLayoutPurchaseRefune);
        await(() -> purchase.findViewById(R.id.progress).getVisibility() == View.INVISIBLE);
        View root = purchase.getWindow().getDecorView();
        assertEquals("Total - 1000 UAH", text(root, R.id.textViewPurchaseAllSum));
        assertEquals("850 UAH", text(root, R.id.textViewPurchaseSum));
        assertEquals("150 UAH", text(root, R.id.textViewPurchaseDiscount));
        assertEquals("17 UAH", text(root, R.id.textViewPurchaseBonus));
        assertEquals("Weekend\n", text(root, R.id.textViewPurchaseDiscountMarkers));
        assertEquals("Anna Petrenko\nGreen Grocer Ltd", text(root, R.id.textViewPurchaseDiscountCompany));
        assertEquals(View.INVISIBLE, refunds.getVisibility());

        purchase.findViewById(R.id.buttonDoRefune).performClick();
        // The refund screen gets the same purchase, checked by id.
        Intent refune = shadowOf(purchase).getNextStartedActivity();
        assertEquals(RefuneActivity.class.getName(), refune.getComponent().getClassName());
        assertEquals(response.getId(), ((PurchaseResponse) refune.getSerializableExtra("Data")).getId());
    }

    @Test
    public void cardInfoAndPurchaseOpenWithoutCurrencyOnceTheirTerminalIsDeleted() throws Exception {
        signedInTerminal();
        PurchaseResponse response = storedPurchase(1000, 0);
        CardActivity card = lookUpCard("4000123400001234");
        DatabaseManager.getInstance().getHelper().getTerminalDao().deleteById(Preferences.loadIntData(context, "Id"));

        CardInfoActivity info = follow(card, CardInfoActivity.class);
        await(() -> text(info.getWindow().getDecorView(), R.id.textViewCardInfoBonus).length() > 0);
        // With no terminal the suffix is empty: the bonus 2 % of 900 = 18 shows as "18 " and the
        // paid sum as "900 ".
        assertEquals("18 ", text(info.getWindow().getDecorView(), R.id.textViewCardInfoBonus));
        PurchaseActivity purchase = start(PurchaseActivity.class, new Intent(context, PurchaseActivity.class).putExtra("Data", response));
        await(() -> purchase.findViewById(R.id.progress).getVisibility() == View.INVISIBLE);
        assertEquals("900 ", text(purchase.getWindow().getDecorView(), R.id.textViewPurchaseSum));
    }

    @Test
    public void refundRefusesBadSumThenStoresAndPurchaseListsIt() throws Exception {
        signedInTerminal();
        PurchaseResponse response = storedPurchase(1000, 0);
        RefuneActivity refune = start(RefuneActivity.class, new Intent(context, RefuneActivity.class).putExtra("Data", response));
        EditText sum = refune.findViewById(R.id.editTextRefune);
        View doRefune = refune.findViewById(R.id.textViewRefuneDoRefune);
        doRefune.performClick();
        assertEquals("Fill in this field", sum.getError().toString());
        sum.setText("12a");
        doRefune.performClick();
        sum.setText("99999999999");
        doRefune.performClick();
        sum.setText("300");
        doRefune.performClick();

        // Storing the refund opens the purchase screen, which loads the purchase again and shows
        // its refunds.
        await(() -> shadowOf(refune).peekNextStartedActivity() != null);
        PurchaseActivity purchase = follow(refune, PurchaseActivity.class);
        await(() -> purchase.findViewById(R.id.linearLayoutPurchaseRefune).getVisibility() == View.VISIBLE);
        String refunds = text(purchase.getWindow().getDecorView(), R.id.textViewPurchaseRefune);
        assertEquals(true, refunds.endsWith(" - 300 UAH\n"));
        // Exactly one refund line proves the refused attempts stored nothing.
        assertEquals(1, refunds.split("\n").length);
    }
}
