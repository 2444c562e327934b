/*
 * Binds RefuneActivity's input field and its two clickable text views by id, and nulls them in
 * reset. A missing or wrongly typed view stops injection.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RefuneActivity$$ViewInjector<T extends RefuneActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.editTextRefune, "field 'editTextRefune'");
        target.editTextRefune = finder.castView(view, R.id.editTextRefune, "field 'editTextRefune'");

        // Cancel and confirm are TextViews rather than Buttons; RefuneActivity sets click
        // listeners on both.
        view = finder.findRequiredView(source, R.id.textViewRefuneCancel, "field 'textViewRefuneCancel'");
        target.textViewRefuneCancel = finder.castView(view, R.id.textViewRefuneCancel, "field 'textViewRefuneCancel'");

        view = finder.findRequiredView(source, R.id.textViewRefuneDoRefune, "field 'textViewRefuneDoRefune'");
        target.textViewRefuneDoRefune = finder.castView(view, R.id.textViewRefuneDoRefune, "field 'textViewRefuneDoRefune'");
    }

    @Override
    public void reset(T target) {
        // reset clears the same three fields that inject sets.
        target.editTextRefune = null;
        target.textViewRefuneCancel = null;
        target.textViewRefuneDoRefune = null;
    }
}
