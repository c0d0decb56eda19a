/*
 * Static null check over alternating value and name arguments; the private constructor keeps it
 * from being instantiated.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks several non-null parameters at once: the arguments come in pairs of value and parameter
 * name, each checked as Intrinsics.checkNotNullParameter does.
 */
public final class ParameterChecker {
    private ParameterChecker() {
    }

    public static void checkNotNullParameters(Object... valuesAndNames) {
        // Stops at the first null value, which throws with that pair's name; later pairs are not
        // checked.
        for (int i = 0; i < valuesAndNames.length; i += 2) {
            Intrinsics.checkNotNullParameter(valuesAndNames[i], (String) valuesAndNames[i + 1]);
        }
    }
}
