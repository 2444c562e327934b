/*
 * Binds the seven views of the preview screen into the activity's fields and clears them again.
 * ButterKnife.inject calls inject, which looks each view up by id as a required view and casts it
 * to the field's type, and reset nulls those same fields. Because each lookup is required, a
 * layout lacking one of these ids makes ButterKnife throw during inject rather than leave a null
 * field behind.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;

import butterknife.ButterKnife;

public class PreviewActivity$$ViewInjector<T extends ilg.com.feedback.freedom.serverist.PreviewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the field in ButterKnife's error message if the view is missing
    // or of the wrong type.
    view = finder.findRequiredView(source, R.id.textViewPreviewSum, "field 'textViewPreviewSum'");
    target.textViewPreviewSum = finder.castView(view, R.id.textViewPreviewSum, "field 'textViewPreviewSum'");
    view = finder.findRequiredView(source, R.id.textViewPreviewAllSum, "field 'textViewPreviewAllSum'");
    target.textViewPreviewAllSum = finder.castView(view, R.id.textViewPreviewAllSum, "field 'textViewPreviewAllSum'");
    view = finder.findRequiredView(source, R.id.textViewPreviewDiscount, "field 'textViewPreviewDiscount'");
    target.textViewPreviewDiscount = finder.castView(view, R.id.textViewPreviewDiscount, "field 'textViewPreviewDiscount'");
    view = finder.findRequiredView(source, R.id.textViewPreviewBonus, "field 'textViewPreviewBonus'");
    target.textViewPreviewBonus = finder.castView(view, R.id.textViewPreviewBonus, "field 'textViewPreviewBonus'");
    view = finder.findRequiredView(source, R.id.textViewDiscountMarkers, "field 'textViewDiscountMarkers'");
    target.textViewDiscountMarkers = finder.castView(view, R.id.textViewDiscountMarkers, "field 'textViewDiscountMarkers'");
    view = finder.findRequiredView(source, R.id.textViewDiscountCompany, "field 'textViewDiscountCompany'");
    target.textViewDiscountCompany = finder.castView(view, R.id.textViewDiscountCompany, "field 'textViewDiscountCompany'");
    // The field buttonPreviewProceed is bound to id buttonDoRefune, so the message names the field
    // while the lookup uses that id.
    view = finder.findRequiredView(source, R.id.buttonDoRefune, "field 'buttonPreviewProceed'");
    target.buttonPreviewProceed = finder.castView(view, R.id.buttonDoRefune, "field 'buttonPreviewProceed'");
  }

  /**
   * Clears exactly the seven fields that inject assigned, so the activity no longer holds
   * references to these views.
   */
  @Override public void reset(T target) {
    target.textViewPreviewSum = null;
    target.textViewPreviewAllSum = null;
    target.textViewPreviewDiscount = null;
    target.textViewPreviewBonus = null;
    target.textViewDiscountMarkers = null;
    target.textViewDiscountCompany = null;
    target.buttonPreviewProceed = null;
  }
}
