/*
 * Binds the drawer list, the radio group, the pager and the drawer layout of HelpActivity by
 * resource id. inject finds each required view in the source, casts it to the declared type and
 * stores it on the target. reset nulls all four fields. The quoted field names appear in the
 * finder's message when a view is missing or has the wrong type.
 */
package ilg.com.feedback.freedom.serverist;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class HelpActivity$$ViewInjector<T extends ilg.com.feedback.freedom.serverist.HelpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.navigation_drawer, "field 'navigationDrawer'");
    target.navigationDrawer = (ListView) finder.castView(view, R.id.navigation_drawer, "field 'navigationDrawer'");
    view = (View) finder.findRequiredView(source, R.id.radioGroupHelp, "field 'radioGroupHelp'");
    target.radioGroupHelp = (RadioGroup) finder.castView(view, R.id.radioGroupHelp, "field 'radioGroupHelp'");
    view = (View) finder.findRequiredView(source, R.id.viewPagerHelp, "field 'viewPagerHelp'");
    target.viewPagerHelp = (ViewPager) finder.castView(view, R.id.viewPagerHelp, "field 'viewPagerHelp'");
    // HelpActivity passes navigationDrawer to this layout when it checks whether the drawer is
    // open, so both must belong to the same layout.
    view = (View) finder.findRequiredView(source, R.id.navigation_drawer_layout, "field 'navigationDrawerLayout'");
    target.navigationDrawerLayout = (DrawerLayout) finder.castView(view, R.id.navigation_drawer_layout, "field 'navigationDrawerLayout'");
  }

  @Override public void reset(T target) {
    target.navigationDrawer = null;
    target.radioGroupHelp = null;
    target.viewPagerHelp = null;
    target.navigationDrawerLayout = null;
  }
}
