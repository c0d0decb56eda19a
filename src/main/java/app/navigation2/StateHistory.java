/*
 * Keeps a stack of navigation history entries and converts it to and from a semicolon-separated
 * string. setStates rebuilds the stack by starting a new entry at each token that is a page number
 * once a ':' suffix and one leading marker letter are removed, and by folding other tokens into
 * the entry before them. serialize joins the entries back, optionally dropping ':' suffixes.
 * containsLoop inspects that suffix-free form.
 */
package app.navigation2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class StateHistory {
    public Stack<String> states;

    public StateHistory() {
        this.states = new Stack();
    }

    // Uses includeLoop = true when bit 0 of the mask is set.
    public static String toStringDefault$default(StateHistory stateHistory, boolean includeLoop, int mask) {
        return stateHistory.serialize((mask & 1) != 0 ? true : includeLoop);
    }

    public final boolean containsLoop() {
        String serializedHistory = serialize(false);
        // A loop is reported when a lowercase "c" appears anywhere in the suffix-free text; an
        // empty stack serializes to "" and gives false.
        return !(serializedHistory.length() == 0) && StringsKt.contains(serializedHistory, "c", false);
    }

    public final void setStates(String stateString) {
        if (stateString.length() == 0) {
            this.states = new Stack();
            return;
        }
        Stack<String> stackOfStates = new Stack<>();
        Iterable stateList = StringsKt.split(stateString, new char[]{';'}, false, 0);
        ArrayList<String> nonEmptyStates = new ArrayList<>();
        for (Object element : stateList) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual((String) element, "")) {
                nonEmptyStates.add((String) element);
            }
        }
        ArrayList<String> trimmedStateList = nonEmptyStates;
        // Input made only of semicolons ends here with an empty stack.
        if (trimmedStateList.isEmpty()) {
            this.states = new Stack();
            return;
        }
        // The first token always opens an entry without being tested. For "S1;2;x;3": "2" parses,
        // so "S1" is pushed; "x" does not, giving "2;x"; "3" parses, pushing "2;x"; the final push
        // adds "3", leaving S1, 2;x and 3.
        String previous = (String) CollectionsKt.first(trimmedStateList);
        for (String current : CollectionsKt.drop(trimmedStateList, 1)) {
            // For "c4:loop" this yields "4", which counts as a page.
            String currentWithoutSuffix = stripState(stripSuffix(current));
            boolean isPage = false;
            try {
                Integer.parseInt(currentWithoutSuffix);
                isPage = true;
            } catch (Exception e) {
            }
            if (isPage) {
                stackOfStates.add(previous);
                previous = current;
            } else {
                String str = previous + ";" + current;
                previous = str;
            }
        }
        stackOfStates.add(previous);
        // Groups keep the order serialize wrote them in, so the last one is again the top.
        this.states = stackOfStates;
    }

    public final String serialize(boolean includeLoop) {
        String stateString;
        if (includeLoop) {
            // Entries are joined with ";" and no trailing separator; a limit of -1 truncates none
            // of them.
            stateString = CollectionsKt.joinToString(this.states, ";", "", "", -1, "...", null);
        } else {
            StringBuilder statesWithoutLoop = new StringBuilder();
            for (String state : this.states) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(state, "it");
                // This form ends with a trailing ';'; for example, entries "1:x" and "2" give
                // "1;2;".
                statesWithoutLoop.append(stripSuffix(state)).append(';');
            }
            stateString = statesWithoutLoop.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stateString, "statesWithoutLoop.toString()");
        }
        return stateString;
    }

    public final String stripSuffix(String string) {
        // Cuts at the first ':', so in an entry holding several tokens everything after the first
        // colon is lost.
        return StringsKt.indexOf(string, ':', 0, false) >= 0 ? StringsKt.substringBefore(string, ':', string) : string;
    }

    public final String stripState(String string) {
        // Only one leading S, E, s, e or lowercase c is removed; "C7" is returned unchanged.
        return StringsKt.startsWith(string, "S", false) || StringsKt.startsWith(string, "E", false) || StringsKt.startsWith(string, "s", false) || StringsKt.startsWith(string, "e", false) || StringsKt.startsWith(string, "c", false) ? StringsKt.drop(string, 1) : string;
    }
}
