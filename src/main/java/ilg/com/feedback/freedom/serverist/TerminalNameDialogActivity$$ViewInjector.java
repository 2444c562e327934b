/*
 * Binds the name field and the Next button of the terminal name screen to the activity's fields
 * when the activity calls ButterKnife.inject(this). reset nulls both fields again.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

public class TerminalNameDialogActivity$$ViewInjector<T extends ilg.com.feedback.freedom.serverist.TerminalNameDialogActivity> implements ButterKnife.Injector<T> {
  /**
   * Both views are required, so a layout without either id makes injection fail rather than leave
   * a field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.editTextTerminalName, "field 'editTextTerminalName'");
    target.editTextTerminalName = (EditText) finder.castView(view, R.id.editTextTerminalName, "field 'editTextTerminalName'");
    view = (View) finder.findRequiredView(source, R.id.buttonTerminalNameNext, "field 'buttonTerminalNameNext'");
    target.buttonTerminalNameNext = (Button) finder.castView(view, R.id.buttonTerminalNameNext, "field 'buttonTerminalNameNext'");
  }

  @Override public void reset(T target) {
    target.editTextTerminalName = null;
    target.buttonTerminalNameNext = null;
  }
}
