/*
 * Gives every Robolectric test a fresh stub loyalty server and the shared steps for seeding data,
 * driving screens and reading what they show. Before each test the server starts, the static
 * RestManager.SERVER_PATH is pointed at it and the toast queue is emptied, so the app's requests
 * and lastToast only see this test; after each test the server stops. signedInTerminal and
 * storedPurchase post straight to the stub through stub(), which sends the saved "Token"
 * preference, so signedInTerminal must run first for later calls to be authorized. Because the
 * app's replies arrive asynchronously, tests pair a click with await, which keeps idling the main
 * looper until the expected state appears.
 */
package ilg.com.feedback.freedom.serverist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Domain.Json.PurchaseResponse;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;
import ilg.com.feedback.freedom.serverist.Services.Rest.RestManager;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.function.BooleanSupplier;

import loyaltystub.LoyaltyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test against a fresh stub server on 127.0.0.1 that RestManager points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Replaced before every test, so server state such as stored purchases never carries over
     * between tests.
     */
    protected LoyaltyServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = LoyaltyServer.start();
        // SERVER_PATH is static and is read by the app when it sends requests, so it must be set
        // before any activity is built; tests that change it restore it from server.url().
        RestManager.SERVER_PATH = server.url();
        context = RuntimeEnvironment.getApplication();
        // The toast manager is reached through a static getInstance, so its queue can still hold
        // toasts from an earlier test; emptying it keeps lastToast to this test.
        clearToasts();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the stub's answers come in. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 15 seconds from the first call, not from the last progress.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs the tasks the app posted to the main thread when a reply came in, so the
            // condition is checked only after those callbacks have updated the views.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a failed check, so a condition that becomes true
            // on the last pass still returns.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The short sleep leaves time for the background network threads to finish before the
            // next idle pass.
            Thread.sleep(5);
        }
    }

    /** Stores a terminal signed in with the seeded logins, as a successful sign-in leaves it. */
    protected Terminal signedInTerminal() throws Exception {
        // Sent before any token is stored, so this is the one stub call without a valid bearer
        // token; if the grant is refused, getInputStream throws and the test fails here.
        JsonObject grant = stub("POST", "user_oauth/token/", "{\"grant_type\":\"password\",\"client_id\":\"terminal1\","
                + "\"client_secret\":\"secret1\",\"username\":\"cashier\",\"password\":\"cashier1\"}").getAsJsonObject();
        // These values stand in for what the sign-in screen saves; screens append the short
        // currency to amounts, so a sum of 850 shows as "850 UAH".
        Terminal terminal = new Terminal();
        terminal.setName("Till 1");
        terminal.setCountry("Ukraine");
        terminal.setCurrency("Hryvnia");
        terminal.setCurrencyshort("UAH");
        terminal.setTerminallogin("terminal1");
        terminal.setTerminalpass("secret1");
        terminal.setFio("Anna Petrenko");
        terminal.setCompany("Green Grocer Ltd");
        // The id that save returns is kept under "Id" so the app can load this terminal later;
        // deleting that row makes amounts show with no currency.
        Preferences.saveIntData(context, "Id", DatabaseManager.getInstance().getHelper().getTerminalDao().save(terminal));
        Preferences.saveData(context, "Token", grant.get("access_token").getAsString());
        Preferences.saveData(context, "Refresh_Token", grant.get("refresh_token").getAsString());
        return terminal;
    }

    /** Calls the stub server directly with the stored token, for data a test starts from. */
    protected JsonElement stub(String method, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Bearer " + Preferences.loadData(context, "Token"));
        if (json != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The whole reply is parsed as one JSON value; a status of 400 or above makes
        // HttpURLConnection.getInputStream throw an IOException instead.
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
    }

    /** A purchase stored on the stub for the seeded card 4000123400001234, as the app would send it. */
    protected PurchaseResponse storedPurchase(int sum, int weekendMarker) throws Exception {
        // With sum 1000 and marker 1 the body ends in
        // "sum":1000,"marker_values":[{"marker_id":1,"value":1}]; preview false makes the stub
        // store the purchase, and customer 101 belongs to the first seeded card.
        return new Gson().fromJson(stub("POST", "api/v1/purchase_events", "{\"preview\":false,\"currency\":\"Hryvnia\","
                + "\"customer_id\":101,\"sum\":" + sum + ",\"marker_values\":[{\"marker_id\":1,\"value\":" + weekendMarker + "}]}"),
                PurchaseResponse.class);
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup() takes the activity through create, start and resume, so its first requests are
        // already sent when this returns.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Starts the activity that the given one started last, checking that it is the expected screen. */
    protected static <T extends Activity> T follow(Activity from, Class<T> activityClass) {
        // getNextStartedActivity removes the intent from the queue, so each follow takes a
        // different intent; when nothing was started it returns null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return start(activityClass, intent);
    }

    protected static void clearToasts() {
        toastQueue().clear();
    }

    /** Types the card number on the card screen and presses Find, waiting for the next screen. */
    protected CardActivity lookUpCard(String card) throws InterruptedException {
        // Returns the card screen, not the screen it opens; the wait uses peek so the started
        // intent is still there for a later follow.
        CardActivity activity = start(CardActivity.class, new Intent(context, CardActivity.class));
        ((EditText) activity.findViewById(R.id.editTextCardNumber)).setText(card);
        activity.findViewById(R.id.buttonCardFind).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    protected static String text(View view, int id) {
        // The id must name a TextView or a subclass such as EditText, or the cast throws.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Text of the SuperToast shown last. */
    protected static String lastToast() {
        // A Queue has no accessor for its tail, so the loop walks to the last element; an empty
        // queue gives null.
        Object last = null;
        for (Object toast : toastQueue()) {
            last = toast;
        }
        try {
            // getText is called by reflection on the toast's own class, so no compile-time
            // dependency on the toast type is needed.
            return last == null ? null : String.valueOf(last.getClass().getMethod("getText").invoke(last));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Queue<Object> toastQueue() {
        try {
            // The manager's instance accessor and its queue field are not public, so both are
            // opened by reflection; if either is missing, an IllegalStateException is thrown.
            Class<?> manager = Class.forName("com.github.johnpersano.supertoasts.ManagerSuperToast");
            Method getInstance = manager.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            Field queue = manager.getDeclaredField("mQueue");
            queue.setAccessible(true);
            // The static accessor is invoked with a null target; the returned queue is the live
            // one, so clear() empties the manager's own queue.
            return (Queue<Object>) queue.get(getInstance.invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
