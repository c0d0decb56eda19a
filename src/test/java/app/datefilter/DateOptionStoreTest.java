/*
 * Checks DateOptionStore's per-id option bookkeeping, its date parsing and UTC formatting, and how
 * two generated filter types are read from raw text. The store hands out one OptionState per id,
 * and the tests set its selected flag and label directly; getSelectedId and clearSelections then
 * work from those flags. The third test needs no store and covers DateOptionId.fromRaw and the
 * Gson deserializer for FilterType.
 */
package app.datefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.brabelia.horizonapp.generated.filters.DateOptionId;
import com.brabelia.horizonapp.generated.filters.FilterType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;

import org.junit.Test;

public class DateOptionStoreTest {
    @Test
    public void selectedIdIsTheEarliestSelectedOptionAndClearingKeepsLabels() {
        DateOptionStore store = new DateOptionStore();
        OptionState days = store.getOrCreateOption("previousdays");
        days.setLabel("7");
        // calendarweek is selected before previousdays, yet previousdays was created first and is
        // the answer, so getSelectedId follows creation order, not the order in which flags were
        // set.
        store.getOrCreateOption("calendarweek").selected = true;
        days.selected = true;
        assertSame(days, store.getOrCreateOption("previousdays"));
        assertEquals("previousdays", store.getSelectedId());

        store.clearSelections();
        // With nothing selected, the id is the empty string rather than null.
        assertEquals("", store.getSelectedId());
        assertFalse(days.selected);
        assertEquals("7", days.label);
    }

    @Test
    public void readsStoredDatesAndWritesInstantsInUtc() {
        DateOptionStore store = new DateOptionStore();
        assertEquals(LocalDateTime.of(2024, 3, 1, 0, 0), store.parseLocalDateTime("2024-03-01T00:00:00"));
        // Text that is not an ISO local date-time yields null rather than an exception.
        assertNull(store.parseLocalDateTime("March"));
        assertNull(store.parseZonedDateTime(null));
        // 10:00 at +02:00 is 08:00 in UTC, written with a Z suffix.
        assertEquals("2024-03-01T08:00:00Z", store.formatInstant(ZonedDateTime.parse("2024-03-01T10:00:00+02:00")));
    }

    @Test
    public void knownOptionIdsAreBuiltInAndUnknownFilterTypesReadAsUnknown() {
        assertEquals(DateOptionId.CALENDAR_WEEK, DateOptionId.Companion.fromRaw("calendarweek"));
        assertNull(DateOptionId.Companion.fromRaw("fiscal-q1"));
        Gson gson = new GsonBuilder().registerTypeAdapter(FilterType.class, new FilterType.FilterTypeEnumDeserializer()).create();
        assertEquals(FilterType.HIERARCHY, gson.fromJson("\"hierarchy\"", FilterType.class));
        // A name the deserializer does not know becomes UNKNOWN instead of the null Gson gives for
        // unknown enum names by default.
        assertEquals(FilterType.UNKNOWN, gson.fromJson("\"slider\"", FilterType.class));
    }
}
