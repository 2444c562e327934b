/*
 * Walks through the card screens against the stub server: finding a seeded card and showing its
 * profile and bonus, refusing an unknown card, and the subscription and charity foundation
 * dialogs. Each test signs a terminal in first so its requests carry a token. cardInfo chains the
 * lookup, follows the started info screen and waits for the profile to be filled. The tests check
 * both the views and the customer record the stub keeps, read through server.customer(id).
 */
package ilg.com.feedback.freedom.serverist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerResponse;

import org.junit.Test;

/** Jobs 9 to 11: look up a card, its subscriptions and its charity foundation. */
public class CardJobsTest extends AppTestBase {

    /**
     * A filled name field is the sign that the customer reply has reached the screen, so the
     * fields the test checks are set by then.
     */
    private CardInfoActivity cardInfo(String card) throws Exception {
        CardInfoActivity info = follow(lookUpCard(card), CardInfoActivity.class);
        await(() -> text(info, R.id.textViewCardInfoFio).length() > 0);
        return info;
    }

    /**
     * An Activity is not a View, so this overload reads from the window's decor view and hands off
     * to the base class helper.
     */
    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void foundCardShowsBonusTotalAndProfile() throws Exception {
        signedInTerminal();
        // The purchase without the marker pays 900 (10 % off 1000) and the one with it pays 425
        // (15 % off 500); 2 % of 1325 is 26.5, and the screen shows 26.
        storedPurchase(1000, 0);
        storedPurchase(500, 1);
        CardInfoActivity info = cardInfo("4000123400001234");

        // Bonus is 2 % of what was paid: 900 and 425.
        assertEquals("26 UAH", text(info, R.id.textViewCardInfoBonus));
        assertEquals("Ivan Shevchenko Petrovych", text(info, R.id.textViewCardInfoFio));
        assertEquals("1985-04-12", text(info, R.id.textViewCardInfoBirthday));
        assertEquals("male", text(info, R.id.textViewCardInfoMale));
        assertEquals("+380501234567", text(info, R.id.textViewCardInfoPhone));
        // The title sits in the custom action bar view, not in the activity layout.
        assertEquals("Card 4000123400001234", text(info.getActionBar().getCustomView(), R.id.textViewNewOrderActionBarTitle));
    }

    @Test
    public void unknownCardStaysWithToast() throws Exception {
        signedInTerminal();
        // "123" matches no seeded card or phone, so the lookup reply is a refusal.
        CardActivity activity = start(CardActivity.class, new Intent(context, CardActivity.class));
        ((EditText) activity.findViewById(R.id.editTextCardNumber)).setText("123");
        activity.findViewById(R.id.buttonCardFind).performClick();
        await(() -> "No customer with this card or phone".equals(lastToast()));
        // No screen may be started after a refusal, and the progress view must be hidden again.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void subscriptionsCheckEmailThenCreateContactAndSaveFlags() throws Exception {
        signedInTerminal();
        CardInfoActivity info = cardInfo("4000123400001234");
        info.findViewById(R.id.textViewCardInfoSubscribe).performClick();
        SubscribeDialogActivity dialog = follow(info, SubscribeDialogActivity.class);
        Switch sms = dialog.findViewById(R.id.switchSubscribeSms);
        Switch email = dialog.findViewById(R.id.switchSubscribeEmail);
        EditText address = dialog.findViewById(R.id.editTextSubscribeEditMail);
        // The SMS switch starts checked because the seeded customer is subscribed to SMS.
        assertEquals(true, sms.isChecked());

        // Once the e-mail switch is on, Save checks the address first: empty gives the
        // required-field error and "ivan@" the format error, and nothing is sent in either case.
        email.setChecked(true);
        dialog.findViewById(R.id.textViewSubscribeSave).performClick();
        assertEquals("Fill in this field", address.getError().toString());
        address.setText("ivan@");
        dialog.findViewById(R.id.textViewSubscribeSave).performClick();
        assertEquals("Not a valid e-mail address", address.getError().toString());

        address.setText("ivan@example.com");
        sms.setChecked(false);
        dialog.findViewById(R.id.textViewSubscribeSave).performClick();
        // The dialog finishes only after the save succeeds, so finishing marks that both the
        // contact and the flags reached the stub.
        await(dialog::isFinishing);
        JsonObject customer = server.customer(101);
        assertEquals(true, customer.get("email_notification").getAsBoolean());
        assertEquals(false, customer.get("sms_notification").getAsBoolean());
        // The OR keeps found true once any contact matches, whatever the order of the contacts.
        boolean found = false;
        for (JsonElement contact : customer.getAsJsonArray("contacts")) {
            found |= contact.getAsJsonObject().get("value").getAsString().equals("ivan@example.com");
        }
        assertEquals(true, found);
        assertEquals("Subscriptions saved", lastToast());
    }

    @Test
    public void foundationDialogPreselectsCustomersOwnAndSavesTheChoice() throws Exception {
        signedInTerminal();
        // The second seeded card belongs to customer 102, who already has a foundation and a
        // percent.
        CardInfoActivity info = cardInfo("4000123400005678");
        info.findViewById(R.id.textViewCardInfoGood).performClick();
        FoundationDialogActivity dialog = follow(info, FoundationDialogActivity.class);
        Spinner foundations = dialog.findViewById(R.id.spinnerFounders);
        Spinner percents = dialog.findViewById(R.id.spinnerProc);
        // The adapter is set only when the foundation list arrives, so its presence marks the end
        // of the request.
        await(() -> foundations.getAdapter() != null);

        // Four rows: "none" at position 0, then the foundations, so position 2 is the customer's
        // own and position 3 saves as foundation id 3.
        assertEquals(4, foundations.getAdapter().getCount());
        assertEquals("none", text(foundations.getAdapter().getView(0, null, foundations), R.id.textViewTitle));
        assertEquals(2, foundations.getSelectedItemPosition());
        assertEquals("15", percents.getSelectedItem());
        // The percents run from 5 to 100 in steps of 5, so 20 entries; "15" is position 2 and
        // position 9 is 5 × 10 = 50.
        assertEquals(20, percents.getAdapter().getCount());

        foundations.setSelection(3);
        percents.setSelection(9);
        dialog.findViewById(R.id.textViewFoundSave).performClick();
        await(dialog::isFinishing);
        assertEquals(3, server.customer(102).get("charity_foundation_id").getAsInt());
        assertEquals(50, server.customer(102).get("charity_percent").getAsInt());
    }

    @Test
    public void foundationNoneSavesZeroWithFivePercent() throws Exception {
        signedInTerminal();
        // The customer is fetched from the stub and passed as the "Data" extra, so the dialog
        // opens without going through the card screens.
        CustomerResponse customer = new com.google.gson.Gson().fromJson(stub("GET", "api/v1/customers/102", null), CustomerResponse.class);
        FoundationDialogActivity dialog = start(FoundationDialogActivity.class,
                new Intent(context, FoundationDialogActivity.class).putExtra("Data", customer));
        Spinner foundations = dialog.findViewById(R.id.spinnerFounders);
        await(() -> foundations.getAdapter() != null);
        // Choosing "none" is expected to save foundation id 0 with 5 %, even though this customer
        // was stored with 15 %.
        foundations.setSelection(0);
        dialog.findViewById(R.id.textViewFoundSave).performClick();
        await(dialog::isFinishing);
        assertEquals(0, server.customer(102).get("charity_foundation_id").getAsInt());
        assertEquals(5, server.customer(102).get("charity_percent").getAsInt());
    }
}
