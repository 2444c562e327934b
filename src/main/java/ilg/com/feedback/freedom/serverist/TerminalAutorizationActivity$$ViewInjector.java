/*
 * Binds the ten widgets of the terminal authorization screen to the activity's fields, and clears
 * those fields again. The activity's ButterKnife.inject(this) call runs inject. For each view id,
 * inject asks the finder for the view in the source and then casts it to the field's widget type.
 * reset sets the same fields back to null so the activity no longer holds the views.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TerminalAutorizationActivity$$ViewInjector<T extends ilg.com.feedback.freedom.serverist.TerminalAutorizationActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids makes injection
   * fail instead of leaving a null field. The quoted field name in each call labels that failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup; only the cast result is stored on the
    // target.
    view = (View) finder.findRequiredView(source, R.id.textViewTAStep, "field 'textViewTAStep'");
    target.textViewTAStep = (TextView) finder.castView(view, R.id.textViewTAStep, "field 'textViewTAStep'");
    view = (View) finder.findRequiredView(source, R.id.textViewTATitle, "field 'textViewTATitle'");
    target.textViewTATitle = (TextView) finder.castView(view, R.id.textViewTATitle, "field 'textViewTATitle'");
    view = (View) finder.findRequiredView(source, R.id.textViewTASubtitle, "field 'textViewTASubtitle'");
    target.textViewTASubtitle = (TextView) finder.castView(view, R.id.textViewTASubtitle, "field 'textViewTASubtitle'");
    view = (View) finder.findRequiredView(source, R.id.editTextTATerminalLogin, "field 'editTextTATerminalLogin'");
    target.editTextTATerminalLogin = (EditText) finder.castView(view, R.id.editTextTATerminalLogin, "field 'editTextTATerminalLogin'");
    view = (View) finder.findRequiredView(source, R.id.editTextTATerminalPass, "field 'editTextTATerminalPass'");
    target.editTextTATerminalPass = (EditText) finder.castView(view, R.id.editTextTATerminalPass, "field 'editTextTATerminalPass'");
    view = (View) finder.findRequiredView(source, R.id.editTextTAUserLogin, "field 'editTextTAUserLogin'");
    target.editTextTAUserLogin = (EditText) finder.castView(view, R.id.editTextTAUserLogin, "field 'editTextTAUserLogin'");
    view = (View) finder.findRequiredView(source, R.id.editTextTAUserPass, "field 'editTextTAUserPass'");
    target.editTextTAUserPass = (EditText) finder.castView(view, R.id.editTextTAUserPass, "field 'editTextTAUserPass'");
    view = (View) finder.findRequiredView(source, R.id.switchTA, "field 'switchTA'");
    target.switchTA = (Switch) finder.castView(view, R.id.switchTA, "field 'switchTA'");
    view = (View) finder.findRequiredView(source, R.id.textViewTAError, "field 'textViewTAError'");
    target.textViewTAError = (TextView) finder.castView(view, R.id.textViewTAError, "field 'textViewTAError'");
    view = (View) finder.findRequiredView(source, R.id.buttonTANext, "field 'buttonTANext'");
    target.buttonTANext = (Button) finder.castView(view, R.id.buttonTANext, "field 'buttonTANext'");
  }

  /**
   * Nulls exactly the fields that inject assigned, in the same order. The widgets cannot be used
   * after this until inject runs again.
   */
  @Override public void reset(T target) {
    target.textViewTAStep = null;
    target.textViewTATitle = null;
    target.textViewTASubtitle = null;
    target.editTextTATerminalLogin = null;
    target.editTextTATerminalPass = null;
    target.editTextTAUserLogin = null;
    target.editTextTAUserPass = null;
    target.switchTA = null;
    target.textViewTAError = null;
    target.buttonTANext = null;
  }
}
