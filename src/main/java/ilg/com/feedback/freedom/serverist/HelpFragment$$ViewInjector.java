/*
 * Binds the image, title and content views of a HelpFragment page inside the view passed as
 * source. Each view is found, cast to the field's type and stored on the target. reset nulls the
 * same three fields.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HelpFragment$$ViewInjector<T extends ilg.com.feedback.freedom.serverist.HelpFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imageViewHelperImage, "field 'imageViewHelperImage'");
    target.imageViewHelperImage = (ImageView) finder.castView(view, R.id.imageViewHelperImage, "field 'imageViewHelperImage'");
    view = (View) finder.findRequiredView(source, R.id.textViewHelperTitle, "field 'textViewHelperTitle'");
    target.textViewHelperTitle = (TextView) finder.castView(view, R.id.textViewHelperTitle, "field 'textViewHelperTitle'");
    view = (View) finder.findRequiredView(source, R.id.textViewHelperContent, "field 'textViewHelperContent'");
    target.textViewHelperContent = (TextView) finder.castView(view, R.id.textViewHelperContent, "field 'textViewHelperContent'");
  }

  /**
   * HelpFragment calls this from onDestroyView, so these fields are null whenever the fragment has
   * no view.
   */
  @Override public void reset(T target) {
    target.imageViewHelperImage = null;
    target.textViewHelperTitle = null;
    target.textViewHelperContent = null;
  }
}
