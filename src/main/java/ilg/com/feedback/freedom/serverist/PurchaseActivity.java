/*
 * Shows one purchase and the refunds made against it, and opens the refund screen. onCreate reads
 * the PurchaseResponse passed under "Data", binds the views, loads the terminal whose id is stored
 * in preferences and wires the refund button. onStart then builds the custom action bar and fills
 * the totals, markers, terminal details and date from the purchase through behaviorSetAll. It also
 * requests the purchase's refunds, and the refund list shows only when the server returns at least
 * one. The purchase and terminal fields are shared state that the helpers read, so both are set in
 * onCreate before onStart runs.
 */
package ilg.com.feedback.freedom.serverist;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Domain.Json.PurchaseResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.RefundResponse;
import ilg.com.feedback.freedom.serverist.Navigation.Navigation;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Relies on CustomActivity for the progress bar, the database and REST managers, getActivity and
 * goToErrorConnection.
 */
public class PurchaseActivity extends CustomActivity {

    @InjectView(R.id.textViewPurchaseDate)
    TextView textViewPurchaseDate;

    @InjectView(R.id.textViewPurchaseSum)
    TextView textViewPurchaseSum;

    @InjectView(R.id.textViewPurchaseAllSum)
    TextView textViewPurchaseAllSum;

    @InjectView(R.id.textViewPurchaseDiscount)
    TextView textViewPurchaseDiscount;

    @InjectView(R.id.textViewPurchaseBonus)
    TextView textViewPurchaseBonus;

    @InjectView(R.id.textViewPurchaseDiscountMarkers)
    TextView textViewPurchaseDiscountMarkers;

    @InjectView(R.id.textViewPurchaseDiscountCompany)
    TextView textViewPurchaseDiscountCompany;

    @InjectView(R.id.textViewPurchaseRefune)
    TextView textViewPurchaseRefune;

    @InjectView(R.id.buttonDoRefune)
    Button buttonDoRefune;

    @InjectView(R.id.linearLayoutPurchaseRefune)
    LinearLayout linearLayoutPurchaseRefune;

    /**
     * The starting intent must carry this under "Data"; onStart and the helpers read it without a
     * null check.
     */
    PurchaseResponse purchaseResponse;
    Terminal terminal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_activity);
        ButterKnife.inject(this);
        initProgressBar((RelativeLayout) findViewById(R.id.progress));
        purchaseResponse = (PurchaseResponse) getIntent().getSerializableExtra("Data");

        // The terminal is looked up by the id stored under "Id". When none is found, an empty one
        // with no currency stands in, since behaviorSetAll and getRefuneColumn read it.
        int terminalId = Preferences.loadIntData(this, "Id");
        try {
            // queryForId returns null for an id with no row, which leads to the fallback below; an
            // SQLException is only printed and also leaves terminal null.
            terminal = getDatabaseManager().getHelper().getTerminalDao().queryForId(terminalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (terminal == null) {
            terminal = new Terminal();
            terminal.setCurrencyshort("");
        }

        buttonDoRefune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same purchase on, so the refund screen can send its id with the
                // request.
                Navigation.goTo(Navigation.REFUNE, purchaseResponse, getActivity());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The action bar is rebuilt on every start, inflating a fresh custom view each time, and
        // getActionBar must return one for this to work.
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setCustomView(LayoutInflater.from(this).inflate(R.layout.new_order_actionbar, null));
        mActionBar.setDisplayShowCustomEnabled(true);

        ImageView imageViewBack = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarLeftIcon);
        ImageView imageViewRight = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarRightIcon);

        TextView textViewActionbarTitile = (TextView) mActionBar.getCustomView().findViewById(R.id.textViewNewOrderActionBarTitle);
        // The title is the resource text followed directly by the purchase id, with no separator
        // added here.
        textViewActionbarTitile.setText(StringUtils.getString(getActivity(), R.string.purchase_actionbar_title) + purchaseResponse.getId());

        // INVISIBLE rather than GONE keeps the right icon's space in the action bar layout.
        imageViewRight.setVisibility(View.INVISIBLE);
        Picasso.with(getActivity()).load(R.drawable.back).into(imageViewBack);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The progress bar goes up before the synchronous fill and is taken down only in the
        // success callback; the failure path hands off to goToErrorConnection instead.
        behaviorProgressBar(true);
        behaviorSetAll();

        // This runs on every start, so the refund list is fetched again whenever the activity
        // becomes visible again.
        getRestManager().getRestService(getActivity()).getRefund(purchaseResponse.getId(), new Callback<RefundResponse[]>() {
            @Override
            public void success(RefundResponse[] refundResponses, Response response) {
                // A null or empty array hides the refund block rather than showing an empty list.
                if (refundResponses != null && refundResponses.length > 0) {
                    textViewPurchaseRefune.setText(getRefuneColumn(refundResponses));
                    behaviorVisibleRefuneColumn(true);
                } else {
                    behaviorVisibleRefuneColumn(false);
                }
                behaviorProgressBar(false);
            }

            @Override
            public void failure(RetrofitError error) {
                goToErrorConnection();
            }
        });
    }

    /**
     * Returns the value of the ingredient typed "discount", or 0 when there is none; with several,
     * the loop keeps the last one. getBonus below scans for "account" in the same way.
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
     * Lists the names of markers whose value is exactly 1, one per line with a trailing newline.
     * Returns "" when none match.
     */
    private String getMarkersColumn(PurchaseResponse purchaseResponse) {
        String markers = "";
        List<PurchaseResponse.MarkerValue> markerValueList = purchaseResponse.getMarkerValues();
        if (markerValueList != null && markerValueList.size() > 0) {
            for (PurchaseResponse.MarkerValue markerValue : markerValueList) {
                if (markerValue.getValue().intValue() == 1) {
                    markers = markers + markerValue.getMarkerName() + "\n";
                }
            }
        }

        return markers;
    }

    /**
     * Builds one line per refund, in array order: the short date, " - ", the sum, the currency and
     * a newline. For example, a refund of 200 with currency "X" reads "<date> - 200 X". It reads
     * the terminal field, which onCreate leaves non-null.
     */
    private String getRefuneColumn(RefundResponse[] refundResponses) {
        String responses = "";
        List<RefundResponse> responseList = Arrays.asList(refundResponses);
        for (RefundResponse ref : responseList) {
            responses = responses + convertTimeShort(ref.getCreatedAt()) + " - " + ref.getSum() + " " + terminal.getCurrencyshort() + "\n";
        }
        return responses;
    }

    /**
     * Puts fio on its own line, then company. Both present give "fio\ncompany", only fio gives
     * "fio\n", and neither gives "".
     */
    private String getCompanyAndName(Terminal terminal) {
        String s = "";
        if (terminal.getFio() != null && !terminal.getFio().equals("")) {
            s = terminal.getFio() + "\n";
        }
        if (terminal.getCompany() != null && !terminal.getCompany().equals("")) {
            s = s + terminal.getCompany();
        }
        return s;
    }

    /**
     * Parses the leading "yyyy-MM-dd'T'HH:mm" part, since parse ignores trailing text such as
     * seconds. It formats the result as the day, the standalone full month name, the year and the
     * time in the default locale and time zone. On a parse failure the error is printed and "" is
     * returned, leaving the date view blank.
     */
    private String convertTimeLong(String time) {
        SimpleDateFormat simpleDateFormatAtomic = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        SimpleDateFormat simpleDateFormatCustom = new SimpleDateFormat("dd LLLL yyyy, HH:mm");
        String convertedTime = "";
        try {
            Date date = simpleDateFormatAtomic.parse(time);
            convertedTime = simpleDateFormatCustom.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return convertedTime;
    }

    /**
     * Parses the same way as convertTimeLong but drops the time of day; it is used for each refund
     * line.
     */
    private String convertTimeShort(String time) {
        SimpleDateFormat simpleDateFormatAtomic = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        SimpleDateFormat simpleDateFormatCustom = new SimpleDateFormat("dd LLLL yyyy");
        String convertedTime = "";
        try {
            Date date = simpleDateFormatAtomic.parse(time);
            convertedTime = simpleDateFormatCustom.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return convertedTime;
    }

    /**
     * Hiding uses INVISIBLE, so the refund block still takes its space in the layout.
     */
    private void behaviorVisibleRefuneColumn(boolean visible) {
        if (visible) {
            linearLayoutPurchaseRefune.setVisibility(View.VISIBLE);
        } else {
            linearLayoutPurchaseRefune.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Derives the paid sum as the full sum minus the discount: a sum of 1000 with a discount
     * ingredient of 150 shows 850 as the sum, 150 as the discount and 1000 in the total line. The
     * bonus is shown on its own and does not enter the subtraction. Every amount is followed by
     * the terminal's short currency, which is "" for the fallback terminal.
     */
    private void behaviorSetAll() {
        int discount = getDiscontMoney(purchaseResponse);
        int bonus = getBonus(purchaseResponse);
        int sumAll = purchaseResponse.getSum();
        int sum = sumAll - discount;
        String currency = terminal.getCurrencyshort();

        textViewPurchaseAllSum.setText(StringUtils.getString(getActivity(), R.string.preview_all_sum) + " - " + sumAll + " " + currency);
        textViewPurchaseSum.setText(sum + " " + currency);
        textViewPurchaseDiscount.setText(discount + " " + currency);
        textViewPurchaseBonus.setText(bonus + " " + currency);
        textViewPurchaseDiscountMarkers.setText(getMarkersColumn(purchaseResponse));
        textViewPurchaseDiscountCompany.setText(getCompanyAndName(terminal));
        textViewPurchaseDate.setText(convertTimeLong(purchaseResponse.getCreatedAt()));
    }
}
