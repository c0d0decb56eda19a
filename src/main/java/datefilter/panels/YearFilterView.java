/*
 * Offers three year choices: the current year, a number of previous years, and one calendar year.
 * A picked calendar date is written into the shared option store as the selected option. attachTo
 * creates the three views and has to run before the other methods, because the fields stay null
 * until it does. onResult stores the year and then calls refreshViews, which binds each view to
 * the store entry with its option id.
 */
package datefilter.panels;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.filters.DateOptionId;
import com.fenlanor.platform.ui.button.RadioButton;

import app.datefilter.DateInputFactory;
import app.datefilter.DateOptionStore;
import app.ui.radio.RadioButtonFieldView;
import app.ui.radio.RadioTextFieldView;
import app.calendar.CalendarResult;
import util.SdkUtils;

import static util.ChartUtilsKt.wrapIndex;

import java.time.LocalDateTime;

@SuppressLint("ViewConstructor")
public final class YearFilterView extends BaseFilterPanel {

    public RadioButton currentYearButton;
    public RadioTextFieldView previousYearsButton;
    public RadioButtonFieldView calendarYearButton;

    public YearFilterView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void attachTo(@NonNull ViewGroup container) {
        container.addView(this);

        currentYearButton = DateInputFactory.INSTANCE.createRadioButton(
                this.getContext(),
                DateOptionId.CURRENT_YEAR.getRaw(),
                wrapIndex(R.string.date_filter_current).getString2(),
                this
        );
        addView(currentYearButton);

        previousYearsButton = DateInputFactory.INSTANCE.createSimpleField(
                this.getContext(),
                DateOptionId.PREVIOUS_YEARS.getRaw(),
                wrapIndex(R.string.date_filter_previous_years).getString2(),
                this
        );
        addView(previousYearsButton);

        // A single field captioned with the year alone, matching the one label that onResult
        // stores.
        calendarYearButton = DateInputFactory.INSTANCE.createTextField(
                this.getContext(),
                DateOptionId.CALENDAR_YEAR.getRaw(),
                wrapIndex(R.string.date_filter_year).getString2(),
                this
        );
        addView(calendarYearButton);
    }

    @Override
    public void refreshViews() {
        bindRadioButton(currentYearButton, DateOptionId.CURRENT_YEAR.getRaw());
        bindTextOption(previousYearsButton, DateOptionId.PREVIOUS_YEARS.getRaw());
        bindRadioOption(calendarYearButton, DateOptionId.CALENDAR_YEAR.getRaw());
    }

    @Nullable
    @Override
    public View findOptionView(@NonNull String optionId) {
        DateOptionId option = DateOptionId.Companion.fromRaw(optionId);
        // Unknown ids and ids from other panels both end up returning null.
        if (option == null) return null;

        switch (option) {
            case CURRENT_YEAR:
                return currentYearButton;
            case PREVIOUS_YEARS:
                return previousYearsButton;
            case CALENDAR_YEAR:
                return calendarYearButton;
            default:
                return null;
        }
    }

    @Override
    public void onResult(@NonNull CalendarResult result) {
        final var requestId = DateOptionId.CALENDAR_YEAR.getRaw();
        LocalDateTime selectedDate = result.committedDate;
        // With no committed date the store and the views stay as they were.
        if (selectedDate == null) return;

        DateOptionStore model = getViewModel();
        if (model == null) return;

        // Clearing first means the calendar-year option marked below keeps its selection.
        model.clearSelections();

        var option = model.getOrCreateOption(requestId);

        // Only a label is set, because the single field has no second value. The chosen date is
        // kept alongside it.
        option.setLabel(SdkUtils.getYearString(selectedDate));
        option.selected = true;
        option.dateTime = selectedDate;

        refreshViews();
    }
}
