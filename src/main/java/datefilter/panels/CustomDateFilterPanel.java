/*
 * Custom date-range panel with a From field, a To field and a caption beneath them, all built in
 * attachTo. Tapping a field asks the FilterPanelListener for a calendar of START_DATE or END_DATE
 * seeded with that option's stored date. The result comes back through onResult, which selects
 * both options and writes the committed date into the matching one. Clearing a field unselects it
 * and drops its date, and refreshViews shows a formatted date only for selected options.
 */
package datefilter.panels;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.calendar.CalendarPeriod;
import app.calendar.DateFormats;
import app.datefilter.DateInputFactory;
import app.datefilter.DateOptionStore;
import app.datefilter.OptionState;
import app.calendar.CalendarResult;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.inputs.SelectField;

import util.ViewListUtils;
import util.ChartUtilsKt;

import java.time.LocalDateTime;

import java.util.Objects;

@SuppressLint("ViewConstructor")
public final class CustomDateFilterPanel extends BaseFilterPanel implements SelectField.ActionListener {

    /**
     * Null until attachTo creates them, so refreshViews and findOptionView depend on attachTo
     * having run.
     */
    public SelectField startField;
    public SelectField endField;

    @Override
    public void attachTo(ViewGroup parent) {
        super.attachTo(parent);

        DateInputFactory factory = DateInputFactory.INSTANCE;
        Context context = getContext();
        // START_DATE_CUSTOM_ID and END_DATE_CUSTOM_ID are the store keys that every other method
        // here reads and writes.
        startField = factory.createDateField(context, "START_DATE_CUSTOM_ID",
                ChartUtilsKt.wrapIndex(R.string.date_filter_from).getString2(), this);
        addView(startField);

        context = getContext();
        endField = factory.createDateField(context, "END_DATE_CUSTOM_ID",
                ChartUtilsKt.wrapIndex(R.string.date_filter_to).getString2(), this);
        addView(endField);

        TextView tvInfoMsg = new TextView(getContext());
        tvInfoMsg.setText(ChartUtilsKt.wrapIndex(R.string.date_filter_empty_custom_date_msg).getString2());
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // Margins are dp turned into pixels: 16 left and right, 8 on top, none below.
        params.setMargins(ViewListUtils.toIntDp(16), ViewListUtils.toIntDp(8), ViewListUtils.toIntDp(16), 0);
        tvInfoMsg.setLayoutParams(params);
        tvInfoMsg.setTextAppearance(R.style.DS_Typo_Caption);
        addView(tvInfoMsg);
    }

    @Override
    public void onFieldClicked(SelectField selectField) {
        String optionId = selectField.getTag().toString();
        // Defaults to START_DATE with no date, which is also what a field with any other tag gets.
        CalendarPeriod unit = CalendarPeriod.START_DATE;
        LocalDateTime date = null;
        if (Objects.equals(optionId, "START_DATE_CUSTOM_ID")) {
            OptionState option = findOption("START_DATE_CUSTOM_ID");
            date = option != null ? option.dateTime : null;
        } else if (Objects.equals(optionId, "END_DATE_CUSTOM_ID")) {
            unit = CalendarPeriod.END_DATE;
            OptionState option = findOption("END_DATE_CUSTOM_ID");
            date = option != null ? option.dateTime : null;
        }

        BaseFilterPanel.FilterPanelListener listener = getListener();
        if (listener != null)
            listener.onDateChosen(unit, date, this);
    }

    @Override
    public void onClear(SelectField selectField) {
        // Only the cleared field's option changes; the other date keeps its selection and value.
        DateOptionStore dateOptionStore = getViewModel();
        if (dateOptionStore == null)
            return;
        OptionState option = dateOptionStore.getOrCreateOption(
                selectField.getTag().toString()
        );
        option.selected = false;
        option.dateTime = null;
        refreshViews();
    }

    @Override
    public void onResult(CalendarResult holder) {
        DateOptionStore dateOptionStore = getViewModel();
        if (dateOptionStore == null)
            return;
        // All selections are cleared first, so only these two options stay selected in the store.
        dateOptionStore.clearSelections();
        OptionState startDateOption = dateOptionStore.getOrCreateOption("START_DATE_CUSTOM_ID");
        startDateOption.selected = true;
        OptionState endDateOption = dateOptionStore.getOrCreateOption("END_DATE_CUSTOM_ID");
        endDateOption.selected = true;
        // The period picks which of the two dates takes the committed date. Other periods change
        // no date but still select both fields.
        switch (holder.type) {
            case START_DATE:
                startDateOption.dateTime = holder.committedDate;
                break;
            case END_DATE:
                endDateOption.dateTime = holder.committedDate;
                break;
        }
        refreshViews();
    }

    public CustomDateFilterPanel(Context context) {
        super(context);
    }

    @Override
    public View findOptionView(String optionId) {
        SelectField view = null;
        if (Objects.equals(optionId, "START_DATE_CUSTOM_ID")) {
            view = startField;
        } else if (Objects.equals(optionId, "END_DATE_CUSTOM_ID")) {
            view = endField;
        }
        return view;
    }

    @Override
    public void refreshViews() {
        OptionState option =  findOption("START_DATE_CUSTOM_ID");
        if (option != null && option.selected) {
            // A selected option without a date shows an empty value but still shows its error
            // state.
            startField.setSelectedValue(option.dateTime != null ? option.dateTime.format(DateFormats.dateFormatter) : "");
            startField.setError(option.touched);
        } else {
            startField.setSelectedValue("");
            startField.setError(false);
        }

        option = findOption("END_DATE_CUSTOM_ID");
        if (option != null && option.selected) {
            endField.setSelectedValue(option.dateTime != null ? option.dateTime.format(DateFormats.dateFormatter) : "");
            endField.setError(option.touched);
        } else {
            endField.setSelectedValue("");
            endField.setError(false);
        }
    }
}
