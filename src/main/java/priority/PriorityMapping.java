/*
 * Converts transport Priority values to small integers and back. Both directions use static tables
 * built once when the class loads: a HashMap for Priority to integer, and a SparseArray filled
 * from that map for the reverse.
 */
package priority;

import android.util.SparseArray;

import java.util.HashMap;


import com.google.android.datatransport.Priority;

public final class PriorityMapping {

    public static HashMap<Priority, Integer> valueByPriority;
    public static SparseArray<Priority> priorityByValue = new SparseArray();

    static {
        HashMap<Priority, Integer> hashMap = new HashMap<>();
        valueByPriority = hashMap;
        hashMap.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // Builds the reverse table from the forward one, so each of the integers 0, 1 and 2 maps
        // back to the Priority that produced it.
        for (Priority priority : valueByPriority.keySet()) {
            int v = valueByPriority.get(priority);
            priorityByValue.append(v, priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        // A Priority missing from the table, or null, throws rather than falling back to a
        // default.
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);
        // SparseArray.get returns null for a missing key, so only 0, 1 and 2 succeed: fromValue(2)
        // gives HIGHEST, and fromValue(3) throws.
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }

}
