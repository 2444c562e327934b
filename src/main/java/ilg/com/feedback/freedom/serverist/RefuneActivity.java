/*
 * Collects a refund amount for one purchase and submits it. onCreate takes the PurchaseResponse
 * from the "Data" extra and wires two actions: cancel closes the screen, and confirm validates the
 * text, builds a RefundRequest with the purchase id and sum, shows the progress bar and posts the
 * request. On a non-null response it navigates to the purchase screen with the same purchase. A
 * failure hands off to goToErrorConnection.
 */
package ilg.com.feedback.freedom.serverist;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Domain.Json.PurchaseResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.RefundRequest;
import ilg.com.feedback.freedom.serverist.Domain.Json.RefundResponse;
import ilg.com.feedback.freedom.serverist.Navigation.Navigation;
import ilg.com.feedback.freedom.serverist.Utils.ValidationUtils;
import ilg.com.feedback.freedom.serverist.Utils.ViewUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RefuneActivity extends CustomActivity {

    PurchaseResponse purchaseResponse;

    @InjectView(R.id.editTextRefune)
    EditText editTextRefune;

    @InjectView(R.id.textViewRefuneCancel)
    TextView textViewRefuneCancel;

    @InjectView(R.id.textViewRefuneDoRefune)
    TextView textViewRefuneDoRefune;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refune_activity_dialog);
        ButterKnife.inject(this);
        initProgressBar((RelativeLayout) findViewById(R.id.progress));
        purchaseResponse = (PurchaseResponse) getIntent().getSerializableExtra("Data");

        textViewRefuneCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textViewRefuneDoRefune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length check runs first and shows its own error, so the sum check is
                // reached only for text of 1 to 65 characters.
                if (editTextValidate(editTextRefune, true) && ValidationUtils.isValidSum(editTextRefune.getText().toString())) {
                    RefundRequest refundRequest = new RefundRequest();
                    refundRequest.setPurchaseId(purchaseResponse.getId());
                    // The text is parsed as a decimal int, which isValidSum has checked.
                    refundRequest.setSum(Integer.valueOf(editTextRefune.getText().toString()));
                    behaviorProgressBar(true);
                    // After any success the progress bar is hidden, including when the body is
                    // null, in which case the screen stays open.
                    getRestManager().getRestService(getActivity()).createRefund(refundRequest, new Callback<RefundResponse>() {
                        @Override
                        public void success(RefundResponse refundResponse, Response response) {
                            if (refundResponse != null) {
                                // Passes the unchanged purchase along, not the refund response.
                                Navigation.goTo(Navigation.PURCHASE, purchaseResponse, getActivity());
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
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Returns false without setting an error when isValid is already false. Otherwise it sets an
     * error on the field itself for empty text or for text longer than 65 characters, and returns
     * false. So "" and a 66-character string fail, while 1 to 65 characters pass.
     */
    private boolean editTextValidate(EditText editText, boolean isValid) {
        if (isValid && editText.getText().toString().length() == 0) {
            ViewUtils.setError(editText, R.string.validation_edittext_empty);
            isValid = false;
        } else if (isValid && editText.getText().toString().length() > 65) {
            ViewUtils.setError(editText, R.string.validation_edittext_to_big);
            isValid = false;
        }
        return isValid;
    }

}
