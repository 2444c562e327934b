/*
 * Shows the purchases returned for one customer in a list and opens a purchase screen when a row
 * is tapped. onCreate binds the views, sets up the progress overlay and reads the HistoryData
 * passed in the intent under "Data". onStart builds a custom action bar and sends one of two REST
 * requests, an unfiltered one or one filtered by sums and dates. Both requests report to the
 * shared purchaseResponseCallback, which fills the list or goes to the connection error screen.
 */
package ilg.com.feedback.freedom.serverist;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import ilg.com.feedback.freedom.serverist.Components.Adapters.HistoryActivityAdapter;
import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Domain.Intent.HistoryData;
import ilg.com.feedback.freedom.serverist.Domain.Json.PurchaseResponse;
import ilg.com.feedback.freedom.serverist.Navigation.Navigation;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;

import java.util.Arrays;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HistoryActivity extends CustomActivity{
    @InjectView(R.id.listViewHistoryList) ListView listViewHistoryList;

    /**
     * Set in onCreate and read in onStart, so the activity must be started with a "Data" extra or
     * onStart fails with a NullPointerException.
     */
    HistoryData historyData;

    /**
     * Each success builds a new adapter, so every onStart reloads the list instead of appending to
     * it.
     */
    Callback<PurchaseResponse[]> purchaseResponseCallback = new Callback<PurchaseResponse[]>() {

        @Override
        public void success(PurchaseResponse[] purchaseResponse, Response response) {
            final HistoryActivityAdapter historyActivityAdapter = new HistoryActivityAdapter(
                    getActivity(),
                    R.layout.customer_activity_item,
                    Arrays.asList(purchaseResponse)
            );

            listViewHistoryList.setAdapter(historyActivityAdapter);
            listViewHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PurchaseResponse resp = historyActivityAdapter.getItemByPosition(position);

                    Navigation.goTo(Navigation.PURCHASE, resp, getActivity());
                    // The overlay is shown while leaving for the purchase screen; on return,
                    // onStart shows it again and the next successful load hides it.
                    behaviorProgressBar(true);
                }
            });
            behaviorProgressBar(false);
        }

        @Override
        public void failure(RetrofitError error) {
            // The progress overlay is left showing here; control passes to the connection error
            // screen instead.
            goToErrorConnection();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_activity);
        ButterKnife.inject(this);
        initProgressBar((RelativeLayout) findViewById(R.id.progress));
        // Null if the extra is absent; the cast throws ClassCastException if it holds another
        // Serializable type.
        historyData = (HistoryData)getIntent().getSerializableExtra("Data");
    }



    @Override
    protected void onStart() {
        super.onStart();



        /**********************INIT ACTIONBAR** ***********************************/
        ActionBar mActionBar  = getActionBar();
        // Hiding the default icon and title leaves only the inflated custom view in the bar.
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.new_order_actionbar, null);
        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);

        ImageView imageViewBack = (ImageView)((mActionBar.getCustomView()).findViewById(R.id.imageViewActionBarLeftIcon));
        ImageView imageViewRight = (ImageView)((mActionBar.getCustomView()).findViewById(R.id.imageViewActionBarRightIcon));
        TextView textViewActionbarTitile = (TextView)((mActionBar.getCustomView()).findViewById(R.id.textViewNewOrderActionBarTitle));

        textViewActionbarTitile.setText(StringUtils.getString(getActivity(), R.string.history_actionbar_title));
        // INVISIBLE rather than GONE keeps the right icon's layout space in the bar.
        imageViewRight.setVisibility(View.INVISIBLE);

        Picasso.with(getActivity()).load(R.drawable.back).into(imageViewBack);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only when both sum bounds are null is the unfiltered request used; with startSum set and
        // stopsSum null, getPurchaseOptions is called and receives the null bound.
        if (historyData.getStartSum() == null && historyData.getStopsSum() == null){
            behaviorProgressBar(true);
            getRestManager().getRestService(getActivity())
                    .getPurchase(historyData.getCustomerId(), purchaseResponseCallback);
        }else{
            behaviorProgressBar(true);
            getRestManager().getRestService(getActivity())
                    .getPurchaseOptions(historyData.getCustomerId(),
                            historyData.getStartSum(),
                            historyData.getStopsSum(),
                            historyData.getStartDate(),
                            historyData.getStopDate(),
                            purchaseResponseCallback);
        }
    }
}
