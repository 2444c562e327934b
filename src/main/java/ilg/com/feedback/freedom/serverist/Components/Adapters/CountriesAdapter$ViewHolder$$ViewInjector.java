/*
 * Binds a CountriesAdapter row holder's textViewItem field to the view with that id inside source,
 * and sets the field back to null on reset. The lookup uses findRequiredView, so a row layout
 * lacking that id fails during inject.
 */
package ilg.com.feedback.freedom.serverist.Components.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ilg.com.feedback.freedom.serverist.R;

public class CountriesAdapter$ViewHolder$$ViewInjector<T extends CountriesAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textViewItem, "field 'textViewItem'");
        target.textViewItem = finder.castView(view, R.id.textViewItem, "field 'textViewItem'");
    }

    @Override public void reset(T target) {
        target.textViewItem = null;
    }
}
