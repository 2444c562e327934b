/*
 * Binds the views of the new-order layout to the activity's fields and releases them again.
 * ButterKnife.inject(this) in onCreate calls inject, so it has to run after setContentView has
 * built the layout. reset later clears the same eight fields.
 */
package ilg.com.feedback.freedom.serverist;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

/**
 * The type parameter lets this binder also serve subclasses of NewOrderActivity. It writes the
 * target's fields directly, so those fields cannot be private.
 */
public class NewOrderActivity$$ViewInjector<T extends NewOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds a view by id and then casts it to the field's type. The quoted text
   * names the field in the exception raised when the view is missing or of another type, and that
   * exception stops the rest of the binding.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_order_navigation_drawer, "field 'navigationDrawer'");
    target.navigationDrawer = finder.castView(view, R.id.new_order_navigation_drawer, "field 'navigationDrawer'");
    view = finder.findRequiredView(source, R.id.new_order_navigation_drawer_layout, "field 'navigationDrawerLayout'");
    target.navigationDrawerLayout = finder.castView(view, R.id.new_order_navigation_drawer_layout, "field 'navigationDrawerLayout'");
    view = finder.findRequiredView(source, R.id.listViewMarkers, "field 'listViewMarkers'");
    target.listViewMarkers = finder.castView(view, R.id.listViewMarkers, "field 'listViewMarkers'");
    view = finder.findRequiredView(source, R.id.spinnerNewOrderNumberType, "field 'spinnerNewOrderNumberType'");
    target.spinnerNewOrderNumberType = finder.castView(view, R.id.spinnerNewOrderNumberType, "field 'spinnerNewOrderNumberType'");
    view = finder.findRequiredView(source, R.id.editTextNewOrderScan, "field 'editTextNewOrderScan'");
    target.editTextNewOrderScan = finder.castView(view, R.id.editTextNewOrderScan, "field 'editTextNewOrderScan'");
    view = finder.findRequiredView(source, R.id.editTextNewOrderCum, "field 'editTextNewOrderCum'");
    target.editTextNewOrderCum = finder.castView(view, R.id.editTextNewOrderCum, "field 'editTextNewOrderCum'");
    view = finder.findRequiredView(source, R.id.buttonNewOrderSee, "field 'buttonNewOrderSee'");
    target.buttonNewOrderSee = finder.castView(view, R.id.buttonNewOrderSee, "field 'buttonNewOrderSee'");
    view = finder.findRequiredView(source, R.id.buttonNewOrderDoOrder, "field 'buttonNewOrderDoOrder'");
    target.buttonNewOrderDoOrder = finder.castView(view, R.id.buttonNewOrderDoOrder, "field 'buttonNewOrderDoOrder'");
  }

  /**
   * Nulls exactly the fields that inject set. Any listener that touches them afterwards sees null.
   */
  @Override public void reset(T target) {
    target.navigationDrawer = null;
    target.navigationDrawerLayout = null;
    target.listViewMarkers = null;
    target.spinnerNewOrderNumberType = null;
    target.editTextNewOrderScan = null;
    target.editTextNewOrderCum = null;
    target.buttonNewOrderSee = null;
    target.buttonNewOrderDoOrder = null;
  }
}
