/*
 * Lets a customer pick a charity foundation and a percentage, then sends the choice to the server.
 * onCreate binds the views, reads the customer from the intent, loads the stored terminal and
 * fills the percent spinner. onStart fetches the foundation list and then the customer's current
 * choice, builds the foundation adapter and preselects both spinners. The save button reads
 * foundationsAdapter, so it needs onStart's two requests to have succeeded first. The progress bar
 * is shown while each request runs and hidden when it succeeds.
 */
package ilg.com.feedback.freedom.serverist;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.johnpersano.supertoasts.SuperToast;

import ilg.com.feedback.freedom.serverist.Components.Adapters.FoundationsAdapter;
import ilg.com.feedback.freedom.serverist.Components.Adapters.PercentAdapter;
import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.FoundationRequest;
import ilg.com.feedback.freedom.serverist.Domain.Json.FoundationResponse;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FoundationDialogActivity extends CustomActivity {

    /**
     * foundationsAdapter is null until both requests in onStart succeed; percentAdapter is set in
     * onCreate.
     */
    FoundationsAdapter                            foundationsAdapter;
    PercentAdapter                                percentAdapter;

    /**
     * Its id keys the lookup in onStart and the update on save.
     */
    CustomerResponse                              customerResponse;
    Terminal                                      terminal;

    @InjectView(R.id.spinnerFounders)  Spinner    spinnerFounders;
    @InjectView(R.id.spinnerProc)      Spinner    spinnerProc;
    @InjectView(R.id.textViewFoundCancel) TextView  textViewFoundCancel;
    @InjectView(R.id.textViewFoundSave)   TextView  textViewFoundSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_activity_dialog);
        ButterKnife.inject(this);

        initProgressBar((RelativeLayout) findViewById(R.id.progress));

        // The caller must put a serializable CustomerResponse under "Data", since every request
        // reads its id.
        customerResponse = (CustomerResponse) getIntent().getSerializableExtra("Data");
        int terminalId = Preferences.loadIntData(this, "Id");
        // A failed query is only printed, so terminal stays null and the screen carries on.
        try {
            terminal = getDatabaseManager().getHelper().getTerminalDao().queryForId(terminalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The percent values are local, so this adapter exists before any request and onStart can
        // look up positions in it.
        percentAdapter = new PercentAdapter(getActivity(), initPersents());
        spinnerProc.setAdapter(percentAdapter);

        textViewFoundCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        textViewFoundSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                behaviorProgressBar(true);
                final FoundationRequest foundationRequest = new FoundationRequest();
                // Position 0 is the placeholder with a null id added in onStart, so choosing it
                // leads to the else branch.
                FoundationResponse responseNow = foundationsAdapter.getItem(spinnerFounders.getSelectedItemPosition());
                // A real foundation sends its id and the chosen percent parsed from its text, for
                // example "15" becomes 15. The placeholder, or an id of 0, sends foundation 0 with
                // percent 5, the first value in the percent list.
                if (responseNow.getId() != null && responseNow.getId() != 0) {
                    foundationRequest.setCharityFoundationId(responseNow.getId());
                    String percentNow  = percentAdapter.getItem(spinnerProc.getSelectedItemPosition());
                    foundationRequest.setCharityPercent(Integer.parseInt(percentNow));
                } else {
                    foundationRequest.setCharityFoundationId(0);
                    foundationRequest.setCharityPercent(5);
                }
                // The screen closes only on success. On failure the error text is shown and the
                // dialog stays open for another try.
                getRestManager().getRestService(getActivity()).updateCustomerFoundation(customerResponse.getId(), foundationRequest, new Callback<CustomerResponse>() {
                    @Override
                    public void success(CustomerResponse customerResponse, Response response) {
                        // The callback's customerResponse parameter hides the field of the same
                        // name, and the field is not updated from the reply.
                        SuperToast toast = new SuperToast(FoundationDialogActivity.this.getActivity() );
                        toast.setBackground(SuperToast.Background.ORANGE);
                        toast.setTextColor(SuperToast.Background.WHITE);
                        toast.setText(StringUtils.getString(FoundationDialogActivity.this.getActivity(), R.string.found_save_success));
                        toast.show();
                        behaviorProgressBar(false);
                        FoundationDialogActivity.this.finish();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.w(getClass().getSimpleName(), "Retrofit error " + error.getMessage());
                        SuperToast toast = new SuperToast(FoundationDialogActivity.this.getActivity() );
                        toast.setBackground(SuperToast.Background.ORANGE);
                        toast.setTextColor(SuperToast.Background.WHITE);
                        toast.setText(error.getMessage());
                        toast.show();
                        behaviorProgressBar(false);
                    }
                });

            }
        });


    }

    /**
     * This runs on every start, so returning to the screen reloads the list and resets the
     * selections from the server. The customer request is nested inside the foundation callback,
     * so both results are at hand when the adapter is built. Either failure goes to
     * goToErrorConnection, and this code does not hide the progress bar in that case.
     */
    @Override
    protected void onStart() {
        super.onStart();
        behaviorProgressBar(true);
        getRestManager().getRestService(getActivity()).getFoundations(new Callback<FoundationResponse[]>() {
            @Override
            public void success(final FoundationResponse[] foundationResponses, Response response) {
                getRestManager().getRestService(getActivity()).getCustomerById(customerResponse.getId(), new Callback<CustomerResponse>() {
                    @Override
                    public void success(CustomerResponse customerResponse, Response response) {
                        // The list starts with a placeholder whose id is null and whose name is
                        // the found_zero string, followed by the server's foundations in order. A
                        // server array of 3 items gives 4 rows, and server item i sits at position
                        // i+1.
                        List<FoundationResponse> responses = new ArrayList<FoundationResponse>();
                        FoundationResponse furstElement = new FoundationResponse();
                        furstElement.setId(null);
                        furstElement.setName(StringUtils.getString(FoundationDialogActivity.this.getActivity(), R.string.found_zero));
                        responses.add(furstElement);
                        responses.addAll( Arrays.asList(foundationResponses) );
                        foundationsAdapter = new FoundationsAdapter(FoundationDialogActivity.this.getActivity(), responses);
                        spinnerFounders.setAdapter(foundationsAdapter);
                        // A saved choice is matched by foundation id in one adapter and by the
                        // percent's decimal text in the other. For example, percent 25 is looked
                        // up as "25", which is at position 4. With no saved choice, both spinners
                        // go back to their first rows: the placeholder and 5.
                        if (customerResponse.getCharityFoundationId() != null && customerResponse.getCharityFoundationId() != 0) {
                            int foundPosition = foundationsAdapter.getPosition(customerResponse.getCharityFoundationId().intValue());
                            int persentPosition = percentAdapter.getPosition(String.valueOf(customerResponse.getCharityPercent()));
                            spinnerFounders.setSelection(foundPosition);
                            foundationsAdapter.notifyDataSetChanged();
                            spinnerProc.setSelection(persentPosition);
                            percentAdapter.notifyDataSetChanged();
                        } else {
                            spinnerFounders.setSelection(0);
                            foundationsAdapter.notifyDataSetChanged();
                            spinnerProc.setSelection(0);
                            percentAdapter.notifyDataSetChanged();
                        }
                        behaviorProgressBar(false);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        goToErrorConnection();
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                goToErrorConnection();
            }
        });

    }

    /**
     * Builds the strings "5" to "100" in steps of 5. That is exactly 20 values, so 5 goes to index
     * 0 and 100 to index 19. If the step or the bounds change, the array size must still equal
     * (100-5)/5+1 for the loop to stay inside it.
     */
    private List<String> initPersents(){
        String[] persents = new String[20];
        int percent = 5;
        int counter = 0;
        while (percent <= 100) {
            Log.w(getClass().getSimpleName(), String.valueOf(percent));
            persents[counter] = String.valueOf(percent);
            percent += 5;
            counter++;
        }
        // Arrays.asList returns a fixed-size list backed by the array.
        return Arrays.asList(persents);
    }
}
