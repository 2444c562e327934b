/*
 * Lets the user pick a country for a terminal from a list parsed out of the bundled money XML
 * resource. If the "Update" extra equals 1, onCreate loads the stored terminal; otherwise it takes
 * the terminal passed in "Data". onStart parses the list and binds the adapter. When an item is
 * clicked, its country and currencies are copied into the terminal. In update mode the terminal is
 * then saved and the new-order screen opens; otherwise terminal authorization opens.
 */
package ilg.com.feedback.freedom.serverist;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ilg.com.feedback.freedom.serverist.Components.Adapters.CountriesAdapter;
import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Domain.Xml.Country;
import ilg.com.feedback.freedom.serverist.Navigation.Navigation;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CountriesActivity extends CustomActivity {

    @InjectView(R.id.listViewCountries) ListView listViewCountries;

    CountriesAdapter countriesAdapter;
    List<Country> countryList;
    Terminal terminal;
    /**
     * True only when the stored terminal was loaded without an exception. It selects saving plus
     * the new-order screen when an item is clicked.
     */
    boolean update = false;

    /**
     * Intent extra key. A value of 1 requests update mode; any other value, or an absent one read
     * as 0, does not.
     */
    public static final String OPTION_UPDATE_COUTRY = "Update";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.countries_activity);
        ButterKnife.inject(this);

        Intent intent = getIntent();

        if(intent.getIntExtra(OPTION_UPDATE_COUTRY, 0) == 1) {

            int terminalId = Preferences.loadIntData(this, "Id");
            try {
                terminal = getDatabaseManager().getHelper().getTerminalDao().queryForId(terminalId);
                // Set only after the query returns, so a SQLException leaves update false and
                // terminal null.
                update = true;
            } catch (SQLException e) {
                e.printStackTrace();
            }

        } else {
            terminal = (Terminal) intent.getSerializableExtra("Data");
        }

        countryList = new ArrayList<>();

        initProgressBar((RelativeLayout) findViewById(R.id.progress));
    }

    @Override
    protected void onStart() {
        super.onStart();

        behaviorProgressBar(true);

        // The list is parsed again on every onStart, but it is cleared first, so entries never
        // duplicate. Each time, a new adapter is built over the same list object.
        loadCountries(countryList);

        countriesAdapter = new CountriesAdapter(getActivity(), countryList);
        listViewCountries.setAdapter(countriesAdapter);

        // Слушатель выбора страны в списке
        listViewCountries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The position indexes countryList directly, which lines up with the adapter
                // because both use the same list.
                Country country = countryList.get(position);

                terminal.setCountry(country.getCountry());
                terminal.setCurrency(country.getCurrency());
                terminal.setCurrencyshort(country.getCurrencyshort());

                behaviorProgressBar(false);

                if(update){
                    try {
                        // The value save returns is stored in preferences under "Id", the key
                        // onCreate and CardInfoActivity read to load the terminal.
                        int terminalId = DatabaseManager.getInstance().getHelper().getTerminalDao().save(terminal);
                        Preferences.saveIntData(getActivity(), "Id", terminalId);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    Navigation.goTo(Navigation.NEW_ORDER, terminal, getActivity());
                } else
                    Navigation.goTo(Navigation.TERMINAL_AUTORIZATION, terminal, getActivity());
            }
        });

        behaviorProgressBar(false);

    }

    /**
     * Pull-parses R.xml.money. A "countries" start tag creates a new Country, and each text event
     * is kept in value. Closing "country", "currency" or "currencyshort" assigns that text to the
     * current Country, and closing "countries" appends it to the list. For example,
     * <countries><country>X</country><currency>Y</currency></countries> yields one Country with
     * country X and currency Y.
     */
    private void loadCountries(List<Country> countryList){
        countryList.clear();

        XmlResourceParser xrp = getResources().getXml(R.xml.money);

        String tag, value = "";

        Country country = null;

        try {

            while (xrp.getEventType()!= XmlPullParser.END_DOCUMENT)

            {

                // getName returns null on TEXT events; tag is only compared under START_TAG and
                // END_TAG.
                tag = xrp.getName();

                switch (xrp.getEventType()) {

                    case XmlPullParser.START_TAG:

                        if (tag.equalsIgnoreCase("countries"))
                            country = new Country();

                        break;

                    case XmlPullParser.TEXT:

                        // Keeps the latest text so the END_TAG that follows can assign it.
                        value = xrp.getText();

                        break;

                    case XmlPullParser.END_TAG:

                        if (tag.equalsIgnoreCase("countries"))

                            countryList.add(country);

                        else if (tag.equalsIgnoreCase("country"))

                            country.setCountry(value);

                        else if (tag.equalsIgnoreCase("currency"))

                            country.setCurrency(value);

                        else if (tag.equalsIgnoreCase("currencyshort"))

                            country.setCurrencyshort(value);

                        break;

                }

                xrp.next();

            }

        } catch (XmlPullParserException e) {

            // A parse or read error ends the loop; countries added before the error stay in the
            // list.
            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }

        // Reached on both the normal and the exception path, because the catches do not rethrow,
        // so the parser is always closed.
        xrp.close();

    }


}
