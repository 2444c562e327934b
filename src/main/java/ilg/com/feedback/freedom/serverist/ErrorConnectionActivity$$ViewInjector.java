/*
 * Binds ErrorConnectionActivity's four TextView fields to required views and nulls them on reset.
 * Each textViewError field is found under the matching buttonError id. The description passed to
 * findRequiredView and castView names the field rather than the id, so a missing or wrongly typed
 * view is reported by its field name.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ErrorConnectionActivity$$ViewInjector<T extends ilg.com.feedback.freedom.serverist.ErrorConnectionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buttonErrorOk, "field 'textViewErrorOk'");
    target.textViewErrorOk = finder.castView(view, R.id.buttonErrorOk, "field 'textViewErrorOk'");
    view = finder.findRequiredView(source, R.id.buttonErrorExit, "field 'textViewErrorExit'");
    target.textViewErrorExit = finder.castView(view, R.id.buttonErrorExit, "field 'textViewErrorExit'");
    view = finder.findRequiredView(source, R.id.buttonErrorMobi, "field 'textViewErrorMobi'");
    target.textViewErrorMobi = finder.castView(view, R.id.buttonErrorMobi, "field 'textViewErrorMobi'");
    view = finder.findRequiredView(source, R.id.buttonErrorWi, "field 'textViewErrorWi'");
    target.textViewErrorWi = finder.castView(view, R.id.buttonErrorWi, "field 'textViewErrorWi'");
  }

  @Override public void reset(T target) {
    target.textViewErrorOk = null;
    target.textViewErrorExit = null;
    target.textViewErrorMobi = null;
    target.textViewErrorWi = null;
  }
}
