/*
 * Checked exception whose message is a text, optionally followed by a list of exceptions after a
 * colon or one exception after a space.
 */
package errors;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CompositeException extends Exception {
    public CompositeException(String str, List<? extends Exception> list) {
        // For example "load" with two errors gives "load: [e1, e2]", using the list's toString.
        super(str + ": " + list);
    }

    public CompositeException(String str, Exception e) {
        super(str + " " + e);
        Intrinsics.checkNotNullParameter(str, "message");
    }

    public CompositeException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
