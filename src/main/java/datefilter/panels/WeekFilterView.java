/*
 * Offers three week choices: the current week, a number of previous weeks, and one calendar week.
 * A date picked in the calendar is stored as the selected option. attachTo creates the views and
 * must come first, since the fields are null until then. Unlike month and quarter, the calendar
 * week uses a single-field view whose one label holds both week and year. onResult builds that
 * label, updates the store and calls refreshViews.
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
public final class WeekFilterView extends BaseFilterPanel {

    public RadioButton currentWeekButton;
    public RadioTextFieldView previousWeeksButton;
    public RadioButtonFieldView calendarWeekButton;

    public WeekFilterView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void attachTo(@NonNull ViewGroup container) {
        container.addView(this);

        currentWeekButton = DateInputFactory.INSTANCE.createRadioButton(
                this.getContext(),
                DateOptionId.CURRENT_WEEK.getRaw(),
                wrapIndex(R.string.date_filter_current).getString2(),
                this
        );
        addView(currentWeekButton);

        previousWeeksButton = DateInputFactory.INSTANCE.createSimpleField(
                this.getContext(),
                DateOptionId.PREVIOUS_WEEKS.getRaw(),
                wrapIndex(R.string.date_filter_previous_weeks).getString2(),
                this
        );
        addView(previousWeeksButton);

        // The caption joins the week and year captions with " - ", the same shape as the label
        // that onResult builds.
        calendarWeekButton = DateInputFactory.INSTANCE.createTextField(
                this.getContext(),
                DateOptionId.CALENDAR_WEEK.getRaw(),
                wrapIndex(R.string.date_filter_week).getString2() + " - " + wrapIndex(R.string.date_filter_year).getString2(),
                this
        );
        addView(calendarWeekButton);
    }

    @Override
    public void refreshViews() {
        bindRadioButton(currentWeekButton, DateOptionId.CURRENT_WEEK.getRaw());
        bindTextOption(previousWeeksButton, DateOptionId.PREVIOUS_WEEKS.getRaw());
        bindRadioOption(calendarWeekButton, DateOptionId.CALENDAR_WEEK.getRaw());
    }

    @Nullable
    @Override
    public View findOptionView(@NonNull String optionId) {
        DateOptionId option = DateOptionId.Companion.fromRaw(optionId);
        // Null for unknown ids. Ids belonging to other panels reach the default branch and also
        // yield null.
        if (option == null) return null;

        switch (option) {
            case CURRENT_WEEK:
                return currentWeekButton;
            case PREVIOUS_WEEKS:
                return previousWeeksButton;
            case CALENDAR_WEEK:
                return calendarWeekButton;
            default:
                return null;
        }
    }

    @Override
    public void onResult(@NonNull CalendarResult result) {
        final var requestId = DateOptionId.CALENDAR_WEEK.getRaw();
        LocalDateTime selectedDate = result.committedDate;
        // A result without a committed date changes nothing.
        if (selectedDate == null) return;

        DateOptionStore model = getViewModel();
        if (model == null) return;

        // The clear happens before the option is marked, so the marking done here survives.
        model.clearSelections();

        var option = model.getOrCreateOption(requestId);
        // Week number and week-based year are joined with " - ". For example, a week text W and a
        // year text Y give "W - Y". No text is set, because the single field has only a label.
        String label = SdkUtils.getWeekOfYear(selectedDate) + " - " + SdkUtils.getWeekBasedYear(selectedDate);

        option.setLabel(label);
        option.selected = true;
        // Keeps the picked date next to its label.
        option.dateTime = selectedDate;

        refreshViews();
    }
}
