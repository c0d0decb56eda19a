/*
 * Holds OptionState entries keyed by option id as a ViewModel, so they live as long as that
 * ViewModel. Entries are created on first request, and clearSelections resets their flags without
 * removing them. Date strings are parsed in ISO form and return null on failure. ZonedDateTime
 * values are written back out as ISO instants.
 */
package app.datefilter;

import app.data.LogHelper;
import net.brimeza.AppContextHolder;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.lifecycle.ViewModel;

public final class DateOptionStore extends ViewModel {
    /**
     * LinkedHashMap keeps insertion order. So getSelectedId finds the earliest-added selected
     * option when more than one is selected.
     */
    public final Map<String, OptionState> options = new LinkedHashMap<>();

    /**
     * Resets the selected and touched flags on every entry. The entries themselves, their labels,
     * text and dateTime are kept.
     */
    public final void clearSelections() {
        for (Map.Entry<String, OptionState> entry : this.options.entrySet()) {
            String str = entry.getKey();
            OptionState optionState = entry.getValue();
            optionState.selected = false;
            optionState.touched = false;
        }
    }

    /**
     * Repeated calls with the same id return the same OptionState instance. A new entry is created
     * and stored only on the first call.
     */
    public final OptionState getOrCreateOption(String str) {
        OptionState optionState = this.options.get(str);
        if (optionState != null) {
            return optionState;
        }
        OptionState optionState2 = new OptionState(str);
        this.options.put(str, optionState2);
        return optionState2;
    }

    public final String getSelectedId() {
        Object next;
        Iterator<OptionState> iterator = this.options.values().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
            if (((OptionState) next).selected) {
                break;
            }
        }
        OptionState option = (OptionState) next;
        // Returns an empty string when no option is selected, including when the map is empty.
        return option != null ? option.optionId : "";
    }

    /**
     * Accepts ISO local date-time text. Any exception, including one for null input, yields null.
     * The error is logged only once AppContextHolder is initialized.
     */
    public final LocalDateTime parseLocalDateTime(String str) {
        try {
            return LocalDateTime.parse(str);
        } catch (Exception exc) {
            if (AppContextHolder.initialized) {
                LogHelper.logError("‼️", ' ', "Error parsing date", "PlatformLib", exc);
            }
            return null;
        }
    }

    /**
     * Follows the same rule as parseLocalDateTime, but the text must include a zone offset or
     * region.
     */
    public final ZonedDateTime parseZonedDateTime(String str) {
        try {
            return ZonedDateTime.parse(str);
        } catch (Exception exc) {
            if (AppContextHolder.initialized) {
                LogHelper.logError("‼️", ' ', "Error parsing zoned date", "PlatformLib", exc);
            }
            return null;
        }
    }

    public final String formatInstant(ZonedDateTime zonedDateTime) {
        // ISO_INSTANT converts the value to UTC and writes it with a trailing Z, so the original
        // zone is not kept in the output.
        String formatted = zonedDateTime.format(DateTimeFormatter.ISO_INSTANT);
        return formatted;
    }
}
