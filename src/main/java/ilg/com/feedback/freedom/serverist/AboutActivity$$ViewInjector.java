/*
 * Binds the three about-screen TextViews of an AboutActivity to the views with matching ids in the
 * given source, and clears them again. inject looks each id up through the Finder, which fails
 * with the quoted field name when a view is missing or has the wrong type. reset sets all three
 * fields back to null so the target stops holding the views.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AboutActivity$$ViewInjector<T extends ilg.com.feedback.freedom.serverist.AboutActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.textViewAboutMail, "field 'textViewAboutMail'");
		target.textViewAboutMail = (TextView) finder.castView(view, R.id.textViewAboutMail, "field 'textViewAboutMail'");
		view = (View) finder.findRequiredView(source, R.id.textViewAboutTitle, "field 'textViewAboutTitle'");
		target.textViewAboutTitle = (TextView) finder.castView(view, R.id.textViewAboutTitle, "field 'textViewAboutTitle'");
		view = (View) finder.findRequiredView(source, R.id.textViewAboutContent, "field 'textViewAboutContent'");
		target.textViewAboutContent = (TextView) finder.castView(view, R.id.textViewAboutContent, "field 'textViewAboutContent'");
	}

	@Override public void reset(T target) {
		target.textViewAboutMail = null;
		target.textViewAboutTitle = null;
		target.textViewAboutContent = null;
	}
}
