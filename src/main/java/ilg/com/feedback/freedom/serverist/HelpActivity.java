/*
 * Shows six help pages in a ViewPager, with a row of radio buttons as a page indicator and a
 * navigation drawer. onCreate binds the views and loads the terminal whose id is stored in
 * preferences for the drawer adapter. It also links page changes to the indicator. onStart
 * installs a custom action bar: its left icon toggles the drawer and its right icon opens the
 * about screen. The pager adapter must exist before initRadioGroup runs, because the number of
 * buttons comes from its page count.
 */
package ilg.com.feedback.freedom.serverist;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import ilg.com.feedback.freedom.serverist.Components.Adapters.NavigationDrawerAdapter;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Navigation.Navigation;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;

import java.sql.SQLException;

public class HelpActivity extends FragmentActivity{

    @InjectView(R.id.radioGroupHelp)         RadioGroup radioGroupHelp;
    @InjectView(R.id.viewPagerHelp)          ViewPager  viewPagerHelp;
    @InjectView(R.id.navigation_drawer)      ListView   navigationDrawer;
    @InjectView(R.id.navigation_drawer_layout)
    DrawerLayout        navigationDrawerLayout;

    AboutPagerAdapter pagerAdapter;
    Context           context;
    int               terminalId;
    /**
     * HelpFragment reads this field from its activity. It stays null if the query throws.
     */
    Terminal          terminal = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        ButterKnife.inject(this);
        context = this;
        terminalId = Preferences.loadIntData(this, "Id");
        try {
            // A failure is only printed, and the drawer adapter then receives a null terminal.
            terminal = DatabaseManager.getInstance().getHelper().getTerminalDao().queryForId(terminalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        navigationDrawer.setAdapter(new NavigationDrawerAdapter(this, terminal));
        pagerAdapter = new AboutPagerAdapter(getSupportFragmentManager());
        viewPagerHelp.setAdapter(pagerAdapter);
        // Only page selection is handled: it moves the indicator to the button with the same
        // index.
        viewPagerHelp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                behaviorChoiseRadio(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initRadioGroup(context);
    }

    /**
     * This runs on every start, so a new custom view is inflated and installed each time, and the
     * icon listeners are set again on that new view.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setCustomView(LayoutInflater.from(this).inflate(R.layout.new_order_actionbar, null));
        mActionBar.setDisplayShowCustomEnabled(true);

        ImageView imageViewNavigation = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarLeftIcon);
        ImageView imageViewAbout      = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarRightIcon);
        TextView  textViewActionbarTitile = (TextView) mActionBar.getCustomView().findViewById(R.id.textViewNewOrderActionBarTitle);

        textViewActionbarTitile.setText(StringUtils.getString(context, R.string.about_actionbar_title));

        Picasso.with(this)
                .load(R.drawable.info)
                .into(imageViewAbout);


        imageViewAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goTo(Navigation.ABOUT, HelpActivity.this.context);
            }
        });

        imageViewNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer from the start edge: it closes when open and opens otherwise.
                boolean drawerOpen = navigationDrawerLayout.isDrawerOpen(navigationDrawer);
                if (drawerOpen){
                    navigationDrawerLayout.closeDrawer(Gravity.START);
                }else{
                    navigationDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    /**
     * Each page is a HelpFragment for its position. The count of 6 sets the number of indicator
     * buttons and matches the pages 0 to 5 that HelpFragment fills.
     */
    private class AboutPagerAdapter extends FragmentPagerAdapter {

        private static final int PAGE_COUNT = 6;

        public AboutPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return HelpFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }

    /**
     * Adds one radio button per page, so each button's index equals its page index, then checks
     * the first button.
     */
    private void initRadioGroup(Context context){
        int radioCount = pagerAdapter.getCount();
        for(int count = 0; count < radioCount; count++){
            RadioButton radioButton = new RadioButton(context);
            radioButton.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_background));
            radioButton.setPadding(5, 0, 5, 0);
            radioGroupHelp.addView(radioButton);
        }
        behaviorChoiseRadio(0);
    }

    /**
     * Clears every button, then posts the check of the page's button to run after the current
     * event. This keeps the check from being undone by the clear.
     */
    private void behaviorChoiseRadio(final int page){
        radioGroupHelp.clearCheck();
        radioGroupHelp.post(new Runnable() {
            @Override
            public void run() {
                ((RadioButton) radioGroupHelp.getChildAt(page)).setChecked(true);
            }
        });
    }

}
