/*
 * Offers three quarter choices: the current quarter, a number of previous quarters, and one
 * specific calendar quarter. A date picked in the calendar becomes the selected option in the
 * shared store. The three view fields are null until attachTo creates them, so attachTo has to
 * come first. onResult writes the chosen quarter and year into the store and then calls
 * refreshViews, which binds each view to its store entry by option id.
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
public final class QuarterFilterView extends BaseFilterPanel {

    public RadioButton currentQuarterButton;
    public RadioTextFieldView previousQuartersButton;
    public RadioDoubleButtonFieldView calendarQuarterButton;

    public QuarterFilterView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void attachTo(@NonNull ViewGroup container) {
        container.addView(this);

        currentQuarterButton = DateInputFactory.INSTANCE.createRadioButton(
                this.getContext(),
                DateOptionId.CURRENT_QUARTER.getRaw(),
                wrapIndex(R.string.date_filter_current).getString2(),
                this
        );
        addView(currentQuarterButton);

        previousQuartersButton = DateInputFactory.INSTANCE.createSimpleField(
                this.getContext(),
                DateOptionId.PREVIOUS_QUARTERS.getRaw(),
                wrapIndex(R.string.date_filter_previous_quarters).getString2(),
                this
        );
        addView(previousQuartersButton);

        // Takes two captions, quarter and year, which line up with the label and text that
        // onResult writes for this option.
        calendarQuarterButton = DateInputFactory.INSTANCE.createRangeField(
                this.getContext(),
                DateOptionId.CALENDAR_QUARTER.getRaw(),
                wrapIndex(R.string.date_filter_quarter).getString2(),
                wrapIndex(R.string.date_filter_year).getString2(),
                this
        );
        addView(calendarQuarterButton);
    }

    @Override
    public void refreshViews() {
        bindRadioButton(currentQuarterButton, DateOptionId.CURRENT_QUARTER.getRaw());
        bindTextOption(previousQuartersButton, DateOptionId.PREVIOUS_QUARTERS.getRaw());
        bindDualOption(calendarQuarterButton, DateOptionId.CALENDAR_QUARTER.getRaw());
    }

    @Nullable
    @Override
    public View findOptionView(@NonNull String optionId) {
        DateOptionId option = DateOptionId.Companion.fromRaw(optionId);
        // fromRaw gives null for ids it does not know. Month, week and year ids fall through to
        // the default branch, so this panel only answers for its own three ids.
        if (option == null) return null;

        switch (option) {
            case CURRENT_QUARTER:
                return currentQuarterButton;
            case PREVIOUS_QUARTERS:
                return previousQuartersButton;
            case CALENDAR_QUARTER:
                return calendarQuarterButton;
            default:
                return null;
        }
    }

    @Override
    public void onResult(@NonNull CalendarResult result) {
        final var requestId = DateOptionId.CALENDAR_QUARTER.getRaw();
        LocalDateTime selectedDate = result.committedDate;
        // Without a committed date nothing is written to the store and nothing is refreshed.
        if (selectedDate == null) return;

        DateOptionStore model = getViewModel();
        if (model == null) return;

        // The clear runs before the calendar-quarter option is marked, so afterwards only the
        // changes made here remain.
        model.clearSelections();

        var option = model.getOrCreateOption(requestId);

        // The quarter name is stored as the label and the year string as the text, filling both
        // parts of the range field.
        option.setLabel(SdkUtils.getQuarterName(selectedDate));
        option.setText(SdkUtils.getYearString(selectedDate));
        option.selected = true;
        option.dateTime = selectedDate;

        // Rebinds every view, not only the calendar field, so the other choices also show their
        // state after the clear.
        refreshViews();
    }
}
