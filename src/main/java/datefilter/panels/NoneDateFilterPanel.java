/*
 * Panel with no options: it only adds itself to the parent, has no view for any option id, redraws
 * nothing and ignores calendar results.
 */
package datefilter.panels;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.calendar.CalendarResult;

@SuppressLint("ViewConstructor")
public final class NoneDateFilterPanel extends BaseFilterPanel {

    @Override
    public void attachTo(ViewGroup parent) {
        super.attachTo(parent);
    }

    public NoneDateFilterPanel(Context context) {
        super(context);
    }

    @Override
    public View findOptionView(String optionId) {
        return null;
    }

    @Override
    public void refreshViews() {

    }

    @Override
    public void onResult(CalendarResult holder) {

    }
}
