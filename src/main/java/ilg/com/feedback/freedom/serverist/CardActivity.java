/*
 * Lets the user look a customer up by card number, typed or scanned, and opens the card info
 * screen for the first match. onCreate binds the views, loads the current terminal from the
 * database by the id saved in preferences and hands it to the drawer adapter. A text watcher keeps
 * the Find button enabled only while the field has text. Find validates the text, shows the
 * progress bar and calls the customer REST service, which either navigates on or shows a toast.
 * onStart rebuilds the action bar with a drawer toggle and a scan icon, and the scan result comes
 * back through onActivityResult into the same field.
 */
package ilg.com.feedback.freedom.serverist;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.johnpersano.supertoasts.SuperToast;

import ilg.com.feedback.freedom.serverist.Components.Adapters.NavigationDrawerAdapter;
import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerResponse;
import ilg.com.feedback.freedom.serverist.Navigation.Navigation;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;
import ilg.com.feedback.freedom.serverist.Utils.ViewUtils;

import java.sql.SQLException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CardActivity extends CustomActivity {

    //region Fields
    Terminal terminal;

    @InjectView(R.id.card_navigation_drawer)
    ListView cardNavigationDrawer;

    @InjectView(R.id.card_navigation_drawer_layout)
    DrawerLayout cardNavigationDrawerLayout;

    @InjectView(R.id.editTextCardNumber)
    EditText editTextCardNumber;

    @InjectView(R.id.buttonCardFind)
    Button  buttonCardFind;

    /**
     * Request code for the scanner activity; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int CAMERA_REQUEST = 12;
    //endregion



    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Only the length is checked, so a single space already enables Find and turns it
            // green, while clearing the field back to empty disables it and greys it out. Before
            // the first edit nothing here has run, so the button keeps the look the layout gives
            // it.
            if (editTextCardNumber.getText().toString().length() > 0) {
                buttonCardFind.setBackgroundResource(R.drawable.button_green);
                buttonCardFind.setTextColor(getResources().getColor(R.color.white));
                buttonCardFind.setEnabled(true);
            } else {
                buttonCardFind.setBackgroundResource(R.drawable.button_unactive_ii);
                buttonCardFind.setTextColor(getResources().getColor(R.color.gray_white));
                buttonCardFind.setEnabled(false);
            }
        }
    };

    //region Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_activity);
        ButterKnife.inject(this);

        // Passes the layout's progress overlay to the base activity before any behaviorProgressBar
        // call in this class.
        initProgressBar((RelativeLayout)findViewById(R.id.progress));

        int terminalId = Preferences.loadIntData(this, "Id");

        // If the query throws, the error is only printed and terminal stays null, and that null is
        // what the drawer adapter receives next.
        try {
            terminal = getDatabaseManager().getHelper().getTerminalDao().queryForId(terminalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        cardNavigationDrawer.setAdapter(new NavigationDrawerAdapter(this, terminal));

        // Attached after injection because the watcher reads the button field, which is null until
        // inject has run.
        editTextCardNumber.addTextChangedListener(watcher);

        buttonCardFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passing true turns the checks on. Empty text or more than 65 characters sets an
                // error on the field and stops here, with no request sent.
                if (editTextValidate(editTextCardNumber, true)) {
                    String value = editTextCardNumber.getText().toString();

                    // An empty answer hides this; otherwise onStart clears it when the user
                    // returns to this screen.
                    behaviorProgressBar(true);
                    Log.w(getClass().getSimpleName(), "Go");

                    // The field text is sent as entered, without trimming, and the callback below
                    // runs once the request finishes.
                    getRestManager().getRestService(getActivity()).getCustomer(value, new Callback<CustomerResponse[]>() {
                        @Override
                        public void success(CustomerResponse[] customerResponses, Response response) {

                            // Only the first customer is used: for an array of three, index 0 goes
                            // to the card info screen and the other two are dropped.
                            if (customerResponses.length > 0) {
                                CustomerResponse customerResponse = customerResponses[0];
                                Navigation.goTo(Navigation.CARD_INFO, customerResponse, getActivity());

                            } else {
                                Log.w(getClass().getSimpleName(), "User is empty!");
                                // An empty array hides the progress bar and shows an orange toast,
                                // leaving the entered number in the field so it can be corrected.
                                behaviorProgressBar(false);
                                SuperToast toast = new SuperToast(getActivity());
                                toast.setBackground(SuperToast.Background.ORANGE);
                                toast.setTextColor(SuperToast.Background.WHITE);
                                toast.setText(StringUtils.getString(getActivity(), R.string.new_order_user_error));
                                toast.show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Every failure, whether no connection or an error response, takes
                            // this one path, and the progress bar is not hidden here.
                            goToErrorConnection();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        behaviorProgressBar(false);

        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // A new bar view is inflated on every start, so the drawer and scan listeners below are
        // attached to new views each time.
        View mCustomView = mInflater.inflate(R.layout.new_order_actionbar, null);
        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);

        ImageView imageViewNavigation = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarLeftIcon);
        ImageView imageViewScan = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarRightIcon);
        TextView textViewActionBarTitle = (TextView) mActionBar.getCustomView().findViewById(R.id.textViewNewOrderActionBarTitle);

        textViewActionBarTitle.setText(StringUtils.getString(getActivity(), R.string.card_actionbar_title));

        imageViewNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toggle checks the drawer list but opens and closes by the START edge, so the
                // list has to sit on that edge of the layout for the toggle to match.
                boolean drawerOpen = cardNavigationDrawerLayout.isDrawerOpen(cardNavigationDrawer);
                if (drawerOpen) {
                    cardNavigationDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    cardNavigationDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });

        imageViewScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ScannerActivity.class);
                // Started through the activity so the result returns to onActivityResult below,
                // tagged with CAMERA_REQUEST.
                getActivity().startActivityForResult(intent, CAMERA_REQUEST);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed scans are ignored, and so is any other request code reaching this
        // method.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST:

                    // Only status SAVE copies the code. A missing extra reads as 0 and leaves the
                    // field unchanged. setText fires the watcher, so a non-empty code enables
                    // Find.
                    int status = data.getIntExtra("Scanned", 0);
                    if (status == ScannerActivity.SAVE) {
                        String code = data.getStringExtra("Scanned_Code");
                        editTextCardNumber.setText(code);
                    }
                    break;
            }
        }
    }

    /**
     * Returns true only when validate is true and the text length is 1 to 65. For example, 66
     * characters sets the too-big error and returns false. Passing false skips all checks and
     * returns false.
     */
    private boolean editTextValidate(EditText editText, boolean validate){
        if(validate == true){
            if(editText.getText().toString().length() == 0){
                ViewUtils.setError(editText, R.string.validation_edittext_empty);
                validate = false;
            } else if (editText.getText().toString().length() > 65){
                ViewUtils.setError(editText, R.string.validation_edittext_to_big);
                validate = false;
            }
        }
        return validate;
    }
    //endregion
}
