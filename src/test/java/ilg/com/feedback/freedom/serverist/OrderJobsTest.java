/*
 * Walks through placing an order, previewing it and scanning a card against the stub server.
 * newOrder signs in, builds the order screen through a kept ActivityController, waits for the
 * three markers, turns the first one on and fills in the number and sum. The tests then press Do
 * order or See and check what the stub stored through server.purchases(). Other tests drive
 * lifecycle changes and activity results by hand, so the marker state, a failed proceed and a
 * scanned code can be checked after the screen goes away and comes back. The scanner test feeds a
 * synthetic camera frame through Robolectric's camera and surface shadows.
 */
package ilg.com.feedback.freedom.serverist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import ilg.com.feedback.freedom.serverist.Services.Rest.RestManager;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;

import me.dm7.barcodescanner.core.BarcodeScannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/** Jobs 6 to 8: place an order, preview it, scan a card. */
public class OrderJobsTest extends AppTestBase {

    /**
     * The controller is kept so tests can pause, stop, restart and resume the same order screen.
     */
    private ActivityController<NewOrderActivity> order;

    /**
     * The markers come from the server, so the wait for three rows must finish before a row can be
     * switched on.
     */
    private NewOrderActivity newOrder(String number, String sum) throws Exception {
        signedInTerminal();
        order = Robolectric.buildActivity(NewOrderActivity.class, new Intent(context, NewOrderActivity.class)).setup();
        NewOrderActivity activity = order.get();
        ListView markers = activity.findViewById(R.id.listViewMarkers);
        // Row 0 is the marker stored as "Weekend"; switching its row view on is expected to set
        // that marker's value, which a stored purchase shows as 1.
        await(() -> markers.getAdapter() != null && markers.getAdapter().getCount() == 3);
        ((Switch) markers.getAdapter().getView(0, null, markers)).setChecked(true);
        ((EditText) activity.findViewById(R.id.editTextNewOrderScan)).setText(number);
        ((EditText) activity.findViewById(R.id.editTextNewOrderCum)).setText(sum);
        return activity;
    }

    @Test
    public void orderLooksCustomerUpStoresPurchaseAndClearsForm() throws Exception {
        NewOrderActivity activity = newOrder("4000123400001234", "1000");
        activity.findViewById(R.id.buttonNewOrderDoOrder).performClick();

        // The purchase is stored before the toast shows, so both are awaited.
        await(() -> server.purchases().size() == 1);
        await(() -> "The purchase is saved".equals(lastToast()));
        JsonObject purchase = server.purchases().get(0).getAsJsonObject();
        assertEquals(101, purchase.get("customer_id").getAsInt());
        assertEquals(1000, purchase.get("sum").getAsInt());
        assertEquals("Hryvnia", purchase.get("currency").getAsString());
        // The app sends the marker name with each value, and the stored purchase is expected to
        // keep it.
        assertEquals("Weekend", purchase.getAsJsonArray("marker_values").get(0).getAsJsonObject().get("marker_name").getAsString());
        // The sum field is emptied after saving.
        assertEquals("", ((EditText) activity.findViewById(R.id.editTextNewOrderCum)).getText().toString());
    }

    @Test
    public void orderForUnknownCustomerOrBadSumIsRefusedWithToast() throws Exception {
        // An unknown card number is refused before any purchase is sent.
        NewOrderActivity activity = newOrder("4000999999999999", "1000");
        activity.findViewById(R.id.buttonNewOrderDoOrder).performClick();
        await(() -> "No customer with this card or phone".equals(lastToast()));

        ((EditText) activity.findViewById(R.id.editTextNewOrderScan)).setText("4000123400001234");
        ((EditText) activity.findViewById(R.id.editTextNewOrderCum)).setText("99999999999");
        activity.findViewById(R.id.buttonNewOrderDoOrder).performClick();
        await(() -> "Check the number and the sum".equals(lastToast()));

        ((android.widget.Spinner) activity.findViewById(R.id.spinnerNewOrderNumberType)).setSelection(1);
        ((EditText) activity.findViewById(R.id.editTextNewOrderScan)).setText("phone?");
        ((EditText) activity.findViewById(R.id.editTextNewOrderCum)).setText("100");
        // The previous toast had the same text, so without clearing it the next await would pass
        // at once.
        clearToasts();
        activity.findViewById(R.id.buttonNewOrderSee).performClick();
        await(() -> "Check the number and the sum".equals(lastToast()));
        // None of the three refused attempts reached the stub.
        assertEquals(0, server.purchases().size());
    }

    @Test
    public void previewShowsPayableDiscountBonusAndMarkersThenProceedStores() throws Exception {
        NewOrderActivity activity = newOrder("4000123400001234", "1000");
        // See asks the server for a preview only; nothing is stored until the preview's proceed
        // button is pressed.
        activity.findViewById(R.id.buttonNewOrderSee).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        PreviewActivity preview = follow(activity, PreviewActivity.class);
        TextView sum = preview.findViewById(R.id.textViewPreviewSum);
        await(() -> sum.getText().length() > 0);
        // 10 % for the customer and 5 % for the Weekend marker; bonus 2 % of what is paid.
        assertEquals("Total - 1000 UAH", ((TextView) preview.findViewById(R.id.textViewPreviewAllSum)).getText().toString());
        assertEquals("850 UAH", sum.getText().toString());
        assertEquals("150 UAH", ((TextView) preview.findViewById(R.id.textViewPreviewDiscount)).getText().toString());
        assertEquals("17 UAH", ((TextView) preview.findViewById(R.id.textViewPreviewBonus)).getText().toString());
        assertEquals("Weekend\n", ((TextView) preview.findViewById(R.id.textViewDiscountMarkers)).getText().toString());
        assertEquals("Anna Petrenko\nGreen Grocer Ltd", ((TextView) preview.findViewById(R.id.textViewDiscountCompany)).getText().toString());
        assertEquals(0, server.purchases().size());

        // On the preview screen the button with this id is proceed; pressing it stores the
        // purchase and finishes with "Preview_proceed" set to 1.
        preview.findViewById(R.id.buttonDoRefune).performClick();
        await(preview::isFinishing);
        assertEquals(1, server.purchases().size());
        Intent result = shadowOf(preview).getResultIntent();
        assertEquals(1, result.getIntExtra("Preview_proceed", 0));
        // receiveResult needs the order screen's original request intent; the result of proceed
        // then clears the number field.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        assertEquals("", ((EditText) activity.findViewById(R.id.editTextNewOrderScan)).getText().toString());
    }

    @Test
    public void markerValuesStayWhenTheScannerHandsTheCardBack() throws Exception {
        NewOrderActivity activity = newOrder("", "1000");
        // The scanner is started for a result, the order screen is stopped and restarted, and the
        // result arrives before resume, the same order in which the app returns from a real scan.
        Intent scan = scanRequest(activity);
        order.pause().stop().restart();
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("Scanned", 1).putExtra("Scanned_Code", "4000123400001234"));
        order.resume();
        // The scanned code starts a customer lookup, so the test waits for the progress view to
        // hide before ordering.
        await(() -> activity.findViewById(R.id.progress).getVisibility() == View.INVISIBLE);
        activity.findViewById(R.id.buttonNewOrderDoOrder).performClick();

        await(() -> server.purchases().size() == 1);
        JsonObject weekend = server.purchases().get(0).getAsJsonObject().getAsJsonArray("marker_values").get(0).getAsJsonObject();
        // The Weekend marker switched on before the scan must still be sent with value 1.
        assertEquals(1, weekend.get("value").getAsInt());
    }

    @Test
    public void previewShownAgainAfterAFailedProceedIsStillOnlyAPreview() throws Exception {
        NewOrderActivity activity = newOrder("4000123400001234", "1000");
        activity.findViewById(R.id.buttonNewOrderSee).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        PreviewActivity preview = controller.get();
        View progress = preview.findViewById(R.id.progress);
        await(() -> progress.getVisibility() == View.INVISIBLE);

        // The port is bound and then closed, so requests to it are expected to be refused and the
        // proceed to fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            RestManager.SERVER_PATH = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        preview.findViewById(R.id.buttonDoRefune).performClick();
        await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        // A failed proceed opens the connection error screen.
        assertEquals(ErrorConnectionActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        RestManager.SERVER_PATH = server.url();
        // Restarting the preview after the server comes back reloads it; it must show the preview
        // again and store nothing.
        controller.pause().stop().restart().resume();
        await(() -> progress.getVisibility() == View.INVISIBLE);
        assertEquals("850 UAH", ((TextView) preview.findViewById(R.id.textViewPreviewSum)).getText().toString());
        assertEquals(0, server.purchases().size());
    }

    @Test
    public void previewCancelAsksThenClearsTheOrder() throws Exception {
        NewOrderActivity activity = newOrder("4000123400001234", "1000");
        activity.findViewById(R.id.buttonNewOrderSee).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        PreviewActivity preview = follow(activity, PreviewActivity.class);

        // The right action bar text asks for confirmation before clearing.
        preview.getActionBar().getCustomView().findViewById(R.id.textViewActionBarRight).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle lets the dialog's click handling run before the finish is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isFinishing());
        // "Preview_clear" set to 1 tells the order screen to clear the form, and nothing is
        // stored.
        assertEquals(1, shadowOf(preview).getResultIntent().getIntExtra("Preview_clear", 0));
        assertEquals(0, server.purchases().size());
    }

    @Test
    public void scannedCardComesBackIntoTheNumberFieldOfOrderCardAndSearch() throws Exception {
        NewOrderActivity order = newOrder("", "");
        Intent scan = scanRequest(order);
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());

        // Robolectric has no cameras by default, so a back-facing camera 0 is added before the
        // scanner starts.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ScannerActivity scanner = start(ScannerActivity.class, scan);
        await(() -> findSurface(scanner.getWindow().getDecorView()) != null);
        SurfaceView surface = findSurface(scanner.getWindow().getDecorView());
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        // The shadow holder gives no usable surface, so this holder returns a new Surface for
        // surfaceChanged, where the camera preview is started.
        SurfaceHolder ready = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return new Surface();
            }
        };
        // The callback list is copied so callbacks that add or remove themselves do not break the
        // loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(ready, 0, surface.getWidth(), surface.getHeight());
        }
        Field cameraField = BarcodeScannerView.class.getDeclaredField("mCamera");
        cameraField.setAccessible(true);
        // The surface's grandparent is expected to be the scanner view, whose camera field is read
        // directly; any other layout makes this get throw.
        Camera camera = (Camera) cameraField.get(surface.getParent().getParent());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is built at the camera's preview size so the scanner reads it at the size it
        // expects.
        shadowOf(camera).invokePreviewCallback(frameWithCode("4000123400005678", size.width, size.height));
        await(scanner::isFinishing);

        Intent result = shadowOf(scanner).getResultIntent();
        // The same result intent is handed to three screens, and each must put the code into its
        // own number field.
        shadowOf(order).receiveResult(scan, Activity.RESULT_OK, result);
        assertEquals("4000123400005678", ((EditText) order.findViewById(R.id.editTextNewOrderScan)).getText().toString());
        CardActivity card = start(CardActivity.class, new Intent(context, CardActivity.class));
        shadowOf(card).receiveResult(scanRequest(card), Activity.RESULT_OK, result);
        assertEquals("4000123400005678", ((EditText) card.findViewById(R.id.editTextCardNumber)).getText().toString());
        SearchActivity search = start(SearchActivity.class, new Intent(context, SearchActivity.class));
        shadowOf(search).receiveResult(scanRequest(search), Activity.RESULT_OK, result);
        assertEquals("4000123400005678", ((EditText) search.findViewById(R.id.editTextSearchCard)).getText().toString());
    }

    /**
     * Tapping the right action bar icon starts the scanner for a result; the request intent is
     * taken from the queue and returned for later receiveResult calls.
     */
    private static Intent scanRequest(Activity activity) {
        activity.getActionBar().getCustomView().findViewById(R.id.imageViewActionBarRightIcon).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** A camera preview frame (NV21) of white paper with the QR code of the text in its middle. */
    private static byte[] frameWithCode(String text, int width, int height) throws Exception {
        // NV21 holds a full-size luminance plane followed by half-size chroma, so w × h × 3 / 2
        // bytes; 255 makes every pixel white.
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        // The code is half the shorter side; for a 640 × 480 preview it is 240 pixels square,
        // placed from x 200 and y 120.
        int side = Math.min(width, height) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Only the luminance plane is written, row by row: module (x, y) lands at (y +
                    // 120) × 640 + x + 200 in the 640 × 480 example, and 0 makes it black.
                    frame[(y + (height - side) / 2) * width + x + (width - side) / 2] = 0;
                }
            }
        }
        return frame;
    }

    /**
     * Depth-first search that returns the first SurfaceView found, or null when there is none yet.
     */
    private static SurfaceView findSurface(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = findSurface(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
