/*
 * Offers three month choices: the current month, a count of previous months, and a specific
 * calendar month. A date picked in the calendar is written into the shared option store. attachTo
 * creates the three views and must run before the other methods, because the fields stay null
 * until then. onResult updates the store and then calls refreshViews, which binds each view to the
 * store entry that has its option id.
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
import app.ui.radio.RadioDoubleButtonFieldView;
import app.ui.radio.RadioTextFieldView;
import app.calendar.CalendarResult;
import util.SdkUtils;

import static util.ChartUtilsKt.wrapIndex;

import java.time.LocalDateTime;

@SuppressLint("ViewConstructor")
public final class MonthFilterView extends BaseFilterPanel {

    public RadioButton currentMonthButton;
    public RadioTextFieldView previousMonthsButton;
    public RadioDoubleButtonFieldView calendarMonthButton;

    public MonthFilterView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void attachTo(@NonNull ViewGroup container) {
        container.addView(this);

        currentMonthButton = DateInputFactory.INSTANCE.createRadioButton(
                this.getContext(),
                DateOptionId.CURRENT_MONTH.getRaw(),
                wrapIndex(R.string.date_filter_current).getString2(),
                this
        );
        addView(currentMonthButton);

        previousMonthsButton = DateInputFactory.INSTANCE.createSimpleField(
                this.getContext(),
                DateOptionId.PREVIOUS_MONTHS.getRaw(),
                wrapIndex(R.string.date_filter_previous_months).getString2(),
                this
        );
        addView(previousMonthsButton);

        // The range field gets two captions, month and year, one for each of the two values that
        // onResult stores for this option.
        calendarMonthButton = DateInputFactory.INSTANCE.createRangeField(
                this.getContext(),
                DateOptionId.CALENDAR_MONTH.getRaw(),
                wrapIndex(R.string.date_filter_month).getString2(),
                wrapIndex(R.string.date_filter_year).getString2(),
                this
        );
        addView(calendarMonthButton);
    }

    @Override
    public void refreshViews() {
        bindRadioButton(currentMonthButton, DateOptionId.CURRENT_MONTH.getRaw());
        bindTextOption(previousMonthsButton, DateOptionId.PREVIOUS_MONTHS.getRaw());
        bindDualOption(calendarMonthButton, DateOptionId.CALENDAR_MONTH.getRaw());
    }

    @Nullable
    @Override
    public View findOptionView(@NonNull String optionId) {
        DateOptionId option = DateOptionId.Companion.fromRaw(optionId);
        // Unknown ids give null. Known ids from other panels, such as quarter or week ids, reach
        // the default branch and also give null.
        if (option == null) return null;

        switch (option) {
            case CURRENT_MONTH:
                return currentMonthButton;
            case PREVIOUS_MONTHS:
                return previousMonthsButton;
            case CALENDAR_MONTH:
                return calendarMonthButton;
            default:
                return null;
        }
    }

    @Override
    public void onResult(@NonNull CalendarResult result) {
        final var requestId = DateOptionId.CALENDAR_MONTH.getRaw();
        LocalDateTime selectedDate = result.committedDate;
        // A result with no committed date leaves both the store and the views unchanged.
        if (selectedDate == null) return;

        DateOptionStore model = getViewModel();
        if (model == null) return;

        // Selections are cleared before the option is fetched and marked, so the marking below is
        // the last change and is not undone by the clear.
        model.clearSelections();

        var option = model.getOrCreateOption(requestId);

        // The month name goes into the label and the year into the text, matching the two captions
        // given to the range field.
        option.setLabel(SdkUtils.getMonthName(selectedDate));
        option.setText(SdkUtils.getYearString(selectedDate));
        option.selected = true;
        option.dateTime = selectedDate;

        // Binds all three views again from the store after the change.
        refreshViews();
    }
}
