/*
 * Binds the six views of the subscribe dialog's layout onto the matching fields of a
 * SubscribeDialogActivity, and clears them again. inject looks up each view by its id through the
 * finder, which requires the view to exist, then casts it to the field's widget type and assigns
 * it. reset nulls the same six fields so the target stops holding the views.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SubscribeDialogActivity$$ViewInjector<T extends SubscribeDialogActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast also gets a text naming the field, which ButterKnife puts in its error
    // when the view is absent or has another type.
    view = finder.findRequiredView(source, R.id.textViewSubscribeTitle, "field 'textViewSubscribeTitle'");
    target.textViewSubscribeTitle = (TextView) finder.castView(view, R.id.textViewSubscribeTitle, "field 'textViewSubscribeTitle'");
    view = finder.findRequiredView(source, R.id.switchSubscribeSms, "field 'switchSubscribeSms'");
    target.switchSubscribeSms = (Switch) finder.castView(view, R.id.switchSubscribeSms, "field 'switchSubscribeSms'");
    view = finder.findRequiredView(source, R.id.switchSubscribeEmail, "field 'switchSubscribeEmail'");
    target.switchSubscribeEmail = (Switch) finder.castView(view, R.id.switchSubscribeEmail, "field 'switchSubscribeEmail'");
    view = finder.findRequiredView(source, R.id.editTextSubscribeEditMail, "field 'editTextSubscribeEditMail'");
    target.editTextSubscribeEditMail = (EditText) finder.castView(view, R.id.editTextSubscribeEditMail, "field 'editTextSubscribeEditMail'");
    view = finder.findRequiredView(source, R.id.textViewSubscribeCancel, "field 'textViewSubscribeCancel'");
    target.textViewSubscribeCancel = (TextView) finder.castView(view, R.id.textViewSubscribeCancel, "field 'textViewSubscribeCancel'");
    view = finder.findRequiredView(source, R.id.textViewSubscribeSave, "field 'textViewSubscribeSave'");
    target.textViewSubscribeSave = (TextView) finder.castView(view, R.id.textViewSubscribeSave, "field 'textViewSubscribeSave'");
  }

  /**
   * Counterpart to inject: every field assigned there is nulled here, so adding a binding means
   * adding it in both methods.
   */
  @Override public void reset(T target) {
    target.textViewSubscribeTitle = null;
    target.switchSubscribeSms = null;
    target.switchSubscribeEmail = null;
    target.editTextSubscribeEditMail = null;
    target.textViewSubscribeCancel = null;
    target.textViewSubscribeSave = null;
  }
}
