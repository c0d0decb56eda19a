/*
 * Builds the label text for a date filter selection. It first looks for a configured option with
 * the item's option id, then maps the built-in option id to localized strings from the context in
 * AppContextHolder. Counted options add the size of their first argument. A custom range joins two
 * local days formatted with DateFormats.dateFormatter. Calendar periods are named by SdkUtils from
 * the date-time stored in the first string argument.
 */
package labels;

import android.content.Context;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.filters.DateFilterCdl;
import com.brabelia.horizonapp.generated.filters.DateFilterRuntimeItemCdl;
import com.brabelia.horizonapp.generated.filters.DateOptionId;
import com.brabelia.horizonapp.generated.filters.FilterDateOptionCdl;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;

import app.calendar.DateFormats;
import util.SdkUtils;
import net.brimeza.AppContextHolder;

/**
 * Text that names a date filter selection on its chip and in the runtime item. A configured quick
 * option keeps its own label, the quarter keeps the label the date filter set, a week, month or
 * year is named from its picked period as the date filter names it (else by the option's own
 * label), and the others are named from their option id and arguments. Empty when there is
 * nothing to name, so callers fall back to the option's own label.
 */
public final class LabelBuilder {
    private LabelBuilder() {
    }

    public static String buildLabel(DateFilterRuntimeItemCdl item, DateFilterCdl filter) {
        // The first configured option whose entity id equals the item's option id wins, even when
        // its label is empty or null; a null entity id makes equals throw NullPointerException.
        for (FilterDateOptionCdl option : filter.getDateOptions()) {
            if (option.getEntityId().equals(item.getOptionId())) {
                return option.getLabel();
            }
        }
        // A null from fromRaw ends here with empty text, so an unknown raw id is never looked up
        // in the switch.
        DateOptionId id = DateOptionId.Companion.fromRaw(item.getOptionId());
        if (id == null) {
            return "";
        }
        // AppContextHolder.appContext must be set before this runs, or the first getString throws
        // NullPointerException.
        Context context = AppContextHolder.appContext;
        switch (id) {
            case TODAY:
                return context.getString(R.string.date_filter_today);
            case YESTERDAY:
                return context.getString(R.string.date_filter_yesterday);
            case CURRENT_WEEK:
                // Each CURRENT_* label joins the shared "current" string and the period string
                // with a single space.
                return context.getString(R.string.date_filter_current) + " " + context.getString(R.string.date_filter_week);
            case CURRENT_MONTH:
                return context.getString(R.string.date_filter_current) + " " + context.getString(R.string.date_filter_month);
            case CURRENT_QUARTER:
                return context.getString(R.string.date_filter_current) + " " + context.getString(R.string.date_filter_quarter);
            case CURRENT_YEAR:
                return context.getString(R.string.date_filter_current) + " " + context.getString(R.string.date_filter_year);
            case PREVIOUS_DAYS:
                return previous(context.getString(R.string.date_filter_previous_days), item);
            case PREVIOUS_WEEKS:
                return previous(context.getString(R.string.date_filter_previous_weeks), item);
            case PREVIOUS_MONTHS:
                return previous(context.getString(R.string.date_filter_previous_months), item);
            case PREVIOUS_QUARTERS:
                return previous(context.getString(R.string.date_filter_previous_quarters), item);
            case PREVIOUS_YEARS:
                return previous(context.getString(R.string.date_filter_previous_years), item);
            case BETWEEN: {
                String start = day(item.getStartDate(), 0L);
                // The stored end is the day after the last day picked.
                String end = day(item.getEndDate(), -1L);
                // Both ends give "start - end", a start alone gives the "from" string and the
                // start, an end alone gives the "to" string and the end, and neither gives empty
                // text. A range picked as the 1st to the 7th is stored ending on the 8th, and the
                // -1 shift shows the 7th.
                if (start.length() > 0 && end.length() > 0) {
                    return start + " - " + end;
                }
                if (start.length() > 0) {
                    return context.getString(R.string.date_filter_from) + " " + start;
                }
                return end.length() > 0 ? context.getString(R.string.date_filter_to) + " " + end : "";
            }
            case CALENDAR_WEEK:
            case CALENDAR_MONTH:
            case CALENDAR_YEAR: {
                // The picked period: the date filter stores it in the first string argument.
                LocalDateTime time;
                try {
                    // A null or empty list or unreadable text throws a RuntimeException, caught
                    // below, and falls back to the option's label. The text must be an ISO local
                    // date-time with no zone or offset.
                    time = LocalDateTime.parse(item.getStrArgs().get(0));
                } catch (RuntimeException e) {
                    return item.getOptionLabel();
                }
                if (id == DateOptionId.CALENDAR_WEEK) {
                    return SdkUtils.getWeekOfYear(time) + " - " + SdkUtils.getWeekBasedYear(time);
                }
                // A month gives its name, a space and the year, and a year gives only the year
                // text.
                return id == DateOptionId.CALENDAR_MONTH ? SdkUtils.getMonthName(time) + " " + SdkUtils.getYearString(time) : SdkUtils.getYearString(time);
            }
            default:
                // Options without their own wording here reuse the label stored on the runtime
                // item.
                return item.getOptionLabel();
        }
    }

    /** "Previous days: 7" for the arguments [-7, -1]; only the name without a count. */
    private static String previous(String name, DateFilterRuntimeItemCdl item) {
        // Only the first argument is read, and its sign is dropped, so -3 and 3 both show 3.
        if (item.getArgs().isEmpty() || item.getArgs().get(0) == null) {
            return name;
        }
        return name + ": " + Math.abs(item.getArgs().get(0));
    }

    /** The local day of a stored instant moved by days; empty when there is none or it can't be read. */
    private static String day(String instant, long days) {
        if (instant == null || instant.length() == 0) {
            return "";
        }
        try {
            // The instant must carry an offset or zone for ZonedDateTime.parse. The days are added
            // in the stored zone, then the result is moved to the device's default zone and
            // formatted.
            return ZonedDateTime.parse(instant).plusDays(days).withZoneSameInstant(java.time.ZoneId.systemDefault()).format(DateFormats.dateFormatter);
        } catch (RuntimeException e) {
            // Any parse or format failure gives empty text, which the BETWEEN branch treats like a
            // missing end.
            return "";
        }
    }
}
