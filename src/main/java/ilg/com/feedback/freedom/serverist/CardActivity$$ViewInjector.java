/*
 * Binds CardActivity's card-number field, navigation drawer list, drawer layout and Find button to
 * the views with the matching ids, and clears them on reset. Each lookup goes through the Finder,
 * which fails with the quoted field name when the id is missing or the view cannot be cast. A
 * layout without one of these four ids therefore stops inject at that field. reset nulls all four
 * fields so the target no longer refers to the views.
 */
package ilg.com.feedback.freedom.serverist;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

public class CardActivity$$ViewInjector<T extends ilg.com.feedback.freedom.serverist.CardActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.editTextCardNumber, "field 'editTextCardNumber'");
		target.editTextCardNumber = (EditText) finder.castView(view, R.id.editTextCardNumber, "field 'editTextCardNumber'");
		view = (View) finder.findRequiredView(source, R.id.card_navigation_drawer, "field 'cardNavigationDrawer'");
		target.cardNavigationDrawer = (ListView) finder.castView(view, R.id.card_navigation_drawer, "field 'cardNavigationDrawer'");
		view = (View) finder.findRequiredView(source, R.id.card_navigation_drawer_layout, "field 'cardNavigationDrawerLayout'");
		target.cardNavigationDrawerLayout = (DrawerLayout) finder.castView(view, R.id.card_navigation_drawer_layout, "field 'cardNavigationDrawerLayout'");
		view = (View) finder.findRequiredView(source, R.id.buttonCardFind, "field 'buttonCardFind'");
		target.buttonCardFind = (Button) finder.castView(view, R.id.buttonCardFind, "field 'buttonCardFind'");
	}

	@Override public void reset(T target) {
		target.editTextCardNumber = null;
		target.cardNavigationDrawer = null;
		target.cardNavigationDrawerLayout = null;
		target.buttonCardFind = null;
	}
}
