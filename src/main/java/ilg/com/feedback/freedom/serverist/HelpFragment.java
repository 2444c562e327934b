/*
 * Shows one help page in HelpActivity's pager. newInstance stores the page index in the arguments,
 * and onCreate reads it back and takes the terminal from the hosting HelpActivity. onCreateView
 * inflates and binds the views, and onStart fills in the title, text and image for that index.
 * onDestroyView clears the bindings, so the views can only be used between onCreateView and
 * onDestroyView.
 */
package ilg.com.feedback.freedom.serverist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;

public class HelpFragment extends Fragment {//fragment for viewPager content

    static final String   ARGUMENT_PAGE_NUMBER="arg_page_number";

               /**
                * The page index comes from the arguments. Values 0 to 5 select content; any other
                * value leaves the views as inflated.
                */
               int        pageNumber = 0;
               FragmentActivity activity;
               Terminal   terminal;

    @InjectView(R.id.imageViewHelperImage) ImageView imageViewHelperImage;
    @InjectView(R.id.textViewHelperTitle)  TextView  textViewHelperTitle;
    @InjectView(R.id.textViewHelperContent) TextView textViewHelperContent;

    /**
     * The page goes into the arguments rather than a field, so a fragment recreated by the
     * platform gets the same page.
     */
    static HelpFragment newInstance(int page){
        HelpFragment pageFragment=new HelpFragment();
        Bundle arguments=new Bundle();
        arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
        pageFragment.setArguments(arguments);
        return(pageFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only newInstance sets the arguments, so this fragment must be created through it.
        pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
        activity = getActivity();
        // A retained instance is not recreated on a configuration change, so this onCreate runs
        // once for it even if the activity is rebuilt.
        setRetainInstance(true);
        // The cast requires the host to be a HelpActivity. The terminal is read from it only here.
        terminal = ((HelpActivity)getActivity()).terminal;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.help_fragment, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Content is filled in onStart, after onCreateView has bound the views, through the
        // current activity, since a retained instance outlives the one that created it.
        activity = getActivity();
        behaviorPageSelect(pageNumber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound views so the retained fragment does not keep them after its view is
        // gone. onCreateView binds them again.
        ButterKnife.reset(this);
    }

    /**
     * Each case sets the title, content and image of one page, and the resource suffix is the
     * index plus one. For example, page 2 shows about_faq_title_3, about_faq_3 and faq3. Picasso
     * loads each image into the bound ImageView.
     */
    private void behaviorPageSelect(int page){
        switch (page){
            case 0 : {
                textViewHelperTitle.setText(StringUtils.getString(activity, R.string.about_faq_title_1));
                textViewHelperContent.setText(StringUtils.getString(activity, R.string.about_faq_1));
                Picasso.with(activity)
                        .load(R.drawable.faq1)
                        .into(imageViewHelperImage);
            }; break;
            case 1 : {
                textViewHelperTitle.setText(StringUtils.getString(activity, R.string.about_faq_title_2));
                textViewHelperContent.setText(StringUtils.getString(activity, R.string.about_faq_2));
                Picasso.with(activity)
                        .load(R.drawable.faq2)
                        .into(imageViewHelperImage);
            }; break;
            case 2 : {
                textViewHelperTitle.setText(StringUtils.getString(activity, R.string.about_faq_title_3));
                textViewHelperContent.setText(StringUtils.getString(activity, R.string.about_faq_3));
                Picasso.with(activity)
                        .load(R.drawable.faq3)
                        .into(imageViewHelperImage);
            }; break;
            case 3 : {
                textViewHelperTitle.setText(StringUtils.getString(activity, R.string.about_faq_title_4));
                textViewHelperContent.setText(StringUtils.getString(activity, R.string.about_faq_4));
                Picasso.with(activity)
                        .load(R.drawable.faq4)
                        .into(imageViewHelperImage);
            }; break;
            case 4 : {
                textViewHelperTitle.setText(StringUtils.getString(activity, R.string.about_faq_title_5));
                textViewHelperContent.setText(StringUtils.getString(activity, R.string.about_faq_5));
                Picasso.with(activity)
                        .load(R.drawable.faq5)
                        .into(imageViewHelperImage);
            }; break;
            case 5 : {
                textViewHelperTitle.setText(StringUtils.getString(activity, R.string.about_faq_title_6));
                textViewHelperContent.setText(StringUtils.getString(activity, R.string.about_faq_6));
                Picasso.with(activity)
                        .load(R.drawable.faq6)
                        .into(imageViewHelperImage);
            }; break;
        }
    }
}
