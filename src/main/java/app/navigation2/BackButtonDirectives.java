/*
 * Turns a comma-separated directive string into two index-aligned stacks, one of page positions
 * and one of back-button flags. parseDirectives splits and decodes the text, then passes each
 * entry to addDirective. addDirective accepts only NO_BACK_BUTTON or ALLOW_BACK_BUTTON and pushes
 * the position and the flag together, so both stacks keep the same length.
 */
package app.navigation2;

import com.brabelia.mobilesdk.surveyengine.PageFlag;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Stack;

import errors.CompositeException;

import kotlin.text.StringsKt;

public final class BackButtonDirectives {
    public Stack<Integer> positions;
    public Stack<PageFlag> dataTypes;

    public BackButtonDirectives() {
        this.positions = new Stack();
        this.dataTypes = new Stack();
    }

    public final void parseDirectives(String directivesString) throws CompositeException {
        // Only an empty string clears the stacks; a non-empty string appends to whatever is
        // already stored.
        if (directivesString.length() == 0) {
            this.positions.clear();
            this.dataTypes.clear();
            return;
        }
        // Empty pieces, such as those from "1n,,2a" or a trailing comma, are dropped before
        // decoding.
        Iterable directiveStringList = StringsKt.split(directivesString, new char[]{','}, false, 0);
        ArrayList<String> nonEmptyDirectives = new ArrayList<>();
        for (Object element : directiveStringList) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual((String) element, "")) {
                nonEmptyDirectives.add((String) element);
            }
        }
        for (String str : nonEmptyDirectives) {
            // An entry is a number followed by a one-letter flag: "12n" gives position 12 with
            // NO_BACK_BUTTON, and "3a" gives 3 with ALLOW_BACK_BUTTON.
            String positionString = StringsKt.dropLast(str, 1);
            if (str.length() == 0) {
                throw new NoSuchElementException("Char sequence is empty.");
            }
            char postfix = str.charAt(StringsKt.getLastIndex(str));
            PageFlag dataType = kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(postfix), "n") ? PageFlag.NO_BACK_BUTTON : kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(postfix), "a") ? PageFlag.ALLOW_BACK_BUTTON : null;
            // Any other last character throws; for example "12" ends in '2'.
            if (dataType == null) {
                throw new CompositeException("Invalid directive postfix string: " + postfix);
            }
            // parseInt throws NumberFormatException when the prefix is not an integer, as for
            // "xn", or for "n" whose prefix is empty.
            addDirective(Integer.parseInt(positionString), dataType);
        }
    }

    public final void addDirective(int position, PageFlag dataType) throws CompositeException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataType, "dataType");
        if (dataType != PageFlag.NO_BACK_BUTTON && dataType != PageFlag.ALLOW_BACK_BUTTON) {
            throw new CompositeException("Invalid directive type: " + dataType);
        }
        this.positions.add(position);
        this.dataTypes.add(dataType);
    }
}
