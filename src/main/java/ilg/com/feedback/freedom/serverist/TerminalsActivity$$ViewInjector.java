/*
 * Binds the four TerminalsActivity view fields to views with matching ids found in source: the add
 * and delete images, the next button and the terminals list. reset sets all four back to null.
 * Each lookup goes through findRequiredView, so a layout missing any of these ids fails during
 * inject rather than leaving a field null.
 */
package ilg.com.feedback.freedom.serverist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

public class TerminalsActivity$$ViewInjector<T extends TerminalsActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageViewTerminalsAdd, "field 'imageViewTerminalsAdd'");
        target.imageViewTerminalsAdd = finder.castView(view, R.id.imageViewTerminalsAdd, "field 'imageViewTerminalsAdd'");
        view = finder.findRequiredView(source, R.id.imageViewTerminalsDel, "field 'imageViewTerminalsDel'");
        target.imageViewTerminalsDel = finder.castView(view, R.id.imageViewTerminalsDel, "field 'imageViewTerminalsDel'");
        view = finder.findRequiredView(source, R.id.buttonTerminalsNext, "field 'buttonTerminalsNext'");
        target.buttonTerminalsNext = finder.castView(view, R.id.buttonTerminalsNext, "field 'buttonTerminalsNext'");
        view = finder.findRequiredView(source, R.id.listViewTerminals, "field 'listViewTerminals'");
        target.listViewTerminals = finder.castView(view, R.id.listViewTerminals, "field 'listViewTerminals'");
    }

    @Override public void reset(T target) {
        target.imageViewTerminalsAdd = null;
        target.imageViewTerminalsDel = null;
        target.buttonTerminalsNext = null;
        target.listViewTerminals = null;
    }
}
