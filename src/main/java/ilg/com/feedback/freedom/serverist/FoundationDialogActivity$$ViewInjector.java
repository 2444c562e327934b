/*
 * Binds the four widgets of FoundationDialogActivity by resource id. inject finds each required
 * view in the source, casts it to the field's type and stores it on the target. reset sets the
 * same four fields back to null. The quoted field name passed with each id is used in the finder's
 * message when a view is missing or of the wrong type.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FoundationDialogActivity$$ViewInjector<T extends ilg.com.feedback.freedom.serverist.FoundationDialogActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.spinnerFounders, "field 'spinnerFounders'");
    target.spinnerFounders = (Spinner) finder.castView(view, R.id.spinnerFounders, "field 'spinnerFounders'");
    view = (View) finder.findRequiredView(source, R.id.spinnerProc, "field 'spinnerProc'");
    target.spinnerProc = (Spinner) finder.castView(view, R.id.spinnerProc, "field 'spinnerProc'");
    view = (View) finder.findRequiredView(source, R.id.textViewFoundCancel, "field 'textViewFoundCancel'");
    target.textViewFoundCancel = (TextView) finder.castView(view, R.id.textViewFoundCancel, "field 'textViewFoundCancel'");
    view = (View) finder.findRequiredView(source, R.id.textViewFoundSave, "field 'textViewFoundSave'");
    target.textViewFoundSave = (TextView) finder.castView(view, R.id.textViewFoundSave, "field 'textViewFoundSave'");
  }

  /**
   * After this runs, the target's widget fields stay null until inject is called again.
   */
  @Override public void reset(T target) {
    target.spinnerFounders = null;
    target.spinnerProc = null;
    target.textViewFoundCancel = null;
    target.textViewFoundSave = null;
  }
}
