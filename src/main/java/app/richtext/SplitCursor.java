/*
 * Splits source at every delimiter and keeps empty pieces, so "a,,b" gives three parts; index
 * starts at -1, before the first part.
 */
package app.richtext;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class SplitCursor {
    public List<String> parts;
    public int index;

    public SplitCursor(String source, char delimiter) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.parts = CollectionsKt.toList(StringsKt.split(source, new char[]{delimiter}, false, 0));
        this.index = -1;
    }
}
