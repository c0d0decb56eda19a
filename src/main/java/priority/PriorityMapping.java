package priority;

import android.util.SparseArray;

import java.util.HashMap;

import util.MessageFormatter;

import app.encoding.d_2;

/**
 * Two-way mapping between priorities and small integer codes 0 to 2. The codes must stay unique,
 * or the reverse lookup loses entries.
 */
public final class PriorityMapping {

    public static HashMap<d_2, Integer> valueByPriority;
    public static SparseArray<d_2> priorityByValue = new SparseArray();

    static {
        HashMap<d_2, Integer> hashMap = new HashMap<>();
        valueByPriority = hashMap;
        hashMap.put(d_2.DEFAULT, 0);
        valueByPriority.put(d_2.VERY_LOW, 1);
        valueByPriority.put(d_2.HIGHEST, 2);

        // HashMap iteration order is unspecified; SparseArray.append falls back to a sorted insert
        // when the keys arrive out of order.
        for (d_2 priority : valueByPriority.keySet()) {
            int v = valueByPriority.get(priority);
            priorityByValue.append(v, priority);
        }
    }

    /**
     * Throws for any priority without a code, including null.
     */
    public static int toValue(d_2 priority) {
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    /**
     * Throws for any value outside the mapped codes, for example 3 or -1.
     */
    public static d_2 fromValue(int value) {
        d_2 priority = priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException(MessageFormatter.format("Unknown Priority for value ", value));
        }
        return priority;
    }

}
