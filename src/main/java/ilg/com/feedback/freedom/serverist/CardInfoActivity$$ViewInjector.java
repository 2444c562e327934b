/*
 * Binds the nine view fields of a CardInfoActivity to views looked up in a source by resource id,
 * and clears them again. inject looks up each id as a required view and casts it to the field's
 * declared type. reset sets the same nine fields back to null, so the two methods have to list the
 * same fields.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CardInfoActivity$$ViewInjector<T extends ilg.com.feedback.freedom.serverist.CardInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines reuses the local view. findRequiredView fails, naming the quoted field in
   * its message, when the id is absent from the source. castView converts the view to the field's
   * type and fails with the same description if the types do not match. No field depends on
   * another, so the order of the pairs does not matter.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewCardInfoSubscribe, "field 'textViewCardInfoSubscribe'");
    target.textViewCardInfoSubscribe = finder.castView(view, R.id.textViewCardInfoSubscribe, "field 'textViewCardInfoSubscribe'");
    view = finder.findRequiredView(source, R.id.textViewCardInfoHistory, "field 'textViewCardInfoHistory'");
    target.textViewCardInfoHistory = finder.castView(view, R.id.textViewCardInfoHistory, "field 'textViewCardInfoHistory'");
    view = finder.findRequiredView(source, R.id.textViewCardInfoBonus, "field 'textViewCardInfoBonus'");
    target.textViewCardInfoBonus = finder.castView(view, R.id.textViewCardInfoBonus, "field 'textViewCardInfoBonus'");
    view = finder.findRequiredView(source, R.id.textViewCardInfoFio, "field 'textViewCardInfoFio'");
    target.textViewCardInfoFio = finder.castView(view, R.id.textViewCardInfoFio, "field 'textViewCardInfoFio'");
    view = finder.findRequiredView(source, R.id.textViewCardInfoBirthday, "field 'textViewCardInfoBirthday'");
    target.textViewCardInfoBirthday = finder.castView(view, R.id.textViewCardInfoBirthday, "field 'textViewCardInfoBirthday'");
    view = finder.findRequiredView(source, R.id.textViewCardInfoMale, "field 'textViewCardInfoMale'");
    target.textViewCardInfoMale = finder.castView(view, R.id.textViewCardInfoMale, "field 'textViewCardInfoMale'");
    view = finder.findRequiredView(source, R.id.textViewCardInfoPhone, "field 'textViewCardInfoPhone'");
    target.textViewCardInfoPhone = finder.castView(view, R.id.textViewCardInfoPhone, "field 'textViewCardInfoPhone'");
    // This is the only field cast to ImageView; every other field here is a TextView.
    view = finder.findRequiredView(source, R.id.imageViewCardInfoAdd, "field 'imageViewCardInfoAdd'");
    target.imageViewCardInfoAdd = finder.castView(view, R.id.imageViewCardInfoAdd, "field 'imageViewCardInfoAdd'");
    view = finder.findRequiredView(source, R.id.textViewCardInfoGood, "field 'textViewCardInfoGood'");
    target.textViewCardInfoGood = finder.castView(view, R.id.textViewCardInfoGood, "field 'textViewCardInfoGood'");
  }

  /**
   * Dropping the references means the target no longer holds views once it is unbound;
   * ButterKnife.reset calls this with the target.
   */
  @Override public void reset(T target) {
    target.textViewCardInfoSubscribe = null;
    target.textViewCardInfoHistory = null;
    target.textViewCardInfoBonus = null;
    target.textViewCardInfoFio = null;
    target.textViewCardInfoBirthday = null;
    target.textViewCardInfoMale = null;
    target.textViewCardInfoPhone = null;
    target.imageViewCardInfoAdd = null;
    target.textViewCardInfoGood = null;
  }
}
