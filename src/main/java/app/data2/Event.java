/*
 * Holds a named event with a timestamp and its own map of parameters. equals and hashCode use all
 * three fields, and clone builds a new Event whose map is a fresh copy.
 */
package app.data2;

import java.util.HashMap;
import java.util.Map;

public final class Event {
    public String name;
    public final long timestamp;
    public final Map<String, Object> params;


    public Event(String str, long j, Map<String, Object> map) {
        this.name = (String)(str);
        this.timestamp = j;
        // The caller's map is copied into a new HashMap, so later changes to that map do not reach
        // params. A null map gives empty params.
        this.params = new HashMap();
        if (map != null) {
            this.params.putAll(map);
        }
    }
    @Override
    public final Event clone() {
        return new Event(this.name, this.timestamp, new HashMap((Map)(this.params)));
    }

    @Override
    public final String toString() {
        String str = this.name;
        long j = this.timestamp;
        String value = String.valueOf(this.params);
        // The 55 reserves room for the fixed text pieces and the timestamp digits. It only
        // presizes the builder; the resulting string is the same either way.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 55 + value.length());
        sb.append("Event{name='");
        sb.append(str);
        sb.append("', timestamp=");
        sb.append(j);
        sb.append(", params=");
        sb.append(value);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {

        if ((Event) this == other) {
            return true;
        }
        if (!(other instanceof Event)) {
            return false;
        }
        Event event = (Event) other;
        if (this.timestamp != event.timestamp) {
            return false;
        }
        if (!this.name.equals(event.name)) {
            return false;
        }
        return this.params.equals(event.params);
    }

    @Override
    public final int hashCode() {
        // Hashes the name, multiplies by 31, adds the timestamp folded to an int by XOR of its
        // high and low halves, multiplies by 31 again and adds the params hash. For example,
        // timestamp 1 folds to 1.
        int result = ((Event) this).name.hashCode();
        long j = ((Event) this).timestamp;
        int result2 = result * 31;
        return ((Event) this).params.hashCode() + (result2 + (int) (j ^ (j >>> 32))) * 31;
    }
}
