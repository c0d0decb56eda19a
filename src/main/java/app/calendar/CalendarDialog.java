/*
 * Runs a dialog in which the user picks a month, year, quarter or a period from the calendar
 * picker, then applies it. A stack of period types drives what is shown. getContent seeds the
 * stack with the initial type and builds the shared CalendarResult, and showContent draws the
 * picker for a given type plus the header and title for the stack top. Header arrows page the
 * pending date by a month or a year, and pickers report through onSelectionChanged, which returns
 * to the level below. The footer action hands calendarResult to the result listener before
 * dismissing.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.datefilter.TabSelectTask;
import app.listeners.InputClickListener;
import app.listeners.NavClickListener;
import app.platform.DeviceType;
import app.ui.views.CalendarHeaderBinding;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.button.ImageButton;

import delegates.DelegateHolder;

import ui.header.DatePickerView;

import java.time.LocalDateTime;
import java.time.temporal.WeekFields;

import java.util.Objects;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import net.brimeza.ServiceRegistry;

import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.PhoneActionSheet;
import ui.dialog.SizedDialogContainer;

import ui.dialog2.BaseDialogFragment;

import app.ui.dialog.ActionDialogFooter;

import util.ChartUtilsKt;
import util.SdkUtils;
import androidx.viewbinding.ViewBindings;

public final class CalendarDialog extends BaseDialogFragment
        implements DialogContainer.DialogContainerListener,
        ActionDialogFooter.ActionListener,
        DatePickerView.Listener,
        CalendarDatePickerView.PickerListener,
        ImageButton.ActionListener {

    public final LocalDateTime initialDate;
    public final CalendarPeriod initialType;

    /**
     * The top entry is the level currently shown; onSelectionChanged never pops the bottom entry,
     * which is the initial type.
     */
    public final java.util.Stack<CalendarPeriod> typeStack = new java.util.Stack<>();

    /**
     * Holds the CalendarResultListener read in onActionSelected, and starts out holding null.
     */
    public final DelegateHolder listenerHolder = new DelegateHolder((Object) null);

    public DatePickerView titleHeader;
    public CalendarHeaderBinding headerBinding;
    public FrameLayout contentContainer;

    /** The CalendarResult holds the temporary values for a date selection. */
    public CalendarResult calendarResult;

    /** Week settings handed to the week-based picker. */
    public final WeekFields weekFields;

    /** The last month, year or quarter picker that was shown, if any. */
    public CalendarDatePickerView2 pickerView;

    /**
     * Receives the final selection when the footer action is chosen.
     */
    public interface CalendarResultListener {
        void onResult(CalendarResult calendarResult);
    }

    /**
     * Views and calendarResult are not built here but in getHeader, getContent and getFooter.
     */
    public CalendarDialog(CalendarPeriod initialType, LocalDateTime initialDate, WeekFields weekFields) {
        this.initialType = initialType;
        this.initialDate = initialDate;
        this.weekFields = weekFields;
    }

    public void onInit() {
    }

    @Override
    public ViewGroup getHeader() {
        // A vertical stack with the title row first, then the paging row with the arrows and the
        // month and year buttons.
        LinearLayout header = new LinearLayout(requireContext());
        header.setOrientation(LinearLayout.VERTICAL);
        titleHeader = new DatePickerView(requireContext());
        titleHeader.setListener(this);
        header.addView(titleHeader, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(requireContext()).inflate(R.layout.ui_dialog_calendar_header, null, false);
        // id always names the view about to be looked up, so when a lookup fails the exception
        // below reports that view's resource name.
        int id = R.id.btnDecrement;
        ImageButton switchLeft = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnDecrement);
        if (switchLeft != null) {
            id = R.id.btnIncrement;
            ImageButton switchRight = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnIncrement);
            if (switchRight != null) {
                id = R.id.btnMonth;
                Button headerMonth = (Button) ViewBindings.findChildViewById(view, R.id.btnMonth);
                if (headerMonth != null) {
                    id = R.id.btnYear;
                    Button headerYear = (Button) ViewBindings.findChildViewById(view, R.id.btnYear);
                    if (headerYear != null) {
                        headerBinding = new CalendarHeaderBinding((ConstraintLayout)view, switchLeft, switchRight, headerMonth, headerYear);
                        switchLeft.setListener(this);
                        // The tags let onAction tell the two arrows apart, since both use this
                        // dialog as their listener.
                        headerBinding.btnDecrement.setTag("BTN_DECREMENT");
                        headerBinding.btnIncrement.setListener(this);
                        headerBinding.btnIncrement.setTag("BTN_INCREMENT");
                        headerBinding.btnMonth.setOnClickListener(new InputClickListener(this));
                        headerBinding.btnYear.setOnClickListener(new NavClickListener(this));
                        header.addView(headerBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        return header;
                    }
                }
            }
        }
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public void onAction(ImageButton button) {
        // Every button reaching here needs a tag, because one without a tag would throw on
        // toString.
        String tag = button.getTag().toString();
        int pt;
        if (Objects.equals(tag, "BTN_INCREMENT")) {
            LocalDateTime nextDate = calendarResult.pendingDate;
            // peek throws on an empty stack, so getContent must have pushed the initial type
            // first.
            CalendarPeriod peekType = typeStack.peek();

            pt = peekType != null ? peekType.ordinal() : -1;
            switch (pt) {
                // Ordinals 3 to 5 use CalendarDatePickerView and page by month, so a pending date
                // in January moves to February.
                case 3:
                case 4:
                case 5: {
                    CalendarResult target = calendarResult;
                    LocalDateTime result = nextDate.plusMonths(1L);
                    target.setDate(result);
                    break;
                }
                default:
                    // Only ordinals 0 and 2 page by year; the year picker (ordinal 1) returns
                    // without redrawing.
                    if (pt != 0 && pt != 2) {
                        return;
                    }

                    CalendarResult target = calendarResult;
                    LocalDateTime result = nextDate.plusYears(1L);
                    target.setDate(result);
                    // Commits the new year through the last grid picker. commitDate may call
                    // onSelectionChanged, which can pop the stack before showContent runs with the
                    // type peeked above.
                    if (pickerView != null) {
                        pickerView.commitDate();
                    }
            }
            // Rebuilds the picker and header so the new pending date is shown.
            showContent(peekType);
        } else if (Objects.equals(tag, "BTN_DECREMENT")) {
            // Mirrors the increment branch, moving back one month or one year.
            LocalDateTime prevDate = calendarResult.pendingDate;
            CalendarPeriod peekType = typeStack.peek();

            pt = peekType != null ? peekType.ordinal() : -1;
            switch (pt) {
                case 3:
                case 4:
                case 5: {
                    CalendarResult target = calendarResult;
                    LocalDateTime result = prevDate.minusMonths(1L);
                    target.setDate(result);
                    break;
                }
                default:
                    if (pt != 0 && pt != 2) {
                        return;
                    }

                    CalendarResult target = calendarResult;
                    LocalDateTime result = prevDate.minusYears(1L);
                    target.setDate(result);
                    if (pickerView != null) {
                        pickerView.commitDate();
                    }
            }
            showContent(peekType);
        }
    }

    @Override
    public void onActionSelected(int actionId) {
        // The listener gets the same calendarResult object, not a copy, and only when the footer
        // action is chosen; the header close and a dismiss request dismiss without reporting.
        CalendarResultListener listener = (CalendarResultListener) listenerHolder.getValue(listenerProperties[0]);
        if (listener != null) {
            listener.onResult(calendarResult);
        }
        removeAndDismiss();
    }

    @Override
    public void onHeaderAction() {
        removeAndDismiss();
    }

    @Override
    public void onDismissRequested() {
        removeAndDismiss();
    }

    @Override
    public void onSelectionChanged() {
        // Records the start date as committed before any navigation, so the value is kept even
        // when the dialog stays on its first level.
        calendarResult.committedDate = calendarResult.startDate;

        // At the initial level there is nothing to go back to, so the current picker stays.
        if (typeStack.size() == 1) {
            return;
        }

        // Drops the finished level and shows the one beneath it.
        typeStack.pop();
        CalendarPeriod peekType = typeStack.peek();
        showContent(peekType);
    }

    @Override
    public DialogContainer createBaseDialogContainer() {
        DialogContainer container;
        // Phones get an action sheet; other device types get a small centered dialog.
        if (ServiceRegistry.INSTANCE.getUiService().deviceType == DeviceType.PHONE) {
            container = new PhoneActionSheet(requireContext(), true, true);
        } else {
            Context context = requireContext();
            HorizontalAlignment alignment = HorizontalAlignment.CENTER;
            DialogSize size = DialogSize.SMALL;
            container = new SizedDialogContainer(context, true, true, alignment, size);
        }
        container.setListener(this);
        return container;
    }

    @Override
    public ViewGroup getContent() {
        contentContainer = new FrameLayout(requireContext());
        // The initial type becomes the base of the stack that showContent and onAction peek.
        typeStack.push(initialType);

        // A new CalendarResult is built each time the content is built, starting from the initial
        // type and date.
        calendarResult = new CalendarResult(initialType, initialDate);
        return contentContainer;
    }

    @Override
    public ViewGroup getFooter() {
        ActionDialogFooter footer = new ActionDialogFooter(requireContext());
        // A single apply action with id 0; onActionSelected does not check the id.
        ActionDialogFooter.addAction$default(footer, 0,
                ChartUtilsKt.wrapString("dialog_apply").getValue(), true, false, 8);
        footer.rebuildButtons();
        footer.setListener(this);

        return footer;
    }

    /**
     * type picks which picker to build, while the header and title follow the stack top, which can
     * differ from it.
     */
    public final void showContent(CalendarPeriod type) {
        contentContainer.removeAllViews();

        switch (type.ordinal()) {
            case 0:
            case 1:
            case 2: {
                boolean commitEnabled = false;
                boolean showSelection = false;
                switch (initialType.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                        // These are set only when the dialog opened on a grid type. The first
                        // level highlights the current choice and always commits, while deeper
                        // levels commit only when a start date already exists; otherwise both
                        // flags stay false.
                        showSelection = typeStack.size() == 1;
                        commitEnabled = typeStack.size() == 1 ? true : calendarResult.startDate != null;
                }
                CalendarDatePickerView2 calendarPicker = new CalendarDatePickerView2(requireContext(), type, commitEnabled, showSelection, calendarResult);
                calendarPicker.setListener(this);
                contentContainer.addView(calendarPicker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Kept so onAction can commit after paging by year; showing a calendar picker
                // later does not clear it.
                pickerView = calendarPicker;
                break;
            }
            case 3:
            case 4:
            case 5: {
                // The boolean tells the calendar picker whether to act as the week-count variant.
                CalendarDatePickerView calendarPicker = new CalendarDatePickerView(requireContext(), type == CalendarPeriod.DATE_WEEK_COUNT, calendarResult, weekFields);
                calendarPicker.setListener(this);
                contentContainer.addView(calendarPicker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            }
        }

        // From here on the stack top, not the argument, decides the header and the title.
        type = typeStack.peek();
        headerBinding.getRoot().setVisibility(View.VISIBLE);
        LocalDateTime date = calendarResult.pendingDate;

        // The month and quarter pickers page by year, the other pickers by month; the year picker has no header.
        switch (type != null ? type.ordinal() : -1) {
            case 0:
            case 2: {
                headerBinding.btnMonth.setVisibility(View.GONE);
                headerBinding.btnYear.setVisibility(View.VISIBLE);
                headerBinding.btnYear.setText(SdkUtils.getYearString(date));
                break;
            }
            case 3:
            case 4:
            case 5: {
                headerBinding.btnMonth.setVisibility(View.VISIBLE);
                headerBinding.btnYear.setVisibility(View.VISIBLE);
                headerBinding.btnMonth.setText(SdkUtils.getMonthName(date));
                headerBinding.btnYear.setText(SdkUtils.getYearString(date));
                break;
            }
            default:
                headerBinding.getRoot().setVisibility(View.GONE);
        }

        type = typeStack.peek();
        // Stays empty if the stack top matches none of the cases.
        String title = "";

        switch (type != null ? type.ordinal() : -1) {
            case 0:
                title = ChartUtilsKt.wrapString("date_filter_month").getValue();
                break;
            case 1:
                title = ChartUtilsKt.wrapString("date_filter_year").getValue();
                break;
            case 2:
                title = ChartUtilsKt.wrapString("date_filter_quarter").getValue();
                break;
            case 3:
            case 4:
                // Ordinals 3 and 4 share the custom title, and ordinal 5 uses the week title.
                title = ChartUtilsKt.wrapString("date_filter_custom").getValue();
                break;
            case 5:
                title = ChartUtilsKt.wrapString("date_filter_week").getValue();
        }
        titleHeader.setTitle(title);
        getBaseDialogContainer().onDismiss();
        getBaseDialogContainer().onHidden();
    }

    @Override
    public void onDestroyView() {
        // Drops the header views so none are held after the view is destroyed; onAction and
        // showContent must not run after this.
        headerBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts a TabSelectTask to run 50 ms later, which needs contentContainer to exist already
        // from getContent.
        contentContainer.postDelayed(new TabSelectTask(this), 50);
    }

    /**
     * Key under which listenerHolder stores the result listener.
     */
    public static final KProperty[] listenerProperties = new KProperty[] { Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarDialog.class), "listener", "getListener()Lcom/fenlanor/platform/ui/calendar/CalendarDialog$CalendarDialogListener;")) };
}
