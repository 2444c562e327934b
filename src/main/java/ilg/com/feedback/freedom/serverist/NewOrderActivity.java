/*
 * Runs the screen for entering a purchase: a customer identifier, typed or scanned, a sum, and one
 * value per marker fetched from the REST service. onStart loads the markers into the shared items
 * list while reload is set. Each button checks both text fields, looks up the customer, checks the
 * identifier and sum formats, and builds a PurchaseRequest from items. "See" opens PreviewActivity
 * with that request, and "Do order" posts it through behaviorProceed. A successful purchase, or a
 * clear or proceed flag returned from the preview, empties the form and recreates the activity,
 * which fetches the markers again.
 */
package ilg.com.feedback.freedom.serverist;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.johnpersano.supertoasts.SuperToast;

import ilg.com.feedback.freedom.serverist.Components.Adapters.MarkersAdapter;
import ilg.com.feedback.freedom.serverist.Components.Adapters.NavigationDrawerAdapter;
import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Domain.Item.MarkerItem;
import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.MarkerResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.PurchaseRequest;
import ilg.com.feedback.freedom.serverist.Domain.Json.PurchaseResponse;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;
import ilg.com.feedback.freedom.serverist.Utils.ValidationUtils;
import ilg.com.feedback.freedom.serverist.Utils.ViewUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The helpers getRestManager, getRestService callers, behaviorProgressBar, goToErrorConnection,
 * getActivity and initProgressBar are not declared here, so they come from CustomActivity or its
 * parents.
 */
public class NewOrderActivity extends CustomActivity {

    /**
     * The generated injector sets these fields during ButterKnife.inject in onCreate; they are
     * null before that call and after reset.
     */
    @InjectView(R.id.new_order_navigation_drawer)
    ListView navigationDrawer;
    @InjectView(R.id.new_order_navigation_drawer_layout)
    DrawerLayout navigationDrawerLayout;
    @InjectView(R.id.listViewMarkers)
    ListView listViewMarkers;
    @InjectView(R.id.spinnerNewOrderNumberType)
    Spinner spinnerNewOrderNumberType;
    @InjectView(R.id.editTextNewOrderScan)
    EditText editTextNewOrderScan;
    @InjectView(R.id.editTextNewOrderCum)
    EditText editTextNewOrderCum;
    @InjectView(R.id.buttonNewOrderSee)
    Button buttonNewOrderSee;
    @InjectView(R.id.buttonNewOrderDoOrder)
    Button buttonNewOrderDoOrder;


    /**
     * Both the scanner and PreviewActivity are launched with CAMERA_REQUEST. onActivityResult
     * therefore tells their results apart only by the extras each one returns.
     */
    private static final int CAMERA_REQUEST = 12;
    /**
     * Has its own case in onActivityResult, which shares the preview handling reached by
     * fall-through from CAMERA_REQUEST.
     */
    private static final int PREVIEW = 13;

    /**
     * Null until the first getMarkers success. MarkersAdapter is given this same list object, so
     * whatever the adapter holds is what converMarkersItemsToRequest later reads.
     */
    List<MarkerItem> items;
    /**
     * The order of these labels fixes the positions checked in behaviorValidateNumber: position 0
     * means digits and position 1 means phone.
     */
    String[] itemsNumberType;
    /**
     * When true, onStart fetches the markers again and replaces every entered marker value with
     * "0". It is cleared once the markers arrive, so that coming back from the scanner, the
     * preview or another app keeps the values.
     */
    boolean reload = true;
    /**
     * Loaded once in onCreate. It is passed to the drawer adapter, and its currency goes into
     * every PurchaseRequest built by the two buttons.
     */
    Terminal terminal = null;
    int terminalId = 0;
    /**
     * Set from the first customer returned on each button press. The request itself takes the id
     * straight from the response.
     */
    int customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_order_activity);
        ButterKnife.inject(this);
        // initProgressBar must run before any behaviorProgressBar call, including the marker fetch
        // in onStart.
        initProgressBar((RelativeLayout) findViewById(R.id.progress));

        // The terminal id is stored under the Preferences key "Id", and queryForId looks up the
        // matching row.
        terminalId = Preferences.loadIntData(this, "Id");
        try {
            terminal = getDatabaseManager().getHelper().getTerminalDao().queryForId(terminalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        navigationDrawer.setAdapter(new NavigationDrawerAdapter(this, terminal));

        itemsNumberType = new String[]{
                StringUtils.getString(getActivity(), R.string.new_order_number_type_1),
                StringUtils.getString(getActivity(), R.string.new_order_number_type_2)
        };
        ArrayAdapter<String> adapterNumberType = new ArrayAdapter<String>(this,
                R.layout.number_type_start_item, R.id.textViewTitle, itemsNumberType);
        spinnerNewOrderNumberType.setAdapter(adapterNumberType);

        // One watcher serves both fields, so an edit in either one re-runs the check that enables
        // the buttons.
        editTextNewOrderScan.addTextChangedListener(watcher);
        editTextNewOrderCum.addTextChangedListener(watcher);

        // The local checks happen before the network call and stop it on an empty or overlong
        // field. The format checks run in the callback, after the customer lookup has returned.
        buttonNewOrderSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && short-circuits: when the scan field fails, the sum field is not checked
                // and gets no error mark on that press.
                if (editTextValidate(editTextNewOrderScan, true)
                        && editTextValidate(editTextNewOrderCum, true)) {
                    final String value = editTextNewOrderScan.getText().toString();
                    behaviorProgressBar(true);
                    getRestManager().getRestService(getActivity()).getCustomer(value, new Callback<CustomerResponse[]>() {
                        @Override
                        public void success(CustomerResponse[] customerResponse, Response response) {
                            // Either failed check shows the same orange validation toast, and no
                            // request is built.
                            if (behaviorValidateNumber() && behaviorValidateSume()) {
                                // Only the first customer in the response array is used. An empty
                                // array shows the user-not-found toast instead.
                                if (customerResponse.length > 0) {
                                    customerId = customerResponse[0].getId();
                                    PurchaseRequest request = new PurchaseRequest();
                                    request.setPreview(true);
                                    request.setCurrency(terminal.getCurrency());
                                    request.setCustomerId(customerResponse[0].getId());
                                    // The sum already passed isValidSum, so parsing it here
                                    // meets no letters, signs or numbers beyond int.
                                    request.setSum(Integer.valueOf(editTextNewOrderCum.getText().toString()));
                                    // items must already be loaded here, because each marker's
                                    // value becomes part of the request.
                                    request.setMarkerValues(converMarkersItemsToRequest(items));
                                    // The request keeps preview set to true and travels to
                                    // PreviewActivity as an extra.
                                    behaviorGoPreview(request);
                                } else {
                                    Log.w(getClass().getSimpleName(), "User is empty!");
                                    SuperToast superToast = new SuperToast(getActivity());
                                    superToast.setBackground(SuperToast.Background.ORANGE);
                                    superToast.setTextColor(SuperToast.Background.WHITE);
                                    superToast.setText(StringUtils.getString(getActivity(), R.string.new_order_user_error));
                                    superToast.show();
                                }
                            } else {
                                Log.w(getClass().getSimpleName(), "Validation Error!");
                                SuperToast superToast = new SuperToast(getActivity());
                                superToast.setBackground(SuperToast.Background.ORANGE);
                                superToast.setTextColor(SuperToast.Background.WHITE);
                                superToast.setText(StringUtils.getString(getActivity(), R.string.new_order_validation_error));
                                superToast.show();
                            }
                            // Reached on every success path, including both toast branches, so the
                            // progress bar is hidden whatever the checks found.
                            behaviorProgressBar(false);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            goToErrorConnection();
                        }
                    });
                }
            }
        });

        // Same steps as "See", except the request goes to behaviorProceed, which posts the
        // purchase.
        buttonNewOrderDoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editTextValidate(editTextNewOrderScan, true)
                        && editTextValidate(editTextNewOrderCum, true)) {
                    final String value = editTextNewOrderScan.getText().toString();
                    behaviorProgressBar(true);
                    getRestManager().getRestService(getActivity()).getCustomer(value, new Callback<CustomerResponse[]>() {
                        @Override
                        public void success(CustomerResponse[] customerResponse, Response response) {
                            if (behaviorValidateNumber() && behaviorValidateSume()) {
                                if (customerResponse.length > 0) {
                                    customerId = customerResponse[0].getId();
                                    PurchaseRequest request = new PurchaseRequest();
                                    // The true preview flag set here is overwritten with false
                                    // inside behaviorProceed before sending.
                                    request.setPreview(true);
                                    request.setCurrency(terminal.getCurrency());
                                    request.setCustomerId(customerResponse[0].getId());
                                    request.setSum(Integer.valueOf(editTextNewOrderCum.getText().toString()));
                                    request.setMarkerValues(converMarkersItemsToRequest(items));
                                    behaviorProceed(request);
                                } else {
                                    Log.w(getClass().getSimpleName(), "User is empty!");
                                    SuperToast superToast = new SuperToast(getActivity());
                                    superToast.setBackground(SuperToast.Background.ORANGE);
                                    superToast.setTextColor(SuperToast.Background.WHITE);
                                    superToast.setText(StringUtils.getString(getActivity(), R.string.new_order_user_error));
                                    superToast.show();
                                }
                            } else {
                                Log.w(getClass().getSimpleName(), "Validation Error!");
                                SuperToast superToast = new SuperToast(getActivity());
                                superToast.setBackground(SuperToast.Background.ORANGE);
                                superToast.setTextColor(SuperToast.Background.WHITE);
                                superToast.setText(StringUtils.getString(getActivity(), R.string.new_order_validation_error));
                                superToast.show();
                            }
                            behaviorProgressBar(false);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            goToErrorConnection();
                        }
                    });
                }
            }
        });

        // Makes the first onStart of this instance fetch the markers, including for the fresh
        // instance that recreate() builds.
        reload = true;
    }

    /**
     * Runs every time the activity becomes visible. It inflates the action bar's custom view again
     * and rewires its two icons, but fetches markers only while reload is true.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated with no parent because setCustomView attaches it to the action bar. Each start
        // replaces the previous custom view.
        View mCustomView = mInflater.inflate(R.layout.new_order_actionbar, null);
        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);

        ImageView imageViewNavigation = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarLeftIcon);
        ImageView imageViewScan = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarRightIcon);

        imageViewNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer from the start edge: it closes when navigationDrawer is open
                // and opens otherwise.
                boolean isDrawerOpen = navigationDrawerLayout.isDrawerOpen(navigationDrawer);
                if (isDrawerOpen) {
                    navigationDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    navigationDrawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        imageViewScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ScannerActivity.class);
                // The scanner's result comes back in onActivityResult under CAMERA_REQUEST,
                // carrying the "Scanned" and "Scanned_Code" extras.
                getActivity().startActivityForResult(intent, CAMERA_REQUEST);
            }
        });

        if (reload) {
            behaviorProgressBar(true);
            getRestManager().getRestService(getActivity()).getMarkers(new Callback<MarkerResponse[]>() {
                @Override
                public void success(MarkerResponse[] markerResponse, Response response) {
                    // A new list replaces any old one, so every fetch starts all markers at "0"
                    // and throws away values entered earlier.
                    items = new ArrayList<MarkerItem>();
                    items.addAll(convertMarkersToItems(markerResponse));
                    listViewMarkers.setAdapter(new MarkersAdapter(getActivity(), items));
                    // reload is cleared only on success, so after a failure the next onStart tries
                    // the fetch again.
                    reload = false;
                    behaviorProgressBar(false);
                }

                @Override
                public void failure(RetrofitError error) {
                    goToErrorConnection();
                }
            });
        }

        // The fetch above is asynchronous, so on the first start this logs the list before new
        // markers arrive, which means it reports null.
        logitems();
    }

    /**
     * Copies id, nodeId and name from each response marker into an item whose value starts at "0".
     * An empty array gives an empty list.
     */
    private List<MarkerItem> convertMarkersToItems(MarkerResponse[] markerResponse) {
        List<MarkerItem> items = new ArrayList<MarkerItem>();
        for (MarkerResponse marker : Arrays.asList(markerResponse)) {
            MarkerItem item = new MarkerItem();
            item.setId(marker.getId());
            item.setNodeId(marker.getNodeId());
            item.setName(marker.getName());
            item.setValue("0");
            items.add(item);
        }
        return items;
    }

    /**
     * Builds one MarkerValue per item, in list order. The local PurchaseRequest serves only to
     * call createMarkValue. Integer.valueOf requires each value to be a decimal int string, which
     * the starting "0" meets.
     */
    private List<PurchaseRequest.MarkerValue> converMarkersItemsToRequest(List<MarkerItem> items){
        List<PurchaseRequest.MarkerValue> markerValues = new ArrayList<PurchaseRequest.MarkerValue>();
        PurchaseRequest request = new PurchaseRequest();
        for (MarkerItem item : items) {
            PurchaseRequest.MarkerValue markerValue = request.createMarkValue();
            markerValue.setMarkerId(item.getId());
            markerValue.setValue(Integer.valueOf(item.getValue()));
            markerValues.add(markerValue);
        }
        return markerValues;
    }

    /**
     * Chooses the check by spinner position: 0 uses isValidDigits and 1 uses isValidPhone. Any
     * other position keeps the starting true.
     */
    private boolean behaviorValidateNumber() {
        boolean isValide = true;
        int itemNumber = spinnerNewOrderNumberType.getSelectedItemPosition();
        String value = editTextNewOrderScan.getText().toString();
        if (itemNumber == 0) isValide = ValidationUtils.isValidDigits(value);
        if (itemNumber == 1) isValide = ValidationUtils.isValidPhone(value);
        return isValide;
    }

    private boolean behaviorValidateSume() {
        return ValidationUtils.isValidSum(editTextNewOrderCum.getText().toString());
    }

    /**
     * The request goes in as an intent extra, so PurchaseRequest is Serializable or Parcelable.
     * Because the launch uses CAMERA_REQUEST, the preview's answer enters that case and falls
     * through to the preview checks.
     */
    private void behaviorGoPreview(PurchaseRequest request) {
        Intent intent = new Intent(getActivity(), PreviewActivity.class);
        intent.putExtra("Preview", request);
        getActivity().startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Sends the request with preview false. On a non-null response it empties both fields, sets
     * reload, clears items and resets the spinner. It then calls recreate(), whose new instance
     * fetches the markers, and shows the green success toast. A null response body changes nothing
     * on screen.
     */
    private void behaviorProceed(PurchaseRequest request) {
        request.setPreview(false);
        behaviorProgressBar(true);
        getRestManager().getRestService(getActivity()).doPurchase(request, new Callback<PurchaseResponse>() {
            @Override
            public void success(PurchaseResponse purchaseResponse, Response response) {
                if (purchaseResponse != null) {
                    behaviorProgressBar(false);
                    editTextNewOrderCum.setText("");
                    editTextNewOrderScan.setText("");
                    reload = true;
                    // Clearing the list also empties the adapter's list, because both share the
                    // same object.
                    items.clear();
                    spinnerNewOrderNumberType.setSelection(0);
                    NewOrderActivity.this.recreate();
                    SuperToast superToast = new SuperToast(getActivity());
                    superToast.setBackground(SuperToast.Background.GREEN);
                    superToast.setTextColor(SuperToast.Background.WHITE);
                    superToast.setText(StringUtils.getString(getActivity(), R.string.new_order_proceed_success));
                    superToast.show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                goToErrorConnection();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST:
                    // Only a scan marked with ScannerActivity.SAVE fills the scan field, and it
                    // switches the spinner to position 0, the digits check.
                    if (data.getIntExtra("Scanned", 0) == ScannerActivity.SAVE) {
                        String cardCode = data.getStringExtra("Scanned_Code");
                        editTextNewOrderScan.setText(cardCode);
                        spinnerNewOrderNumberType.setSelection(0);
                        // Keeps the marker values entered before the scan at the next onStart.
                        reload = false;
                        logitems();
                    }
                    // falls through: preview results are also checked for this request code
                case PREVIEW:
                    // The clear flag and the proceed flag reset the form in the same way. If both
                    // are SAVE, the activity is recreated twice.
                    if (data.getIntExtra("Preview_clear", 0) == PreviewActivity.SAVE) {
                        editTextNewOrderCum.setText("");
                        editTextNewOrderScan.setText("");
                        reload = true;
                        items.clear();
                        spinnerNewOrderNumberType.setSelection(0);
                        NewOrderActivity.this.recreate();
                    }
                    // Checked after the clear flag, so the proceed flag is handled even when the
                    // clear flag has already reset the form.
                    if (data.getIntExtra("Preview_proceed", 0) == PreviewActivity.SAVE) {
                        editTextNewOrderCum.setText("");
                        editTextNewOrderScan.setText("");
                        reload = true;
                        items.clear();
                        spinnerNewOrderNumberType.setSelection(0);
                        NewOrderActivity.this.recreate();
                    }
                    break;
            }
        }
    }

    /**
     * Debug output only: it logs each marker's name and value, or a warning while items is still
     * null.
     */
    private void logitems() {
        if (items == null) {
            Log.w("logitems", "items is null");
        } else {
            for (MarkerItem item : items) {
                Log.w("logitems", "\n");
                Log.w("logitems", "name is " + item.getName() + " value is " + item.getValue());
            }
        }
    }

    /**
     * Only afterTextChanged does any work. The other two callbacks are empty because the
     * TextWatcher interface requires them.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only emptiness is tested here. The length limit and format checks wait for a button
            // click. For example, "12" in both fields enables both buttons.
            if (editTextNewOrderScan.getText().toString().length() > 0 && editTextNewOrderCum.getText().toString().length() > 0) {
                buttonNewOrderDoOrder.setBackgroundResource(R.drawable.button_green);
                buttonNewOrderDoOrder.setTextColor(getResources().getColor(R.color.white));
                buttonNewOrderSee.setBackgroundResource(R.drawable.button_fox);
                buttonNewOrderSee.setTextColor(getResources().getColor(R.color.white));
                buttonNewOrderSee.setEnabled(true);
                buttonNewOrderDoOrder.setEnabled(true);
            } else {
                buttonNewOrderDoOrder.setBackgroundResource(R.drawable.button_unactive_ii);
                buttonNewOrderDoOrder.setTextColor(getResources().getColor(R.color.gray_white));
                buttonNewOrderSee.setBackgroundResource(R.drawable.button_unactive_ii);
                buttonNewOrderSee.setTextColor(getResources().getColor(R.color.gray_white));
                buttonNewOrderSee.setEnabled(false);
                buttonNewOrderDoOrder.setEnabled(false);
            }
        }
    };

    /**
     * Returns false without touching the field when called with false. Otherwise it marks an empty
     * field, or one longer than 65 characters, with an error and returns false. For example, 66
     * characters gives the too-big error, while 65 passes.
     */
    private boolean editTextValidate(EditText editText, boolean isValide) {
        if (isValide) {
            if (editText.getText().toString().length() == 0) {
                ViewUtils.setError(editText, R.string.validation_edittext_empty);
                isValide = false;
            } else if (editText.getText().toString().length() > 65) {
                ViewUtils.setError(editText, R.string.validation_edittext_to_big);
                isValide = false;
            }
        }
        return isValide;
    }
}
