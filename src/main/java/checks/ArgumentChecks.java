/*
 * Null checks over alternating value and name arguments, each pair passed to Kotlin's
 * checkNotNullParameter.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks several constructor arguments in one call: value, name, value, name, ...
 */
public final class ArgumentChecks {

    private ArgumentChecks() {
    }

    public static void checkAll(Object... valuesAndNames) {
        // The bound i + 1 < length skips a trailing value that has no name, so five arguments
        // check two pairs.
        for (int i = 0; i + 1 < valuesAndNames.length; i += 2) {
            Intrinsics.checkNotNullParameter(valuesAndNames[i], (String) valuesAndNames[i + 1]);
        }
    }

    public static void checkNotNullPairs(Object... valuesAndNames) {
        checkAll(valuesAndNames);
    }
}
