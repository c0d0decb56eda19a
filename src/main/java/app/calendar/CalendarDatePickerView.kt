/*
 * Shows one month of dates with an optional week-number column and writes the user's pick into the
 * shared CalendarResult. The constructor seeds the selection from state.startDate, inflates the
 * layout and sets up a single-month calendar. The calendar stays invisible until a posted task
 * runs after layout, where initCalendar sizes the cells and builds the header and week rows. Day
 * taps return through onDateSelected from CalendarDayBinder, and selectWeek handles week picks.
 * Both update state.startDate, refresh the grid and notify listener. clearSelection then restyles
 * the week labels so the one matching selectedWeek and selectedYear is highlighted.
 */
package app.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.background.ClickHandler
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.databinding.UiCalendarDatePickerBinding
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.utils.Size
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale
import kotlin.math.min
import util.ChartUtilsKt
import delegates.DelegateHolder
import util.toIntDp

@SuppressLint("ViewConstructor")
class CalendarDatePickerView(
    context: Context,
    private val showWeekRow: Boolean,
    private val state: CalendarResult,
    private val weekFields: WeekFields,
) : ConstraintLayout(context), CalendarDayBinder.BinderListener {

    /**
     * The binder shares state and weekFields with this view and reports day taps back here through
     * its listener.
     */
    private val dayBinder = CalendarDayBinder(state, weekFields)
        .apply { listener = this@CalendarDatePickerView }
    /**
     * -1 means no week is chosen. These values are compared against the numbers parsed from each
     * week label's tag in clearSelection.
     */
    private var selectedWeek = -1
    private var selectedYear = -1
    private lateinit var binding: UiCalendarDatePickerBinding

    var listener: PickerListener? by DelegateHolder(null)

    init {
        // The seeding runs before the layout is bound, so the first bind of the cells already
        // marks the existing selection.
        state.startDate?.let {
            this.selectedWeek = it.get(weekFields.weekOfWeekBasedYear())
            this.selectedYear = it.year
            this.dayBinder.selectedDate = it.toLocalDate()
        }
        LayoutInflater.from(context)
            .inflate(R.layout.ui_calendar_date_picker, this)
        binding = UiCalendarDatePickerBinding.bind(this)
        binding.calendar.dayBinder = dayBinder
        if (showWeekRow) {
            binding.llWeeks.visibility = VISIBLE
            binding.laySeparator.visibility = VISIBLE
        }

        // The start and end months are the same, so only the month of pendingDate can be shown and
        // scrolling would reveal nothing.
        val month = YearMonth.of(state.pendingDate.year, state.pendingDate.month)
        binding.calendar.setup(month, month, weekFields.firstDayOfWeek)
        binding.calendar.overScrollMode = OVER_SCROLL_NEVER
        // The calendar stays invisible because its width and height are still zero here. The
        // posted task runs after layout, and initCalendar sets alpha back to 1.
        binding.calendar.alpha = 0F
        binding.calendar.post(ScheduleTask(binding.calendar, this, context, month))
    }


    companion object {

        fun initCalendar(
            calendarView: CalendarView,
            picker: CalendarDatePickerView,
            context: Context,
            month: YearMonth
        ) {
            calendarView.alpha = 1F
            // Cell sizes are floored so that seven columns and six rows divide evenly. For
            // example, a 1000×800 view gives 994/7 = 142 by 798/6 = 133, and cellSize becomes 133.
            val w = picker.floorToMultiple(calendarView.width.toFloat(), 7f)
            val h = picker.floorToMultiple(calendarView.height.toFloat(), 6f)
            calendarView.daySize = Size(w / 7, h / 6)
            picker.dayBinder.cellSize = min(calendarView.daySize.height, calendarView.daySize.width)

            // Setup static header with day-of-week names (Mon, Tue ...).
            picker.getOrderedWeekDays().forEach { day ->
                TextView(context).let {
                    it.layoutParams = LinearLayout.LayoutParams(
                        calendarView.daySize.width,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    it.gravity = Gravity.CENTER
                    it.setTextAppearance(R.style.DS_Typo_Body1_Bold)
                    // Only the first character of the narrow day name is shown.
                    it.text = day.substring(0, 1)
                    picker.binding.llDaysOfWeek.addView(it)
                }
            }
            if (picker.showWeekRow) {
                (picker.binding.llDaysOfWeek.layoutParams as ConstraintLayout.LayoutParams).leftMargin = 66.toIntDp()
                picker.binding.llDaysOfWeek.layoutParams = picker.binding.llDaysOfWeek.layoutParams
                picker.binding.laySeparator.visibility = View.VISIBLE
                picker.binding.llWeeks.visibility = View.VISIBLE
                // Week numbers of the six rows shown, tagged as "week-weekBasedYear".
                val weeks: MutableList<Pair<String, String>> =
                    mutableListOf()
                var counter = 0
                // The six rows start from the week that contains the first of the month. Each
                // later row is one week further on, with its number and year taken from
                // weekFields.
                var date: LocalDate = month.atDay(1)
                while (counter++ < 6) {
                    val weekNum = date.get(picker.weekFields.weekOfWeekBasedYear())
                    val year = date.get(picker.weekFields.weekBasedYear())
                    weeks.add(weekNum.toString() to year.toString())
                    date = date.plusWeeks(1)
                }
                weeks.forEach { week ->
                    TextView(context).let {
                        // The tag has the form "week-year", for example "5-Y" for week 5 of
                        // week-based year Y. clearSelection parses it back to find the highlighted
                        // row.
                        it.tag = week.first + "-" + week.second
                        it.setOnClickListener(ClickHandler(picker))
                        it.layoutParams = LinearLayout.LayoutParams(
                            calendarView.daySize.height,
                            calendarView.daySize.height
                        )
                        it.gravity = Gravity.CENTER
                        it.setTextAppearance(R.style.DS_Typo_Body2)
                        it.setTextColor(
                            ChartUtilsKt.wrapIndex(R.color.ds_baseSecondary).getColor()
                        )
                        it.text = week.first
                        picker.binding.llWeeks.addView(it)
                    }
                }
            }
            // Tells the listener about a selection that already existed before the view was laid
            // out.
            if (picker.state.startDate != null) {
                picker.listener?.onSelectionChanged()
            }
        }
    }

    /**
     * Get the names of the seven days of week.
     * The first day of the list will be the one of [WeekFields.getFirstDayOfWeek].
     */
    private fun getOrderedWeekDays(): List<String> {
        val daysOfWeek = DayOfWeek.values().toMutableList()
        // Order `daysOfWeek` array so that firstDayOfWeek is at position zero.
        // Only necessary if firstDayOfWeek != DayOfWeek.values()[0]
        val firstDayOfWeek: Int = weekFields.firstDayOfWeek.value
        // Rotates the list left until firstDayOfWeek comes first. SUNDAY has value 7 and gives six
        // rotations, while MONDAY has value 1 and leaves the list as it is.
        for (i in 1 until firstDayOfWeek) {
            daysOfWeek.add(daysOfWeek.removeAt(0))
        }
        return daysOfWeek.map { it.getDisplayName(TextStyle.NARROW, Locale.getDefault()) }
    }

    /**
     * Largest whole number not above [n] that is a multiple of [multiple].
     */
    private fun floorToMultiple(n: Float, multiple: Float): Int {
        // Steps down one unit at a time until the value divides evenly. Any input between 0 and
        // multiple ends at 0.
        var div = n
        while (div % multiple != 0f) {
            div -= 1f
        }
        return div.toInt()
    }

    interface PickerListener {

        /**
         * Called when a date or week was selected, and once after layout
         * if a selection already exists.
         */
        fun onSelectionChanged()
    }


    private fun weekStart(week: Int, year: Int): LocalDateTime {

        val singleWeek = weekFields.weekOfWeekBasedYear()
        val singleDay = weekFields.dayOfWeek()

        // Starting from a date in the middle of the year keeps the week-of-week-based-year
        // adjustment inside the requested year. Setting dayOfWeek to 1 then moves to the first day
        // of that week as defined by weekFields.
        val dateCalendar: LocalDateTime = LocalDateTime.of(year, 7, 7, 0, 0)
            .with(singleWeek, week.toLong())

        return dateCalendar.with(singleDay, 1)
    }

    override fun onDateSelected(date: LocalDate) {
        // START_DATE, END_DATE and MONTH store the tapped day at midnight. DATE_WEEK_COUNT stores
        // the start of the tapped day's week. Other types store nothing, but the grid is still
        // refreshed and the listener is still notified.
        when (state.type) {
            CalendarPeriod.START_DATE, CalendarPeriod.END_DATE, CalendarPeriod.MONTH -> {
                state.startDate = LocalDateTime.of(date, LocalTime.MIN)
                dayBinder.selectedDate = date
            }

            CalendarPeriod.DATE_WEEK_COUNT -> {
                // weekStart takes the week-based year, so a day whose week belongs to a
                // neighbouring year resolves to that week. selectedYear keeps the calendar year of
                // the date.
                val year = date.get(weekFields.weekBasedYear())
                selectedWeek = date.get(weekFields.weekOfWeekBasedYear())
                selectedYear = date.year
                state.startDate = weekStart(selectedWeek, year)
            }

            else -> {}
        }
        // Re-binds every cell so that the binder redraws the new selection.
        binding.calendar.notifyCalendarChanged()
        listener?.onSelectionChanged()
    }

    /** A tapped week row: selects that week of the week-based year, as picking one of its days does. */
    fun selectWeek(week: Int, year: Int) {
        // Unlike onDateSelected, this does not look at state.type and leaves
        // dayBinder.selectedDate unchanged.
        selectedWeek = week
        selectedYear = year
        state.startDate = weekStart(week, year)
        binding.calendar.notifyCalendarChanged()
        listener?.onSelectionChanged()
    }

    /**
     * First resets every week label to the plain style, then highlights the label whose tagged
     * week and year match the stored selection. Labels without a tag, or with a tag that cannot be
     * parsed, stay reset.
     */
    override fun clearSelection() {
        binding.llWeeks.children.forEach {
            if (it !is TextView) return@forEach
            it.setBackgroundResource(0)
            it.setTextColor(ChartUtilsKt.wrapIndex(R.color.ds_basePrimary).getColor())
            val tag = it.tag as? String ?: return@forEach
            val parts = tag.split("-")
            val week = parts.firstOrNull()?.toIntOrNull() ?: return@forEach
            val year = parts.lastOrNull()?.toIntOrNull() ?: return@forEach
            if (week == selectedWeek && year == selectedYear) {
                it.background = GradientDrawable().apply {
                    setColor(ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor())
                    shape = GradientDrawable.OVAL
                }
                it.setTextColor(ChartUtilsKt.wrapIndex(R.color.ds_white).getColor())
            }

        }
    }

    override fun isWeekSelectionEnabled(): Boolean {
        // Week selection is offered only when the week column is shown.
        return showWeekRow
    }

    override fun getSelectedWeek(): Int {
        return selectedWeek
    }
}
