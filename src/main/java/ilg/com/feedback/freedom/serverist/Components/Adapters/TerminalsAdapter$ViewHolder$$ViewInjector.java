/*
 * Binds TerminalsAdapter.ViewHolder's textViewItem to the view with id textViewItem: inject looks
 * it up through the ButterKnife finder, failing if it is absent, and casts it; reset sets the
 * field back to null.
 */
package ilg.com.feedback.freedom.serverist.Components.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ilg.com.feedback.freedom.serverist.R;

public class TerminalsAdapter$ViewHolder$$ViewInjector<T extends ilg.com.feedback.freedom.serverist.Components.Adapters.TerminalsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewItem, "field 'textViewItem'");
    target.textViewItem = finder.castView(view, R.id.textViewItem, "field 'textViewItem'");
  }

  @Override public void reset(T target) {
    target.textViewItem = null;
  }
}
