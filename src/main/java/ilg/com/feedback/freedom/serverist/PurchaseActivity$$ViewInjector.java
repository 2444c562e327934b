/*
 * Binds the ten views of a PurchaseActivity to its fields and clears them again. inject handles
 * each field in two steps: it asks the finder for the view with that id inside source, then casts
 * it to the field's type and stores it on target. reset sets the same ten fields back to null.
 * PurchaseActivity calls ButterKnife.inject(this) right after setContentView, so the layout must
 * already hold every one of these ids when inject runs.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PurchaseActivity$$ViewInjector<T extends PurchaseActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on an id not present in source rather than returning null, and
        // the quoted field description is the text used in that failure, so each field is either
        // bound or injection stops.
        view = finder.findRequiredView(source, R.id.textViewPurchaseDate, "field 'textViewPurchaseDate'");
        // castView returns the view as the field's declared type, here TextView, so a view of
        // another type in the layout fails here rather than later in the activity.
        target.textViewPurchaseDate = finder.castView(view, R.id.textViewPurchaseDate, "field 'textViewPurchaseDate'");

        view = finder.findRequiredView(source, R.id.textViewPurchaseSum, "field 'textViewPurchaseSum'");
        target.textViewPurchaseSum = finder.castView(view, R.id.textViewPurchaseSum, "field 'textViewPurchaseSum'");

        view = finder.findRequiredView(source, R.id.textViewPurchaseAllSum, "field 'textViewPurchaseAllSum'");
        target.textViewPurchaseAllSum = finder.castView(view, R.id.textViewPurchaseAllSum, "field 'textViewPurchaseAllSum'");

        view = finder.findRequiredView(source, R.id.textViewPurchaseDiscount, "field 'textViewPurchaseDiscount'");
        target.textViewPurchaseDiscount = finder.castView(view, R.id.textViewPurchaseDiscount, "field 'textViewPurchaseDiscount'");

        view = finder.findRequiredView(source, R.id.textViewPurchaseBonus, "field 'textViewPurchaseBonus'");
        target.textViewPurchaseBonus = finder.castView(view, R.id.textViewPurchaseBonus, "field 'textViewPurchaseBonus'");

        view = finder.findRequiredView(source, R.id.textViewPurchaseDiscountMarkers, "field 'textViewPurchaseDiscountMarkers'");
        target.textViewPurchaseDiscountMarkers = finder.castView(view, R.id.textViewPurchaseDiscountMarkers, "field 'textViewPurchaseDiscountMarkers'");

        view = finder.findRequiredView(source, R.id.textViewPurchaseDiscountCompany, "field 'textViewPurchaseDiscountCompany'");
        target.textViewPurchaseDiscountCompany = finder.castView(view, R.id.textViewPurchaseDiscountCompany, "field 'textViewPurchaseDiscountCompany'");

        view = finder.findRequiredView(source, R.id.textViewPurchaseRefune, "field 'textViewPurchaseRefune'");
        target.textViewPurchaseRefune = finder.castView(view, R.id.textViewPurchaseRefune, "field 'textViewPurchaseRefune'");

        // This is the one Button among the bound fields; PurchaseActivity attaches its click
        // listener to it after injection.
        view = finder.findRequiredView(source, R.id.buttonDoRefune, "field 'buttonDoRefune'");
        target.buttonDoRefune = finder.castView(view, R.id.buttonDoRefune, "field 'buttonDoRefune'");

        // PurchaseActivity toggles this container's visibility once the refund list has loaded.
        view = finder.findRequiredView(source, R.id.linearLayoutPurchaseRefune, "field 'linearLayoutPurchaseRefune'");
        target.linearLayoutPurchaseRefune = finder.castView(view, R.id.linearLayoutPurchaseRefune, "field 'linearLayoutPurchaseRefune'");

    }

    @Override
    public void reset(T target) {
        // Nulling the fields drops the activity's references to its views, so any use of them
        // after reset meets null.
        target.textViewPurchaseDate = null;
        target.textViewPurchaseSum = null;
        target.textViewPurchaseAllSum = null;
        target.textViewPurchaseDiscount = null;
        target.textViewPurchaseBonus = null;
        target.textViewPurchaseDiscountMarkers = null;
        target.textViewPurchaseDiscountCompany = null;
        target.textViewPurchaseRefune = null;
        target.buttonDoRefune = null;
        target.linearLayoutPurchaseRefune = null;
    }
}
