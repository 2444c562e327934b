/*
 * Binds CountriesActivity's list field to the required view with id listViewCountries, casting it
 * to ListView; reset clears the field back to null.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class CountriesActivity$$ViewInjector<T extends ilg.com.feedback.freedom.serverist.CountriesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewCountries, "field 'listViewCountries'");
    target.listViewCountries = finder.castView(view, R.id.listViewCountries, "field 'listViewCountries'");
  }

  @Override public void reset(T target) {
    target.listViewCountries = null;
  }
}
