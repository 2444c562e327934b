/*
 * Binds the list view with id listViewHistoryList into the field of the same name on a
 * HistoryActivity and clears it again; ButterKnife.inject calls inject, and reset undoes it.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class HistoryActivity$$ViewInjector<T extends HistoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.listViewHistoryList, "field 'listViewHistoryList'");
    target.listViewHistoryList = (ListView) finder.castView(view, R.id.listViewHistoryList, "field 'listViewHistoryList'");
  }

  @Override public void reset(T target) {
    target.listViewHistoryList = null;
  }
}
