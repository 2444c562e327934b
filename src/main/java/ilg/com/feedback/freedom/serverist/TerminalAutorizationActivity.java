/*
 * Collects terminal and user credentials for a Terminal received in the intent and signs in over
 * REST. On success it fetches the profile and then the node to fill the terminal's fio and
 * company, saves it through the DAO and moves to the new order screen. Failed sign-ins lower an
 * attempt counter kept in Preferences. When the counter reaches zero, a lockout end time is stored
 * and a TimeOutTimer counts down in the error text view. loadTimer resumes that countdown on the
 * next onCreate, and a successful sign-in clears both stored values through dropTimeout.
 */
package ilg.com.feedback.freedom.serverist;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.johnpersano.supertoasts.SuperToast;

import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Domain.Json.AutorizationRequest;
import ilg.com.feedback.freedom.serverist.Domain.Json.AutorizationResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.NodeResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.ProfilesResponse;
import ilg.com.feedback.freedom.serverist.Navigation.Navigation;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;
import ilg.com.feedback.freedom.serverist.Services.Rest.RestManager;
import ilg.com.feedback.freedom.serverist.Services.Timers.TimeOutTimer;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;
import ilg.com.feedback.freedom.serverist.Utils.ViewUtils;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TerminalAutorizationActivity extends CustomActivity{

    @InjectView(R.id.textViewTAStep)
    TextView textViewTAStep;

    @InjectView(R.id.textViewTATitle)
    TextView textViewTATitle;

    @InjectView(R.id.textViewTASubtitle)
    TextView textViewTASubtitle;

    @InjectView(R.id.editTextTATerminalLogin)
    EditText editTextTATerminalLogin;

    @InjectView(R.id.editTextTATerminalPass)
    EditText editTextTATerminalPass;

    @InjectView(R.id.editTextTAUserLogin)
    EditText editTextTAUserLogin;

    @InjectView(R.id.editTextTAUserPass)
    EditText editTextTAUserPass;

    @InjectView(R.id.switchTA)
    Switch switchTA;

    @InjectView(R.id.textViewTAError)
    TextView textViewTAError;

    @InjectView(R.id.buttonTANext)
    Button buttonTANext;

    /**
     * Created either by loadTimer or by a failed sign-in that starts the lockout; onStop cancels
     * it.
     */
    TimeOutTimer timer;
    /**
     * Kept as a field so the anonymous click listener can chain editTextValidate calls through it.
     */
    boolean allValide;
    /**
     * The one Terminal object the whole flow fills in; the sign-in callbacks change it and then
     * save it and hand it to Navigation.
     */
    Terminal terminal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terminal_autorization_activity);
        ButterKnife.inject(this);
        // The launching screen must put a Terminal under "Data"; a missing extra gives null and
        // the next line would throw.
        terminal = (Terminal) getIntent().getSerializableExtra("Data");
        if(terminal.getTerminallogin() != null){
            editTextTATerminalLogin.setText(terminal.getTerminallogin());
        }
        if(terminal.getTerminalpass() != null){
            editTextTATerminalPass.setText(terminal.getTerminalpass());
        }
        // User credentials are only refilled when auto-authorize was on, because a successful
        // sign-in with it off clears them before saving.
        if(terminal.isAutoautorize()){
            switchTA.setChecked(true);
            if(terminal.getUserlogin() != null){
                editTextTAUserLogin.setText(terminal.getUserlogin());
            }
            if(terminal.getUserpass() != null){
                editTextTAUserPass.setText(terminal.getUserpass());
            }
        }
        // The listeners are added after the prefill above, so those setText calls do not run
        // afterTextChanged; the button keeps its layout look until the first edit.
        editTextTATerminalLogin.addTextChangedListener(watcher);
        editTextTATerminalPass.addTextChangedListener(watcher);
        editTextTAUserLogin.addTextChangedListener(watcher);
        editTextTAUserPass.addTextChangedListener(watcher);
        // Starts with the error text hidden; loadTimer on the next line shows it again if a
        // lockout is still running.
        behaviorButtonErrorVisiblr(false);
        loadTimer();
        buttonTANext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each editTextValidate call passes the running result on, and a field is skipped
                // once an earlier one failed, so only the first bad field gets an error. Example:
                // with an empty terminal login, that field is marked and the other three are not
                // checked.
                allValide = true;
                allValide = editTextValidate(editTextTATerminalLogin, allValide);
                allValide = editTextValidate(editTextTATerminalPass, allValide);
                allValide = editTextValidate(editTextTAUserLogin, allValide);
                allValide = editTextValidate(editTextTAUserPass, allValide);
                if(allValide){
                    // The entered values are written into terminal before the request, including
                    // the auto-authorize flag that the success callback reads.
                    terminal.setTerminallogin(editTextTATerminalLogin.getText().toString());
                    terminal.setTerminalpass(editTextTATerminalPass.getText().toString());
                    terminal.setUserlogin(editTextTAUserLogin.getText().toString());
                    terminal.setUserpass(editTextTAUserPass.getText().toString());
                    terminal.setAutoautorize(switchTA.isChecked());
                    // A password-grant request: the terminal login and pass act as client id and
                    // secret, and the user login and pass as username and password.
                    AutorizationRequest dto = new AutorizationRequest();
                    dto.setClientId(terminal.getTerminallogin());
                    dto.setClientSecret(terminal.getTerminalpass());
                    dto.setUsername(terminal.getUserlogin());
                    dto.setPassword(terminal.getUserpass());
                    dto.setGrantType(RestManager.GRANT_TYPE_PASSWORD);
                    getRestManager().getRestServiceAutorization().doAutorization(dto, new Callback<AutorizationResponse>() {
                        @Override
                        public void success(AutorizationResponse autorizationResponse, Response response) {
                            // The first thing done on success is resetting the attempt counter and
                            // the lockout end date, so earlier failures no longer count.
                            dropTimeout();
                            Preferences.saveData(getActivity(), "Token", autorizationResponse.getAccessToken());
                            Preferences.saveData(getActivity(), "Refresh_Token", autorizationResponse.getRefreshToken());
                            Preferences.saveIntData(getActivity(), "user_id", autorizationResponse.getUserId());
                            // Without auto-authorize the user credentials are dropped here, so the
                            // DAO save further on does not store them.
                            if(!terminal.isAutoautorize()){
                                terminal.setUserlogin(null);
                                terminal.setUserpass(null);
                            }
                            // A chain of calls: the profile gives the user name and a node id, and
                            // that id is used for the node request whose name becomes the company.
                            getRestManager().getRestService(getActivity()).getProfile(new Callback<ProfilesResponse>() {
                                @Override
                                public void success(ProfilesResponse profilesResponse, Response response) {
                                    int node_id = profilesResponse.getClientApplication().getNodeId();
                                    String fio = profilesResponse.getUser().getName();
                                    terminal.setFio(fio);
                                    getRestManager().getRestService(getActivity()).getNode(node_id, new Callback<NodeResponse>() {
                                        @Override
                                        public void success(NodeResponse nodeResponse, Response response) {
                                            String name = nodeResponse.getName();
                                            try {
                                                terminal.setCompany(name);
                                                // The id returned by save is kept under "Id". If
                                                // saving throws SQLException, only the stack trace
                                                // is printed and no navigation happens.
                                                int id = DatabaseManager.getInstance().getHelper().getTerminalDao().save(terminal);
                                                Preferences.saveIntData(getActivity(), "Id", id);
                                                Navigation.goTo(Navigation.NEW_ORDER, terminal, getActivity());
                                            } catch (SQLException e){
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            // A failure in the profile or node step goes to the
                                            // connection error screen and leaves the attempt
                                            // counter unchanged.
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

                        @Override
                        public void failure(RetrofitError error) {
                            // Network errors carry no response
                            if(error.getResponse() != null){
                                // Logs the HTTP reason, body mime type and status code for a
                                // failed request that got a server reply.
                                Log.w(getClass().getSimpleName(), error.getResponse().getReason());
                                if(error.getResponse().getBody() != null){
                                    Log.w(getClass().getSimpleName(), error.getResponse().getBody().mimeType());
                                }
                                Log.w(getClass().getSimpleName(), String.valueOf(error.getResponse().getStatus()));
                            }
                            // Shows the Retrofit error message in an orange toast, whether the
                            // failure came from the network or from the server.
                            SuperToast superToast = new SuperToast(getActivity());
                            superToast.setBackground(SuperToast.Background.ORANGE);
                            superToast.setTextColor(getResources().getColor(R.color.white));
                            superToast.setText(error.getMessage());
                            superToast.show();
                            // Counting from an unset value (-1, read as 5), five failures in a row
                            // lower the counter through 4, 3, 2, 1 to 0. The fifth failure
                            // therefore starts the lockout.
                            decrementCountTimeout();
                            if(isStartTimeout()){
                                // The end time is stored before the timer starts, so a recreated
                                // activity can resume the countdown through loadTimer.
                                long time = TimeOutTimer.createFutureDateTime();
                                Preferences.saveLongData(getActivity(), "Timeout_to_date", time);
                                Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());
                                calendar.setTimeInMillis(time);
                                // The timer runs for the time left until the stored end, ticks
                                // every TimeOutTimer.INTERVAL and writes into the error text view.
                                timer = new TimeOutTimer(TimeOutTimer.createDeltaTime(calendar), TimeOutTimer.INTERVAL, textViewTAError, getActivity());
                                timer.start();
                            } else {
                                // Otherwise the view shows how many attempts are left, e.g. 4
                                // after the first failure.
                                textViewTAError.setText(StringUtils.getString(getActivity(), R.string.terminal_timeout_1) + " " + getCountTimeout() + " " + StringUtils.getString(getActivity(), R.string.terminal_timeout_2));
                            }
                            behaviorButtonErrorVisiblr(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Only changes how the Next button looks: green with white text when all four fields are
     * non-empty, greyed otherwise. Clicking still runs the full validation.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            if(editTextTATerminalLogin.getText().toString().length() > 0 && editTextTATerminalPass.getText().toString().length() > 0
                    && editTextTAUserLogin.getText().toString().length() > 0 && editTextTAUserPass.getText().toString().length() > 0){
                buttonTANext.setBackgroundResource(R.drawable.button_green);
                buttonTANext.setTextColor(getResources().getColor(R.color.white));
            } else {
                buttonTANext.setBackgroundResource(R.drawable.button_unactive);
                buttonTANext.setTextColor(getResources().getColor(R.color.overlay));
            }
        }
    };

    /**
     * Uses INVISIBLE rather than GONE, so the error text keeps its space and the layout does not
     * shift when it appears.
     */
    private void behaviorButtonErrorVisiblr(boolean change){
        if(change){
            textViewTAError.setVisibility(View.VISIBLE);
        } else {
            textViewTAError.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing once allValide is already false. Otherwise it accepts 1 to 65 characters: an
     * empty field or one of 66 or more gets an error and returns false.
     */
    private boolean editTextValidate(EditText editText, boolean allValide){
        if(allValide){
            if(editText.getText().toString().length() == 0){
                ViewUtils.setError(editText, R.string.validation_edittext_empty);
                allValide = false;
            } else if(editText.getText().toString().length() > 65){
                ViewUtils.setError(editText, R.string.validation_edittext_to_big);
                allValide = false;
            }
        }
        return allValide;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the running countdown stops; the stored end time stays in Preferences for
        // loadTimer.
        if(timer != null) timer.cancel();
    }

    /**
     * -1 means no counter has been stored yet and is read as the default of 5 attempts.
     */
    private int getCountTimeout(){
        int count = Preferences.loadIntData(getActivity(), "Count_before_timeout");
        if(count == -1){
            count = 5;
        }
        return count;
    }

    /**
     * After a lockout has started, the counter is 0, so a further failure stores -1. That value
     * reads as unset, and the message then shows 5 attempts again.
     */
    private void decrementCountTimeout(){
        int count = Preferences.loadIntData(getActivity(), "Count_before_timeout");
        if(count == -1){
            count = 5;
        }
        count--;
        Preferences.saveIntData(getActivity(), "Count_before_timeout", count);
    }

    /**
     * True only when the stored counter is exactly 0; -1 and positive values do not start a
     * lockout.
     */
    private boolean isStartTimeout(){
        boolean flag = false;
        int count = Preferences.loadIntData(getActivity(), "Count_before_timeout");
        if(count == 0){
            flag = true;
        }
        return flag;
    }

    /**
     * Writes the -1 "unset" value to both keys, which getCountTimeout and loadTimer treat as no
     * failures and no lockout.
     */
    private void dropTimeout(){
        Preferences.saveIntData(getActivity(), "Count_before_timeout", -1);
        Preferences.saveLongData(getActivity(), "Timeout_to_date", -1);
    }

    /**
     * With a stored end time that TimeOutTimer.isActualTiming accepts, shows the error text and
     * restarts the countdown for the remaining time. A stored end time it rejects is cleared
     * together with the counter.
     */
    private void loadTimer(){
        long timeoutDate = Preferences.loadLongData(getActivity(), "Timeout_to_date");
        if(timeoutDate != -1){
            Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(timeoutDate);
            if(TimeOutTimer.isActualTiming(calendar)){
                behaviorButtonErrorVisiblr(true);
                timer = new TimeOutTimer(TimeOutTimer.createDeltaTime(calendar), TimeOutTimer.INTERVAL, textViewTAError, getActivity());
                timer.start();
            } else {
                dropTimeout();
            }
        }
    }

}
