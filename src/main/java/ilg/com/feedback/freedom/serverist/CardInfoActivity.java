/*
 * Shows one customer's card details. The customer arrives as the serialized extra "Data". onCreate
 * loads the stored terminal to get its currency and wires buttons to the subscribe, history and
 * foundation screens. onStart builds a custom action bar and requests the customer's statistics;
 * only a successful response fills in the bonus, name, birthday, sex and phone and hides the
 * progress bar, while a failure goes to the connection-error flow. The helper methods turn the
 * customer's optional fields and its contact and identifier lists into display strings, falling
 * back to empty text or a placeholder resource.
 */
package ilg.com.feedback.freedom.serverist;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Domain.Enums.Identifier;
import ilg.com.feedback.freedom.serverist.Domain.Enums.Subscribe;
import ilg.com.feedback.freedom.serverist.Domain.Intent.HistoryData;
import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerStatisticResponse;
import ilg.com.feedback.freedom.serverist.Navigation.Navigation;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;

import java.sql.SQLException;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CardInfoActivity extends CustomActivity {

    @InjectView(R.id.textViewCardInfoSubscribe) TextView textViewCardInfoSubscribe;
    @InjectView(R.id.textViewCardInfoHistory) TextView textViewCardInfoHistory;
    @InjectView(R.id.textViewCardInfoBonus) TextView textViewCardInfoBonus;
    @InjectView(R.id.textViewCardInfoFio) TextView textViewCardInfoFio;
    @InjectView(R.id.textViewCardInfoBirthday) TextView textViewCardInfoBirthday;
    @InjectView(R.id.textViewCardInfoMale) TextView textViewCardInfoMale;
    @InjectView(R.id.textViewCardInfoPhone) TextView textViewCardInfoPhone;
    @InjectView(R.id.imageViewCardInfoAdd) ImageView imageViewCardInfoAdd;
    @InjectView(R.id.textViewCardInfoGood) TextView textViewCardInfoGood;

    /**
     * Loaded from the database by the id saved in preferences; it stays null if the query throws.
     */
    Terminal terminal;
    String currency;

    /**
     * The customer passed in the intent. Every click handler and the statistics callback read it
     * without a null check, so the "Data" extra is required.
     */
    CustomerResponse customerResponse;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.card_info_activity);
            // Injection has to follow setContentView so the layout's views exist; the listeners
            // below depend on the injected fields.
            ButterKnife.inject(this);

            initProgressBar((RelativeLayout)findViewById(R.id.progress));

            customerResponse = (CustomerResponse) getIntent().getSerializableExtra("Data");

            // A failed query only prints the stack trace and leaves terminal null, which the
            // currency line below handles.
            int terminalId = Preferences.loadIntData(this, "Id");
            try {
                terminal = getDatabaseManager().getHelper().getTerminalDao().queryForId(terminalId);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Read once here and reused later by the statistics callback; empty when no terminal
            // is stored under the id.
            currency = terminal == null ? "" : terminal.getCurrencyshort();

            textViewCardInfoSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigation.goTo(Navigation.SUBSCRIBE, customerResponse, getActivity());
                }
            });

            textViewCardInfoHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // History opens for this customer with no sum or date bounds; each of the four
                    // filters is set to null explicitly.
                    HistoryData historyData = new HistoryData();
                    historyData.setCustomerId(customerResponse.getId());
                    historyData.setStartSum(null);
                    historyData.setStopsSum(null);
                    historyData.setStartDate(null);
                    historyData.setStopDate(null);
                    Navigation.goTo(Navigation.HISTORY, historyData, getActivity());
                }
            });

            textViewCardInfoGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigation.goTo(Navigation.FOUNDATION, customerResponse, getActivity());
                }
            });

            imageViewCardInfoAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        @Override
        protected void onStart() {
            super.onStart();

            // The progress bar stays visible until the statistics request succeeds; the failure
            // path does not hide it here.
            behaviorProgressBar(true);

            // Turning off the default icon and title leaves only the inflated custom view in the
            // bar.
            ActionBar mActionBar = getActionBar();
            mActionBar.setDisplayShowHomeEnabled(false);
            mActionBar.setDisplayShowTitleEnabled(false);

            LayoutInflater mInflater = LayoutInflater.from(this);
            View mCustomView = mInflater.inflate(R.layout.new_order_actionbar, null);
            mActionBar.setCustomView(mCustomView);
            mActionBar.setDisplayShowCustomEnabled(true);

            ImageView imageViewLeft = (ImageView) mActionBar.getCustomView()
                    .findViewById(R.id.imageViewActionBarLeftIcon);
            ImageView imageViewRight = (ImageView) mActionBar.getCustomView()
                    .findViewById(R.id.imageViewActionBarRightIcon);
            TextView title = (TextView) mActionBar.getCustomView()
                    .findViewById(R.id.textViewNewOrderActionBarTitle);

            // The title is the resource text followed directly by the card number from getCard, or
            // by nothing when the customer has no card identifier.
            title.setText(StringUtils.getString(getActivity(), R.string.card_info_actionbar) + getCard(customerResponse));

            // Only the left icon is used, as a back button; INVISIBLE keeps the right icon's space
            // in the layout but hides it.
            imageViewRight.setVisibility(View.INVISIBLE);

            Picasso.with(getActivity()).load(R.drawable.back).into(imageViewLeft);

            imageViewLeft.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // This runs on every onStart, so returning to the screen fetches the statistics again.
            // On Android, Retrofit 1 callbacks run on the main thread, so the views can be set
            // directly inside them.
            getRestManager().getRestService(getActivity()).getCustomerStatistic(customerResponse.getId(),
                    new Callback<CustomerStatisticResponse>() {
                        @Override
                        public void success(CustomerStatisticResponse customerStatisticResponse, Response response) {

                            // Shows the total, a space, then the currency read in onCreate. For
                            // example, a total of 150 with currency "USD" gives "150 USD"; with no
                            // terminal it gives "150 ".
                            textViewCardInfoBonus.setText(customerStatisticResponse.getTotalAccount()+" " + currency);

                            textViewCardInfoFio.setText(getFio(customerResponse));

                            // The birthday is shown as received. When it is null or empty, the
                            // view keeps whatever text the layout gave it.
                            if(customerResponse.getBirthday() != null && !customerResponse.getBirthday().equals(""))
                                textViewCardInfoBirthday.setText(customerResponse.getBirthday());

                            textViewCardInfoMale.setText(getSex(customerResponse, getActivity()));

                            textViewCardInfoPhone.setText(getPhone(customerResponse, getActivity()));

                            behaviorProgressBar(false);

                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // On any request failure the detail fields stay unset and control
                            // passes to goToErrorConnection.
                            goToErrorConnection();
                        }
                    });
        }

    /**
     * Joins first name, last name and patronymic in that order, putting a space before each of the
     * last two only when it is present. For example, first "Anna", no last name and patronymic
     * "Petrovna" give "Anna Petrovna". A missing first name leaves a leading space, and all three
     * missing give an empty string.
     */
    private String getFio(CustomerResponse customerResponse){
            String firstName = "", lastName = "", patronymic = "";

            if(customerResponse.getFirstName() != null && !customerResponse.getFirstName().equals(""))
                firstName = customerResponse.getFirstName();

            if(customerResponse.getLastName() != null && !customerResponse.getLastName().equals(""))
                lastName = " " + customerResponse.getLastName();

            if(customerResponse.getPatronymic() != null && !customerResponse.getPatronymic().equals(""))
                patronymic = " " + customerResponse.getPatronymic();

            return firstName + lastName + patronymic;
        }



        /**
         * Maps "m" and "f" to their string resources, and a null or empty gender to the
         * R.string.text placeholder. Any other non-empty value returns an empty string.
         */
        private String getSex(CustomerResponse customerResponse, Context context){
            String sex = "";

            if(customerResponse.getGender() != null && !customerResponse.getGender().equals("")) {
                String gender = customerResponse.getGender();
                if (gender.equals("m"))
                    sex = StringUtils.getString(context, R.string.card_info_m);
                else if (gender.equals("f"))
                    sex = StringUtils.getString(context, R.string.card_info_f);
            } else
                sex = StringUtils.getString(context, R.string.text);

            return sex;
        }

        private String getPhone(CustomerResponse customerResponse, Context context){
            // Starts from the placeholder, which is returned unchanged when there are no contacts
            // or none of kind mobile or phone.
            String phone = StringUtils.getString(context, R.string.text);

            List<CustomerResponse.Contact> contacts = customerResponse.getContacts();
            if(contacts != null && contacts.size() > 0){
                // The first mobile or phone contact wins
                for (CustomerResponse.Contact contact: contacts)
                    if(contact.getKind().equals(Subscribe.mobile.toString()))
                        return contact.getValue();
                    else if(contact.getKind().equals(Subscribe.phone.toString())) {
                        // A phone contact ends the loop, so a mobile contact listed after it is
                        // never reached. For example, contacts [email, phone, mobile] return the
                        // phone value.
                        phone = contact.getValue();
                        break;
                    }
            }

            return phone;
        }

    /**
     * Returns the value of the first identifier whose kind equals the name of Identifier.card, or
     * an empty string when the list is null, empty or has no card.
     */
    String getCard(CustomerResponse customerResponse){
        String card = "";

        List<CustomerResponse.Identifier> identifiers = customerResponse.getIdentifiers();

        if(identifiers != null && identifiers.size() > 0)
            for (CustomerResponse.Identifier identifier: identifiers)
                if(identifier.getKind().equals(Identifier.card.toString())){
                    card = identifier.getValue();
                    break;
                }
        return card;
    }
}
