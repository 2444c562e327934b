/*
 * Shows a dialog where a customer switches SMS and email notifications on or off and edits the
 * email address, then saves the choice through the REST service. onCreate reads the customer
 * passed in the "Data" extra, prefills the email field from the first contact of email kind, and
 * sets both switches from the customer's flags. When saving with email on, the address is
 * validated and the email contact is created or updated; only after that succeeds does
 * contactResponseCallback send the notification flags. With email off, the flags are sent
 * directly. A successful flag update shows a green toast and closes the dialog, and any failure
 * goes to the connection-error screen.
 */
package ilg.com.feedback.freedom.serverist;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.johnpersano.supertoasts.SuperToast;

import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Domain.Enums.Subscribe;
import ilg.com.feedback.freedom.serverist.Domain.Json.ContactRequest;
import ilg.com.feedback.freedom.serverist.Domain.Json.ContactResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerSubscribeRequest;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;
import ilg.com.feedback.freedom.serverist.Utils.ValidationUtils;
import ilg.com.feedback.freedom.serverist.Utils.ViewUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SubscribeDialogActivity extends CustomActivity {

    @InjectView(R.id.textViewSubscribeTitle)
    TextView textViewSubscribeTitle;
    @InjectView(R.id.switchSubscribeSms)
    Switch switchSubscribeSms;
    @InjectView(R.id.switchSubscribeEmail)
    Switch switchSubscribeEmail;
    @InjectView(R.id.editTextSubscribeEditMail)
    EditText editTextSubscribeEditMail;
    @InjectView(R.id.textViewSubscribeCancel)
    TextView textViewSubscribeCancel;
    @InjectView(R.id.textViewSubscribeSave)
    TextView textViewSubscribeSave;

    /**
     * The customer passed in with the intent; its id addresses every request, and its contacts are
     * searched for the email entry.
     */
    CustomerResponse customerResponse;
    /**
     * Email found at creation, or an empty string when the customer has no email contact.
     */
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscribe_activity_dialog);
        ButterKnife.inject(this);
        initProgressBar((RelativeLayout) findViewById(R.id.progress));

        // onCreate requires this extra, because every later step reads customerResponse without a
        // null check.
        customerResponse = (CustomerResponse) getIntent().getSerializableExtra("Data");

        email = getEmail(customerResponse);
        // getEmail returns an empty string rather than null, so the field is prefilled only when
        // an email contact exists.
        if (!email.equals("")) {
            editTextSubscribeEditMail.setText(email);
        }
        switchSubscribeSms.setChecked(customerResponse.getSmsNotification());
        switchSubscribeEmail.setChecked(customerResponse.getEmailNotification());

        textViewSubscribeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textViewSubscribeSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an enabled email switch needs a valid address; with email off there is no
                // validation and no contact change.
                if (switchSubscribeEmail.isChecked()) {
                    // Blank or whitespace-only input is caught before the format check, so each
                    // case shows its own error, and no request is sent.
                    if (isEmpty(editTextSubscribeEditMail))
                        ViewUtils.setError(editTextSubscribeEditMail, R.string.validation_edittext_empty);
                    else if (!ValidationUtils.isValidEmail(editTextSubscribeEditMail.getText().toString().trim()))
                        ViewUtils.setError(editTextSubscribeEditMail, R.string.validation_edittext_email);
                    else {
                        // getContactId returns 0 when no email contact exists, which is the value
                        // tested to pick the create path.
                        int contact = getContactId(customerResponse);
                        ContactRequest contactRequest = new ContactRequest();
                        contactRequest.setKind(Subscribe.email.toString());
                        contactRequest.setValue(editTextSubscribeEditMail.getText().toString().trim());
                        // The progress bar is hidden only in the final success callback, after
                        // both the contact request and the flag update.
                        behaviorProgressBar(true);
                        // no existing email contact: create one, otherwise update it
                        if (contact == 0)
                            getRestManager().getRestService(getActivity()).createContact(customerResponse.getId(), contactRequest, contactResponseCallback);
                        else
                            getRestManager().getRestService(getActivity()).updateContact(contact, contactRequest, contactResponseCallback);
                    }
                } else {
                    // The flags are read from the switches at click time and sent without any
                    // contact request.
                    CustomerSubscribeRequest subscribeRequest = new CustomerSubscribeRequest();
                    subscribeRequest.setEmailNotification(switchSubscribeEmail.isChecked());
                    subscribeRequest.setSmsNotification(switchSubscribeSms.isChecked());
                    getRestManager().getRestService(getActivity()).updateCustomerSubscribe(customerResponse.getId(), subscribeRequest, new Callback<CustomerResponse>() {
                        @Override
                        public void success(CustomerResponse customerResponses, Response response) {
                            behaviorProgressBar(false);
                            final SuperToast superToast = new SuperToast(getActivity());
                            superToast.setBackground(SuperToast.Background.GREEN);
                            superToast.setTextColor(SuperToast.Background.WHITE);
                            superToast.setText(StringUtils.getString(getActivity(), R.string.subscribe_save_success));
                            superToast.show();
                            finish();
                        }

                        @Override
                        public void failure(RetrofitError error) {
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

    }

    /**
     * Scans the contacts in order and returns the value of the first one whose kind equals the
     * email enum's name. For example, contacts [phone, email "a@b", email "c@d"] give "a@b". A
     * null list, an empty list or no match all give "".
     */
    private String getEmail(CustomerResponse customerResponse) {
        String email = "";
        List<CustomerResponse.Contact> contacts = customerResponse.getContacts();
        if (contacts != null) {
            if (contacts.size() > 0) {
                for (CustomerResponse.Contact contact : contacts) {
                    if (contact.getKind().equals(Subscribe.email.toString())) {
                        email = contact.getValue();
                        break;
                    }
                }
            }
        }
        return email;
    }

    /**
     * Same search as getEmail, but it returns the contact's id. 0 is the not-found value that the
     * save handler tests.
     */
    private int getContactId(CustomerResponse customerResponse) {
        int id = 0;
        List<CustomerResponse.Contact> contacts = customerResponse.getContacts();
        if (contacts != null) {
            if (contacts.size() > 0) {
                for (CustomerResponse.Contact contact : contacts) {
                    if (contact.getKind().equals(Subscribe.email.toString())) {
                        id = contact.getId();
                        break;
                    }
                }
            }
        }
        return id;
    }

    /**
     * Trims before measuring, so input of only spaces counts as empty.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() == 0;
    }


    /**
     * Shared by the create and update contact calls. Once the email contact is saved, it sends the
     * notification flags read from the switches at that moment, so the customer's flags are
     * updated only after the contact request succeeds.
     */
    Callback<ContactResponse> contactResponseCallback = new Callback<ContactResponse>() {
        @Override
        public void success(ContactResponse contactResponse, Response response) {
            CustomerSubscribeRequest subscribeRequest = new CustomerSubscribeRequest();
            subscribeRequest.setEmailNotification(switchSubscribeEmail.isChecked());
            subscribeRequest.setSmsNotification(switchSubscribeSms.isChecked());
            // Same flag update and success handling as the email-off branch in onCreate.
            getRestManager().getRestService(getActivity()).updateCustomerSubscribe(customerResponse.getId(), subscribeRequest, new Callback<CustomerResponse>() {
                @Override
                public void success(CustomerResponse customerResponses, Response response) {
                    behaviorProgressBar(false);
                    final SuperToast superToast = new SuperToast(getActivity());
                    superToast.setBackground(SuperToast.Background.GREEN);
                    superToast.setTextColor(SuperToast.Background.WHITE);
                    superToast.setText(StringUtils.getString(getActivity(), R.string.subscribe_save_success));
                    superToast.show();
                    finish();
                }

                @Override
                public void failure(RetrofitError error) {
                    goToErrorConnection();
                }
            });
        }

        @Override
        public void failure(RetrofitError error) {
            // A failed contact request ends the chain, so the notification flags are not sent.
            goToErrorConnection();
        }
    };
}
