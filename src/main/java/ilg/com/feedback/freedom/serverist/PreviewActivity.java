/*
 * Shows the totals of a purchase before it is committed, then commits it or drops it. The caller
 * passes a PurchaseRequest as a serializable extra, and onStart posts it to the REST service with
 * the preview flag on, filling the screen with the total, payable sum, discount, bonus, set
 * markers and terminal owner. The Proceed button resends that same request object with the flag
 * off, and a non-null response returns RESULT_OK with RESPONSE_PROCEED. Cancel asks for
 * confirmation and returns RESULT_OK with RESPONSE_CLEAR. The terminal read from the database in
 * onCreate supplies the currency and owner text, and either network failure opens the
 * connection-error screen.
 */
package ilg.com.feedback.freedom.serverist;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.johnpersano.supertoasts.SuperToast;

import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Domain.Json.PurchaseRequest;
import ilg.com.feedback.freedom.serverist.Domain.Json.PurchaseResponse;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;

import java.sql.SQLException;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PreviewActivity extends CustomActivity {

    /**
     * Extra key under which the caller passes the PurchaseRequest, which must be present, since
     * onCreate uses it at once.
     */
    public static final String REQUEST = "Preview";
    /**
     * Result extra keys; the code here always puts SAVE as their value, so the caller tells
     * proceed from cancel by which key is set.
     */
    public static final String RESPONSE_PROCEED = "Preview_proceed";
    public static final String RESPONSE_CLEAR = "Preview_clear";
    public static final int CANCEL = 0;
    public static final int SAVE = 1;

    @InjectView(R.id.textViewPreviewSum)
    TextView textViewPreviewSum;
    @InjectView(R.id.textViewPreviewAllSum)
    TextView textViewPreviewAllSum;
    @InjectView(R.id.textViewPreviewDiscount)
    TextView textViewPreviewDiscount;
    @InjectView(R.id.textViewPreviewBonus)
    TextView textViewPreviewBonus;
    @InjectView(R.id.textViewDiscountMarkers)
    TextView textViewDiscountMarkers;
    @InjectView(R.id.textViewDiscountCompany)
    TextView textViewDiscountCompany;
    @InjectView(R.id.buttonDoRefune)
    Button buttonPreviewProceed;

    /**
     * Loaded once in onCreate and read only in the preview success callback, for currency, name
     * and company.
     */
    Terminal terminal = null;
    /**
     * Shared by the preview in onStart and by proceed, and each of them sets the preview flag on
     * this one object before sending it.
     */
    PurchaseRequest purchaseRequest = null;
    /**
     * Holds the most recent successful preview response.
     */
    PurchaseResponse purchaseResp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_activity);

        ButterKnife.inject(this);
        initProgressBar((RelativeLayout) findViewById(R.id.progress));
        purchaseRequest = (PurchaseRequest) getIntent().getSerializableExtra(REQUEST);
        purchaseRequest.setPreview(true);

        try {
            // The terminal row is chosen by the integer stored in preferences under the key "Id";
            // an SQLException is only printed, and terminal keeps its prior value.
            terminal = DatabaseManager.getInstance().getHelper().getTerminalDao().queryForId(Preferences.loadIntData(getActivity(), "Id"));
        } catch (SQLException e) {
            e.printStackTrace();
        }

        buttonPreviewProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field, so the committed request is the same object the preview was
                // computed from.
                behaviorProceed(purchaseRequest);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.preview_actionbar, null);
        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);

        ImageView imageViewBack = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarLeftIcon);
        TextView textViewActionbarCancel = (TextView) mActionBar.getCustomView().findViewById(R.id.textViewActionBarRight);
        textViewActionbarCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCancelDialog();
            }
        });

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This runs on every onStart, so coming back to this screen sends the preview request
        // again, as a preview even after a failed proceed turned the flag off.
        behaviorProgressBar(true);
        purchaseRequest.setPreview(true);

        // The callback writes into the injected views and the purchaseResp field, so it relies on
        // the views bound in onCreate.
        getRestManager().getRestService(getActivity()).doPurchase(purchaseRequest, new Callback<PurchaseResponse>() {
            @Override
            public void success(PurchaseResponse purchaseResponse, Response response) {
                int discount = getDiscontMoney(purchaseResponse);
                int bonus = getBonus(purchaseResponse);
                int sumAll = purchaseResponse.getSum();
                // The payable sum is the total minus the discount, while the bonus is only
                // displayed; for example, a total of 1000 with discount 150 and bonus 40 shows
                // 850, 150 and 40.
                int sum = sumAll - discount;
                String currency = terminal.getCurrencyshort();

                // The full total is shown with its label, separate from the payable sum.
                textViewPreviewAllSum.setText(StringUtils.getString(getActivity(), R.string.preview_all_sum) + " - " + purchaseResponse.getSum() + " " + currency);
                textViewPreviewSum.setText(sum + " " + currency);
                textViewPreviewDiscount.setText(discount + " " + currency);
                textViewPreviewBonus.setText(bonus + " " + currency);
                textViewDiscountMarkers.setText(getMarkersColumn(purchaseResponse));
                textViewDiscountCompany.setText(getCompanyAndName(terminal));
                purchaseResp = purchaseResponse;
                // The progress bar is hidden only on success; failure leaves it for
                // goToErrorConnection to deal with.
                behaviorProgressBar(false);
            }

            @Override
            public void failure(RetrofitError error) {
                goToErrorConnection();
            }
        });

    }

    /**
     * Scans the response's ingredients and keeps the value of the last one whose type is
     * "discount", so entries of 50 then 30 give 30. A null list, an empty list or no match gives
     * 0.
     */
    private int getDiscontMoney(PurchaseResponse purchaseResponse) {
        int discount = 0;
        List<PurchaseResponse.Ingredient> ingredientList = purchaseResponse.getResult().getIngredients();
        if (ingredientList != null && ingredientList.size() > 0) {
            for (PurchaseResponse.Ingredient ingredient : ingredientList) {
                if (ingredient.getType().equals("discount")) {
                    discount = ingredient.getValue();
                }
            }
        }
        return discount;
    }

    /**
     * Same scan as getDiscontMoney but for type "account"; the last match wins, and no match gives
     * 0.
     */
    private int getBonus(PurchaseResponse purchaseResponse) {
        int bonus = 0;
        List<PurchaseResponse.Ingredient> ingredientList = purchaseResponse.getResult().getIngredients();
        if (ingredientList != null && ingredientList.size() > 0) {
            for (PurchaseResponse.Ingredient ingredient : ingredientList) {
                if (ingredient.getType().equals("account")) {
                    bonus = ingredient.getValue();
                }
            }
        }
        return bonus;
    }

    /**
     * Builds one line per marker whose value equals 1, each ending in a newline, so markers A=1,
     * B=0, C=1 give "A\nC\n". A null or empty list gives "".
     */
    private String getMarkersColumn(PurchaseResponse purchaseResponse) {
        String markers = "";
        List<PurchaseResponse.MarkerValue> markerValueList = purchaseResponse.getMarkerValues();
        if (markerValueList != null && markerValueList.size() > 0) {
            for (PurchaseResponse.MarkerValue markerValue : markerValueList) {
                if (markerValue.getValue().intValue() == 1) {
                    markers += markerValue.getMarkerName() + "\n";
                }
            }
        }
        return markers;
    }

    /**
     * Puts the person's name on its own line, then the company, skipping either one when null or
     * empty; if both are empty the result is "".
     */
    private String getCompanyAndName(Terminal terminal) {
        String s = "";
        if (terminal.getFio() != null && !terminal.getFio().equals("")) {
            s += terminal.getFio() + "\n";
        }
        if (terminal.getCompany() != null && !terminal.getCompany().equals("")) {
            s += terminal.getCompany();
        }
        return s;
    }

    /**
     * Yes returns RESULT_OK with RESPONSE_CLEAR set to SAVE and finishes the activity; No, back or
     * a tap outside only closes the dialog and keeps the preview.
     */
    public void doCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));
        builder.setTitle(R.string.dialog_cancel_proceed_title);
        builder.setMessage(R.string.dialog_cancel_proceed_message);
        builder.setCancelable(true);

        builder.setPositiveButton(R.string.dialog_delete_terminal_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.putExtra(RESPONSE_CLEAR, SAVE);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        builder.setNegativeButton(R.string.dialog_delete_terminal_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Turns the preview flag off on the shared request, so this call commits the purchase; the
     * next onStart turns it back on before previewing again.
     */
    private void behaviorProceed(PurchaseRequest request) {
        request.setPreview(false);

        behaviorProgressBar(true);
        getRestManager().getRestService(getActivity()).doPurchase(request, new Callback<PurchaseResponse>() {
            @Override
            public void success(PurchaseResponse purchaseResponse, Response response) {
                // A null body produces no toast and sets no result, leaving the user on the
                // preview with the progress bar hidden.
                if (purchaseResponse != null) {
                    SuperToast successToast = new SuperToast(getActivity());
                    successToast.setBackground(SuperToast.Background.GREEN);
                    successToast.setTextColor(SuperToast.Background.WHITE);
                    successToast.setText(StringUtils.getString(getActivity(), R.string.new_order_proceed_success));
                    successToast.show();

                    Intent intent = new Intent();
                    intent.putExtra(RESPONSE_PROCEED, SAVE);
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
                // Also runs after finish(), which only schedules the activity to close, so the
                // view is still there to update.
                behaviorProgressBar(false);
            }

            @Override
            public void failure(RetrofitError error) {
                goToErrorConnection();
            }
        });
    }
}
