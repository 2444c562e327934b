/*
 * Presents a search form for a customer's history: a card number, a lower and an upper sum, and a
 * start and stop date-time. onCreate binds the views, loads the stored terminal for the navigation
 * drawer and wires the search button. onStart resets both calendars to a one-day window ending
 * now, fills the four labels, and wires the pickers, the drawer toggle and a scanner launch. The
 * picker listeners write into the two shared calendars, which the search button later checks and
 * formats. A successful search looks up the card through the REST service and navigates to history
 * with the first customer's id, both sums and the formatted range.
 */
package ilg.com.feedback.freedom.serverist;

import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.johnpersano.supertoasts.SuperToast;

import ilg.com.feedback.freedom.serverist.Components.Adapters.NavigationDrawerAdapter;
import ilg.com.feedback.freedom.serverist.Components.Pickers.DatePickerFragment;
import ilg.com.feedback.freedom.serverist.Components.Pickers.TimePickerFragment;
import ilg.com.feedback.freedom.serverist.Components.Templates.CustomFragmentActivity;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Domain.Intent.HistoryData;
import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerResponse;
import ilg.com.feedback.freedom.serverist.Navigation.Navigation;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;
import ilg.com.feedback.freedom.serverist.Utils.ValidationUtils;
import ilg.com.feedback.freedom.serverist.Utils.ViewUtils;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchActivity extends CustomFragmentActivity
{

    /**
     * Assigned by ButterKnife.inject in onCreate; the fields are package-private so the generated
     * injector can write them.
     */
    @InjectView(R.id.editTextSearchCard)
    EditText editTextSearchCard;
    @InjectView(R.id.editTextSearchStartSum)
    EditText editTextSearchStartSum;
    @InjectView(R.id.editTextSearchStopSum)
    EditText editTextSearchStopSum;
    @InjectView(R.id.textViewSearchDateStart)
    TextView textViewSearchDateStart;
    @InjectView(R.id.textViewSearchTimeStart)
    TextView textViewSearchTimeStart;
    @InjectView(R.id.textViewSearchDateStop)
    TextView textViewSearchDateStop;
    @InjectView(R.id.textViewSearchTimeStop)
    TextView textViewSearchTimeStop;
    @InjectView(R.id.buttonSearchSearch)
    Button buttonSearchSearch;
    @InjectView(R.id.search_navigation_drawer)
    ListView searchNavigationDrawer;
    @InjectView(R.id.search_navigation_drawer_layout)
    DrawerLayout searchNavigationDrawerLayout;

    /**
     * Whatever their names say, calendarYesterday is the range start and calendarNow the range
     * end. Both are replaced in onStart and changed in place by the picker listeners, so a picker
     * opened later shows the last value chosen.
     */
    Calendar calendarNow;
    Calendar calendarYesterday;

    /**
     * Stays null if the lookup in onCreate throws, and the drawer adapter then receives null.
     */
    Terminal terminal;

    /**
     * Request code for ScannerActivity; onActivityResult matches it to route the scanned code into
     * the card field.
     */
    private static final int CAMERA_REQUEST = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // Has to run after setContentView, because the injector looks the views up in the inflated
        // layout and fails if any of them is missing.
        ButterKnife.inject(this);

        initProgressBar((RelativeLayout) findViewById(R.id.progress));

        // The stored "Id" preference selects which Terminal row is loaded for the drawer.
        int terminalId = Preferences.loadIntData(this, "Id");
        try
        {
            terminal = getDatabaseManager().getHelper().getTerminalDao().queryForId(terminalId);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        searchNavigationDrawer.setAdapter(new NavigationDrawerAdapter(this, terminal));


        // One watcher is shared by all three fields, because whether the button is enabled depends
        // on all three together.
        editTextSearchCard.addTextChangedListener(watcher);
        editTextSearchStartSum.addTextChangedListener(watcher);
        editTextSearchStopSum.addTextChangedListener(watcher);

        buttonSearchSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Chained so the first failing field stops the checks on the rest: with an empty
                // card, only the card field shows an error and the sums are not looked at.
                boolean validation = true;
                validation = editTextValidate(editTextSearchCard, validation);
                validation = editTextValidate(editTextSearchStartSum, validation);
                validation = editTextValidate(editTextSearchStopSum, validation);

                if(validation)
                {
                    // Start is calendarYesterday and stop is calendarNow. This range check runs
                    // only after all three fields have passed the length checks.
                    if(!ValidationUtils.isValidDateRange(calendarYesterday, calendarNow))
                    {
                        SuperToast toast = new SuperToast(getActivity());
                        toast.setBackground(SuperToast.Background.ORANGE);
                        toast.setTextColor(SuperToast.Background.WHITE);
                        toast.setText(StringUtils.getString(getActivity(), R.string.validation_date_range_fail));
                        toast.show();
                    }
                    else
                    {
                        // Content checks on the card digits and both sums. Failing any of them
                        // shows one generic toast rather than an error on each field.
                        if(ValidationUtils.isValidDigits(editTextSearchCard.getText().toString())
                                && ValidationUtils.isValidSum(editTextSearchStartSum.getText().toString())
                                && ValidationUtils.isValidSum(editTextSearchStopSum.getText().toString()))
                        {
                            String card = editTextSearchCard.getText().toString();
                            // Shown before the asynchronous request and hidden again in success;
                            // on failure the screen is left through goToErrorConnection.
                            behaviorProgressBar(true);
                            getRestManager().getRestService(getActivity()).getCustomer(card, new Callback<CustomerResponse[]>()
                            {
                                @Override
                                public void success(CustomerResponse[] customerResponses, Response response)
                                {
                                    behaviorProgressBar(false);
                                    // Only the first returned customer is used; an empty array
                                    // means no customer matched the card.
                                    if(customerResponses.length > 0)
                                    {
                                        int customerId = customerResponses[0].getId();

                                        HistoryData historyData = new HistoryData();
                                        historyData.setCustomerId(customerId);
                                        // The sums are read from the fields again at callback
                                        // time, so any edits made while the request was pending
                                        // are what get sent.
                                        historyData.setStartSum(Integer.valueOf(editTextSearchStartSum.getText().toString()));
                                        historyData.setStopsSum(Integer.valueOf(editTextSearchStopSum.getText().toString()));
                                        // Both ends are sent as "yyyy-MM-dd HH:mm:ss" strings
                                        // built by convertTimeToUpload.
                                        historyData.setStartDate(convertTimeToUpload(calendarYesterday));
                                        historyData.setStopDate(convertTimeToUpload(calendarNow));
                                        Navigation.goTo(Navigation.HISTORY, historyData, getActivity());
                                    }
                                    else
                                    {
                                        Log.w(this.getClass().getSimpleName(), "User is empty!");
                                        SuperToast toast = new SuperToast(getActivity());
                                        toast.setBackground(SuperToast.Background.ORANGE);
                                        toast.setTextColor(SuperToast.Background.WHITE);
                                        toast.setText(StringUtils.getString(getActivity(), R.string.new_order_user_error));
                                        toast.show();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error)
                                {
                                    goToErrorConnection();
                                }
                            });
                        }
                        else
                        {
                            SuperToast toast = new SuperToast(getActivity());
                            toast.setBackground(SuperToast.Background.ORANGE);
                            toast.setTextColor(SuperToast.Background.WHITE);
                            toast.setText(StringUtils.getString(getActivity(), R.string.search_validation_error));
                            toast.show();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // onStart runs again on return from another activity, such as the scanner. Any dates and
        // times picked earlier are therefore reset to the default window ending now.
        calendarNow = getNowTime();
        calendarYesterday = getYestedayTime();
        textViewSearchDateStart.setText(getDateString(calendarYesterday));
        textViewSearchTimeStart.setText(getTimeString(calendarYesterday));
        textViewSearchDateStop.setText(getDateString(calendarNow));
        textViewSearchTimeStop.setText(getTimeString(calendarNow));

        // The click handlers read the calendar fields at click time, so they always open on the
        // calendar objects set up in this onStart.
        textViewSearchDateStart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showDatePicker(calendarYesterday, dateStartListener);
            }
        });

        textViewSearchTimeStart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showTimePicker(calendarYesterday, timeStartListener);
            }
        });

        textViewSearchDateStop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showDatePicker(calendarNow, dateStopListener);
            }
        });

        textViewSearchTimeStop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showTimePicker(calendarNow, timeStopListener);
            }
        });

        // The custom action bar is inflated again on every start; it reuses the
        // new_order_actionbar layout and replaces its title text.
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.new_order_actionbar, null);

        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);

        ImageView imageViewNavigation = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarLeftIcon);
        ImageView imageViewScan = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarRightIcon);
        TextView textViewActionBarTitle = (TextView) mActionBar.getCustomView().findViewById(R.id.textViewNewOrderActionBarTitle);

        textViewActionBarTitle.setText(StringUtils.getString(getActivity(), R.string.search_actionbar_title));


        imageViewNavigation.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggles the drawer according to its current state; it opens and closes from the
                // start edge.
                boolean drawerOpen = searchNavigationDrawerLayout.isDrawerOpen(searchNavigationDrawer);
                if (drawerOpen)
                    searchNavigationDrawerLayout.closeDrawer(Gravity.START);
                else
                    searchNavigationDrawerLayout.openDrawer(Gravity.START);
            }
        });

        imageViewScan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), ScannerActivity.class);
                // Started for a result so that onActivityResult can fill the card field with the
                // scanned code.
                getActivity().startActivityForResult(intent, CAMERA_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed scans are ignored, and the card field keeps its text.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case CAMERA_REQUEST:
                {
                    // A missing "Scanned" extra reads as 0, so only an explicit SAVE fills the card
                    // field. data is read without a null check, so a RESULT_OK reply has to carry
                    // an Intent.
                    if (data.getIntExtra("Scanned", 0) == ScannerActivity.SAVE)
                    {
                        String code = data.getStringExtra("Scanned_Code");
                        editTextSearchCard.setText(code);
                    }
                    break;
                }
            }
        }
    }

    private Calendar getNowTime()
    {
        return Calendar.getInstance();
    }

    /**
     * Gives the same wall-clock time one day earlier; add carries over month and year boundaries.
     */
    private Calendar getYestedayTime()
    {
        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.DATE, -1);

        return calendar;
    }

    private String getDateString(Calendar calendar)
    {
        // Full weekday, two-digit day, stand-alone month name and four-digit year in the default
        // locale; getDateFromString parses the same pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd LLLL yyyy");
        return sdf.format(calendar.getTime());
    }

    private String getTimeString(Calendar calendar)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(calendar.getTime());
    }

    /**
     * Inverse of getDateString. Only the day survives the round trip, and the time of day comes
     * back as midnight.
     */
    private Calendar getDateFromString(String dateString)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd LLLL yyyy");
        Date date = null;
        try
        {
            date = sdf.parse(dateString);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);

        return calendar;
    }

    /**
     * Parses an "HH:mm" label back into a calendar. The result carries only the hour and minute,
     * and its date comes from the parser's defaults rather than today.
     */
    private Calendar getTimeFromString(String timeString)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = null;
        try
        {
            date = sdf.parse(timeString);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);

        return calendar;
    }

    /**
     * The time pickers never set seconds, so the uploaded seconds are those of the moment onStart
     * built the calendar.
     */
    private String convertTimeToUpload(Calendar calendar)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(calendar.getTime());
    }

    private void showDatePicker(Calendar calendar, DatePickerDialog.OnDateSetListener listener)
    {
        DatePickerFragment date = new DatePickerFragment();
        Bundle args = new Bundle();
        // Calendar.MONTH is zero-based, which matches what the picker dialog expects, so it is
        // passed on unchanged.
        args.putInt("year", calendar.get(Calendar.YEAR));
        args.putInt("month", calendar.get(Calendar.MONTH));
        args.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        date.setCallBack(listener);
        date.show(getSupportFragmentManager(), "Date Picker");
    }

    private void showTimePicker(Calendar calendar, TimePickerDialog.OnTimeSetListener listener)
    {
        TimePickerFragment time = new TimePickerFragment();
        Bundle args = new Bundle();
        // HOUR_OF_DAY gives the 0–23 hour, which matches the 24-hour "HH:mm" labels.
        args.putInt("hours", calendar.get(Calendar.HOUR_OF_DAY));
        args.putInt("minutes", calendar.get(Calendar.MINUTE));

        time.setArguments(args);
        time.setCallBack(listener);
        time.show(getSupportFragmentManager(), "Time Picker");
    }

    /**
     * Writes the picked date into the start calendar, keeps its time of day, then refreshes the
     * label. The month arrives zero-based, so March is 2, and goes straight into Calendar.MONTH.
     */
    DatePickerDialog.OnDateSetListener dateStartListener = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int year, int month, int day)
        {
            calendarYesterday.set(Calendar.YEAR, year);
            calendarYesterday.set(Calendar.MONTH, month);
            calendarYesterday.set(Calendar.DAY_OF_MONTH, day);

            textViewSearchDateStart.setText(getDateString(calendarYesterday));
        }
    };

    /**
     * Same as dateStartListener, but it updates calendarNow and the stop date label.
     */
    DatePickerDialog.OnDateSetListener dateStopListener = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int year, int month, int day)
        {
            calendarNow.set(Calendar.YEAR, year);
            calendarNow.set(Calendar.MONTH, month);
            calendarNow.set(Calendar.DAY_OF_MONTH, day);

            textViewSearchDateStop.setText(getDateString(calendarNow));
        }
    };

    /**
     * Only the hour and minute change; the date and the seconds stay as they were.
     */
    TimePickerDialog.OnTimeSetListener timeStartListener = new TimePickerDialog.OnTimeSetListener()
    {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute)
        {
            calendarYesterday.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendarYesterday.set(Calendar.MINUTE, minute);

            textViewSearchTimeStart.setText(getTimeString(calendarYesterday));
        }
    };

    TimePickerDialog.OnTimeSetListener timeStopListener = new TimePickerDialog.OnTimeSetListener()
    {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute)
        {
            calendarNow.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendarNow.set(Calendar.MINUTE, minute);

            textViewSearchTimeStop.setText(getTimeString(calendarNow));
        }
    };

    /**
     * Only afterTextChanged does anything. On any edit it re-checks all three fields and turns the
     * button green and enabled only when none of them is empty. Until the first edit, the button
     * keeps the state it has in the layout.
     */
    private TextWatcher watcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            if (editTextSearchCard.getText().toString().length() > 0
                    && editTextSearchStartSum.getText().toString().length() > 0
                    && editTextSearchStopSum.getText().toString().length() > 0)
            {
                buttonSearchSearch.setBackgroundResource(R.drawable.button_green);
                buttonSearchSearch.setTextColor(getResources().getColor(R.color.white));
                buttonSearchSearch.setEnabled(true);
            }
            else
            {
                buttonSearchSearch.setBackgroundResource(R.drawable.button_unactive_ii);
                buttonSearchSearch.setTextColor(getResources().getColor(R.color.gray_white));
                buttonSearchSearch.setEnabled(false);
            }
        }
    };

    /**
     * If validate is already false, returns false without looking at the field, so at most one
     * field shows an error. Otherwise it flags text that is empty or longer than 65 characters and
     * sets the matching error on the field.
     */
    private boolean editTextValidate(EditText editText, boolean validate)
    {
        if(validate == true)
        {
            if(editText.getText().toString().length() == 0)
            {
                ViewUtils.setError(editText, R.string.validation_edittext_empty);
                validate = false;
            }
            else
            {
                if(editText.getText().toString().length() > 65)
                {
                    ViewUtils.setError(editText, R.string.validation_edittext_to_big);
                    validate = false;
                }
            }
        }
        return validate;
    }
}
