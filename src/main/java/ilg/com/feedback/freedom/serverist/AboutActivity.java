/*
 * Shows the about screen, where tapping the mail text opens an email to the address in the
 * aboutmono_mail string. onCreate sets the layout, then binds the three text views, and only then
 * attaches the mail listener, because the fields stay null until ButterKnife.inject runs. On each
 * start the action bar is replaced by a custom bar. That bar has a title, a hidden right icon and
 * a back icon that behaves like the system back button.
 */
package ilg.com.feedback.freedom.serverist;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Utils.IntentUtils;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;

public class AboutActivity extends CustomActivity {

    @InjectView(R.id.textViewAboutMail)
    TextView textViewAboutMail;

    @InjectView(R.id.textViewAboutTitle)
    TextView textViewAboutTitle;

    @InjectView(R.id.textViewAboutContent)
    TextView textViewAboutContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        ButterKnife.inject(this);

        textViewAboutMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.sendEmail(getActivity(), StringUtils.getString(getActivity(), R.string.aboutmono_mail));
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated with no parent, so every start builds a new bar view that replaces the old one,
        // and its listeners are set again below.
        View mCustomView = mInflater.inflate(R.layout.new_order_actionbar, null);
        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);

        ImageView imageViewBack = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarLeftIcon);
        ImageView imageViewRight = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarRightIcon);
        TextView textViewActionbarTitile = (TextView) mActionBar.getCustomView().findViewById(R.id.textViewNewOrderActionBarTitle);

        textViewActionbarTitile.setText(StringUtils.getString(getActivity(), R.string.aboutmono_actionbar_title));
        // INVISIBLE rather than GONE keeps the icon's space in the bar layout while hiding it.
        imageViewRight.setVisibility(View.INVISIBLE);

        Picasso.with(getActivity()).load(R.drawable.back).into(imageViewBack);


        // Routes the left icon through onBackPressed, so it closes this screen the same way the
        // hardware back button does.
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
