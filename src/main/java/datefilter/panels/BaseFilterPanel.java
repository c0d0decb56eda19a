/*
 * Shared base for the date filter panels: a vertical LinearLayout that takes every radio,
 * text-field and calendar callback, writes the user's choice into the DateOptionStore, and asks
 * the subclass to redraw. The focus, text-edit and radio handlers each clear every selection, mark
 * the option named by the view's tag as selected, then call refreshViews, which subclasses
 * implement by reading the store back through the bind helpers. Clicks that need a date go through
 * resolvePeriod and resolveDate and reach the FilterPanelListener with this panel as the calendar
 * result target. The listener, the store and the current filter item are kept in three property
 * delegates.
 */
package datefilter.panels;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.calendar.CalendarDialog;
import app.calendar.CalendarPeriod;
import app.datefilter.DateFilterItem;
import app.datefilter.DateOptionStore;
import app.datefilter.OptionState;
import app.ui.radio.RadioButtonFieldView;
import app.ui.radio.RadioDoubleButtonFieldView;
import app.ui.radio.RadioTextFieldView;
import app.calendar.CalendarResult;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.generated.filters.DateOptionId;
import com.fenlanor.platform.ui.button.RadioButton;
import com.fenlanor.platform.ui.inputs.SelectField;

import kotlin.reflect.KProperty;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.WeekFields;

import delegates.DelegateHolder;

import util.SdkUtils;

import java.util.Locale;
import java.util.Objects;

public abstract class BaseFilterPanel extends LinearLayout implements RadioButton.ActionListener,
        RadioTextFieldView.ActionListener,
        RadioButtonFieldView.ActionListener,
        RadioDoubleButtonFieldView.ActionListener,
        CalendarDialog.CalendarResultListener {

    /**
     * Property references handed to the delegate holders: index 0 is listener, 1 is viewModel and
     * 2 is filterState, and each getter and setter below must use its matching index.
     */
    public static final KProperty[] delegateProperties = {
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFilterPanel.class), "listener", "getListener()Lcom/brabelia/horizonapp/reporting/filters/datefilter/panels/BaseFilterPanel$FilterPanelListener;"),
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFilterPanel.class), "viewModel", "getViewModel()Lcom/brabelia/horizonapp/reporting/filters/datefilter/DateFilterViewModel;"),
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFilterPanel.class), "filterState", "getFilterState()Lcom/brabelia/horizonapp/reporting/filters/datefilter/DateFilterState;")
    };

    /**
     * Each holder starts at null, so the getters return null until a setter runs; the listener and
     * store are checked for null before every use in these panels.
     */
    public final DelegateHolder listenerDelegate = new DelegateHolder(null);
    public final DelegateHolder viewModelDelegate = new DelegateHolder(null);
    public final DelegateHolder filterStateDelegate = new DelegateHolder(null);

    public final BaseFilterPanel.FilterPanelListener getListener() {
        return (BaseFilterPanel.FilterPanelListener) listenerDelegate.getValue(delegateProperties[0]);
    }

    public final void setListener(BaseFilterPanel.FilterPanelListener filterPanelListener) {
        listenerDelegate.setValue(delegateProperties[0], filterPanelListener);
    }

    public final DateOptionStore getViewModel() {
        return (DateOptionStore) viewModelDelegate.getValue(delegateProperties[1]);
    }

    public final void setViewModel(DateOptionStore store) {
        viewModelDelegate.setValue(delegateProperties[1], store);
    }

    public final DateFilterItem getFilterState() {
        return (DateFilterItem) filterStateDelegate.getValue(delegateProperties[2]);
    }

    public final void setFilterState(DateFilterItem filterState) {
        filterStateDelegate.setValue(delegateProperties[2], filterState);
    }

    // Month and quarter pickers choose the year through their secondary field.
    public final CalendarPeriod resolvePeriod(String optionId, boolean isPrimary) {
        CalendarPeriod unit = null;
        DateOptionId optionValue = DateOptionId.Companion.fromRaw(optionId);
        // Ids that fromRaw does not recognise end the lookup here with a null period.
        if (optionValue == null)
            return null;
        // Example: CALENDAR_QUARTER gives QUARTER for the primary field and YEAR for the secondary
        // one, while week and year ignore isPrimary; any other option leaves unit null, and the
        // click handlers then skip the listener.
        switch (optionValue) {
            case CALENDAR_MONTH:
                unit = isPrimary ? CalendarPeriod.MONTH : CalendarPeriod.YEAR;
                break;
            case CALENDAR_QUARTER:
                unit = isPrimary ? CalendarPeriod.QUARTER : CalendarPeriod.YEAR;
                break;
            case CALENDAR_WEEK:
                unit = CalendarPeriod.DATE_WEEK_COUNT;
                break;
            case CALENDAR_YEAR:
                unit = CalendarPeriod.YEAR;
                break;
        }
        return unit;
    }

    /**
     * Returns the option's stored date, or null when there is no store or no date; only the week
     * period rewrites it.
     */
    public final LocalDateTime resolveDate(String optionId, CalendarPeriod period) {
        OptionState option = findOption(optionId);
        LocalDateTime date = option != null ? option.dateTime : null;
        if (period != null && period == CalendarPeriod.DATE_WEEK_COUNT && date != null) {
            // Move the date to the first day of its week in the locale's week numbering.
            LocalDate temp = LocalDate.of(0, 1, 1);
            // The week-based year is read before date is replaced, because the base
            // LocalDate.of(0, 1, 1) carries no useful year and must take this one.
            int year = SdkUtils.getWeekBasedYear(date);
            date = temp.with(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear(), SdkUtils.getWeekOfYear(date))
                    .with(WeekFields.of(Locale.getDefault()).weekBasedYear(), year)
                    .with(WeekFields.of(Locale.getDefault()).dayOfWeek(), WeekFields.of(Locale.getDefault()).getFirstDayOfWeek().getValue()).atStartOfDay();
            // A rebuilt week-1 start can land in the previous calendar year when week 1 begins in
            // late December; withDayOfYear(1) then withYear(year) pins it to January 1 of the
            // week-based year.
            if (SdkUtils.getWeekOfYear(date) == 1) {
                date = date.withDayOfYear(1).withYear(year);
            }
        }
        return date;
    }

    /**
     * With no store this returns null without creating anything, and the bind helpers then reset
     * their views to empty.
     */
    public final OptionState findOption(String optionId) {
        DateOptionStore dateOptionStore = getViewModel();
        return dateOptionStore == null ? null : dateOptionStore.getOrCreateOption(optionId);
    }

    /**
     * Subclasses call this first and then build their child views, so refreshViews and
     * findOptionView only work after attachTo has run.
     */
    public void attachTo(ViewGroup parent) {
        parent.addView(this);
    }

    public BaseFilterPanel(Context context) {
        super(context);
        // Full width and content height, with children stacked top to bottom.
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Called after each change to the store; implementations copy every option's state into its
     * view.
     */
    public abstract void refreshViews();

    /**
     * Maps an option id to the view that shows it, or null when this panel has no such view.
     */
    public abstract View findOptionView(String optionId);

    @Override
    public void onFocusGained(RadioTextFieldView view) {
        // Focusing a text field makes its option the only selected one, because all selections are
        // cleared first.
        DateOptionStore viewModel = getViewModel();
        if (viewModel == null)
            return;
        viewModel.clearSelections();
        OptionState option = viewModel.getOrCreateOption(
                view.getTag().toString()
        );
        option.selected = true;
        refreshViews();
    }

    @Override
    public void onClicked(RadioButtonFieldView view) {
        String optionId = view.getTag().toString();
        // Single fields always ask for the primary period, so CALENDAR_MONTH opens a month picker
        // here.
        CalendarPeriod unit = resolvePeriod(optionId, true);
        if (unit != null) {
            BaseFilterPanel.FilterPanelListener listener = getListener();
            if (listener != null)
                listener.onDateChosen(unit, resolveDate(optionId, unit), this);
        }
    }

    @Override
    public void onClicked(RadioDoubleButtonFieldView view, SelectField selectFieldView) {
        String optionId = view.getTag().toString();
        // Only a select field tagged ID_PRIMARY counts as primary; any other tag, or none,
        // requests the secondary period, which is YEAR for month and quarter options.
        CalendarPeriod unit = resolvePeriod(optionId, Objects.equals(selectFieldView.getTag(), "ID_PRIMARY"));
        if (unit != null) {
            BaseFilterPanel.FilterPanelListener listener = getListener();
            if (listener != null)
                listener.onDateChosen(unit, resolveDate(optionId, unit), this);
        }
    }

    /**
     * Left empty, so a value change here stores nothing; the store changes through clicks, edits
     * and calendar results instead.
     */
    @Override
    public void onValueChanged(RadioButtonFieldView view, String value) {
    }

    @Override
    public void onPrimaryValueChanged(RadioDoubleButtonFieldView view, String value) {
    }

    @Override
    public void onSecondaryValueChanged(RadioDoubleButtonFieldView view, String value) {
    }

    @Override
    public void onTextEdited(RadioTextFieldView view, String text) {
        DateOptionStore viewModel = getViewModel();
        if (viewModel == null)
            return;
        viewModel.clearSelections();
        OptionState option = viewModel.getOrCreateOption(
                view.getTag().toString()
        );
        // The typed text becomes the option's label before the refresh, so the selected option
        // keeps what was entered.
        option.setLabel(text);
        option.selected = true;
        refreshViews();
    }

    /**
     * Ignores calendar results; CustomDateFilterPanel overrides this to store the picked dates.
     */
    @Override
    public void onResult(CalendarResult holder) {
    }

    @Override
    public void onRadioClicked(RadioButton button) {
        DateOptionStore viewModel = getViewModel();
        if (viewModel == null)
            return;
        viewModel.clearSelections();
        OptionState option = viewModel.getOrCreateOption(button.getTag().toString());
        option.selected = true;
        refreshViews();

        // The listener hears onFilterCleared only after the store and views already hold the new
        // selection.
        BaseFilterPanel.FilterPanelListener listener = getListener();
        if (listener != null)
            listener.onFilterCleared();
    }

    /**
     * Copies label, selection and touched flag from the option, with touched driving the error
     * state; with no store the view is reset to empty, unselected and error-free.
     */
    public final void bindRadioOption(RadioButtonFieldView view, String optionId) {
        boolean touched = false;
        OptionState option = findOption(optionId);
        if (option != null) {
            view.setSelectedValue(option.label);
            view.setSelected(option.selected);
            touched = option.touched;
        } else {
            view.setSelectedValue("");
            view.setSelected(false);
        }
        view.setError(touched);
    }

    public final void bindTextOption(RadioTextFieldView view, String optionId) {
        boolean touched = false;
        OptionState option = findOption(optionId);
        if (option != null) {
            // A focused field keeps its text, so the refresh that onTextEdited itself triggers
            // does not write the stored label back over the field being edited.
            if (!view.hasFocus())
                view.setTextWithoutNotify(option.label);
            view.setSelected(option.selected);
            touched = option.touched;
        } else {
            view.setTextWithoutNotify("");
            view.setSelected(false);
        }
        view.setError(touched);
    }

    public final void bindRadioButton(RadioButton view, String optionId) {
        OptionState option = findOption(optionId);
        // With no store the button is shown unselected.
        view.setSelected(option == null ? false : option.selected);
    }

    /**
     * The option's label fills the primary half and its text the secondary half.
     */
    public final void bindDualOption(RadioDoubleButtonFieldView view, String optionId) {
        boolean touched = false;
        OptionState option = findOption(optionId);
        if (option != null) {
            view.setPrimarySelectedValue(option.label);
            view.setSecondarySelectedValue(option.text);
            view.setSelected(option.selected);
            touched = option.touched;
        } else {
            view.setPrimarySelectedValue("");
            view.setSecondarySelectedValue("");
            view.setSelected(false);
        }
        view.setError(touched);
    }

    /**
     * Handlers pass the panel itself as resultListener, so the chosen date comes back through its
     * onResult.
     */
    public interface FilterPanelListener {
        void onDateChosen(CalendarPeriod unit, LocalDateTime initialDate, CalendarDialog.CalendarResultListener resultListener);

        void onFilterCleared();
    }
}
