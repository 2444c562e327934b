/*
 * Binds the layout views of a SearchActivity to its fields and unbinds them again. inject looks up
 * each of ten views by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. reset sets the same ten fields back to null. The two methods must be
 * kept in step: a field assigned in inject but not cleared in reset keeps holding its view after
 * reset.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * The bound on T lets inject write SearchActivity's package-private fields directly, which is why
 * this class sits in the same package.
 */
public class SearchActivity$$ViewInjector<T extends ilg.com.feedback.freedom.serverist.SearchActivity> implements Injector<T> {
    /**
     * Each pair of lines first fetches the view, which fails with the quoted field description if
     * the id is absent from source. It then casts the view to the field's type, which fails with
     * the same description if the layout holds an incompatible widget.
     */
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.editTextSearchCard, "field 'editTextSearchCard'");
        target.editTextSearchCard = finder.castView(view, R.id.editTextSearchCard, "field 'editTextSearchCard'");
        view = finder.findRequiredView(source, R.id.editTextSearchStartSum, "field 'editTextSearchStartSum'");
        target.editTextSearchStartSum = finder.castView(view, R.id.editTextSearchStartSum, "field 'editTextSearchStartSum'");
        view = finder.findRequiredView(source, R.id.editTextSearchStopSum, "field 'editTextSearchStopSum'");
        target.editTextSearchStopSum = finder.castView(view, R.id.editTextSearchStopSum, "field 'editTextSearchStopSum'");
        view = finder.findRequiredView(source, R.id.textViewSearchDateStart, "field 'textViewSearchDateStart'");
        target.textViewSearchDateStart = finder.castView(view, R.id.textViewSearchDateStart, "field 'textViewSearchDateStart'");
        view = finder.findRequiredView(source, R.id.textViewSearchTimeStart, "field 'textViewSearchTimeStart'");
        target.textViewSearchTimeStart = finder.castView(view, R.id.textViewSearchTimeStart, "field 'textViewSearchTimeStart'");
        view = finder.findRequiredView(source, R.id.textViewSearchDateStop, "field 'textViewSearchDateStop'");
        target.textViewSearchDateStop = finder.castView(view, R.id.textViewSearchDateStop, "field 'textViewSearchDateStop'");
        view = finder.findRequiredView(source, R.id.textViewSearchTimeStop, "field 'textViewSearchTimeStop'");
        target.textViewSearchTimeStop = finder.castView(view, R.id.textViewSearchTimeStop, "field 'textViewSearchTimeStop'");
        view = finder.findRequiredView(source, R.id.buttonSearchSearch, "field 'buttonSearchSearch'");
        target.buttonSearchSearch = finder.castView(view, R.id.buttonSearchSearch, "field 'buttonSearchSearch'");
        // The snake_case resource ids map to camelCase fields. The description string names the
        // Java field rather than the id, so error messages point at the member.
        view = finder.findRequiredView(source, R.id.search_navigation_drawer, "field 'searchNavigationDrawer'");
        target.searchNavigationDrawer = finder.castView(view, R.id.search_navigation_drawer, "field 'searchNavigationDrawer'");
        view = finder.findRequiredView(source, R.id.search_navigation_drawer_layout, "field 'searchNavigationDrawerLayout'");
        target.searchNavigationDrawerLayout = finder.castView(view, R.id.search_navigation_drawer_layout, "field 'searchNavigationDrawerLayout'");
    }

    /**
     * Clears every injected field so the target no longer holds references to its views.
     */
    @Override public void reset(T target) {
        target.editTextSearchCard = null;
        target.editTextSearchStartSum = null;
        target.editTextSearchStopSum = null;
        target.textViewSearchDateStart = null;
        target.textViewSearchTimeStart = null;
        target.textViewSearchDateStop = null;
        target.textViewSearchTimeStop = null;
        target.buttonSearchSearch = null;
        target.searchNavigationDrawer = null;
        target.searchNavigationDrawerLayout = null;
    }
}
