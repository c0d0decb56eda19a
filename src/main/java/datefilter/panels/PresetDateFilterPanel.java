/*
 * Preset panel offering Today and Yesterday radio buttons and a previous-days text field, built in
 * attachTo with the raw DateOptionId values as ids. Taps and edits go to the base handlers, which
 * update the store and then call refreshViews to rebind each view from it. findOptionView maps
 * those three ids to their views.
 */
package datefilter.panels;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.datefilter.DateInputFactory;
import app.ui.radio.RadioTextFieldView;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.filters.DateOptionId;
import com.fenlanor.platform.ui.button.RadioButton;

import util.ChartUtilsKt;

@SuppressLint("ViewConstructor")
public final class PresetDateFilterPanel extends BaseFilterPanel {

    /**
     * Null until attachTo runs, which therefore has to come before refreshViews.
     */
    public RadioButton todayButton;
    public RadioButton yesterdayButton;
    public RadioTextFieldView previousDaysField;

    @Override
    public void attachTo(ViewGroup parent) {
        super.attachTo(parent);

        DateInputFactory factory = DateInputFactory.INSTANCE;
        Context context = getContext();
        todayButton = factory.createRadioButton(context, DateOptionId.TODAY.getRaw(),
                ChartUtilsKt.wrapIndex(R.string.date_filter_today).getString2(), this);
        addView(todayButton);

        context = getContext();
        yesterdayButton = factory.createRadioButton(context, DateOptionId.YESTERDAY.getRaw(),
                ChartUtilsKt.wrapIndex(R.string.date_filter_yesterday).getString2(), this);
        addView(yesterdayButton);

        context = getContext();
        previousDaysField = factory.createSimpleField(context, DateOptionId.PREVIOUS_DAYS.getRaw(),
                ChartUtilsKt.wrapIndex(R.string.date_filter_previous_days).getString2(), this);
        addView(previousDaysField);
    }

    public PresetDateFilterPanel(Context context) {
        super(context);
    }

    @Override
    public View findOptionView(String optionId) {
        // Ids that fromRaw cannot parse, and known ids this panel does not show, both give null.
        ViewGroup res = null;
        DateOptionId option = DateOptionId.Companion.fromRaw(optionId);
        if (option != null) {
            switch (option) {
                case TODAY:
                    res = todayButton;
                    break;
                case YESTERDAY:
                    res = yesterdayButton;
                    break;
                case PREVIOUS_DAYS:
                    res = previousDaysField;
                    break;
            }
        }
        return res;
    }

    @Override
    public void refreshViews() {
        // Buttons take only their selection, while the text field also takes its label and error
        // state.
        bindRadioButton(todayButton, DateOptionId.TODAY.getRaw());
        bindRadioButton(yesterdayButton, DateOptionId.YESTERDAY.getRaw());
        bindTextOption(previousDaysField, DateOptionId.PREVIOUS_DAYS.getRaw());
    }
}
