/*
 * Holds either a date-time string or an orientation object in delegate, and turns the string form
 * into a ZonedDateTime in the system default zone. Only the String constructor sets kind to 7; the
 * orientation constructor leaves it at 0. toZonedDateTime picks a parser from the shape of the
 * text.
 */
package app.sync;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import kotlin.text.StringsKt;

/**
 * A date-time text (kind 7, from SdkUtils.wrapString) read into a ZonedDateTime.
 */
public class CacheStore {

    public int kind;
    public final Object delegate;

    public CacheStore(String delegate) {
        this.kind = 7;
        this.delegate = delegate;
    }

    /** A sheet layout's stacking direction: the layout info that R8 merged into this class. */
    public Object orientation;

    public CacheStore(scroll.Orientation orientation) {
        this.delegate = orientation;
        this.orientation = orientation;
    }

    /**
     * Requires delegate to be a String, so only instances built by the String constructor may call
     * this; an orientation delegate makes the cast throw ClassCastException.
     */
    public ZonedDateTime toZonedDateTime() {
        ZonedDateTime zonedDateTime;
        String expression;

        if (!StringsKt.contains((String) delegate, '+', false)) {
            CharSequence value = (String) delegate;
            int dashCount = 0;
            for (int index = 0; index < value.length(); index++) {
                if (!(value.charAt(index) == '-')) {
                } else {
                    dashCount++;
                }
            }
            // Text with a '+', a capital 'Z' or more than two dashes is parsed as an instant. A
            // negative offset such as -05:00 adds a third dash to the two in the date. Plain
            // yyyy-MM-ddTHH:mm:ss text has exactly two dashes and is read as local time.
            if (dashCount > 2 || StringsKt.contains((String) delegate, 'Z', false)) {
                zonedDateTime = Instant.parse((String) delegate).atZone(ZoneId.systemDefault());
                expression = "temp.atZone(ZoneId.systemDefault())";
            } else {
                zonedDateTime = ZonedDateTime.of(LocalDateTime.parse((String) delegate), ZoneId.systemDefault());
                expression = "of(LocalDateTime.parse(value), ZoneId.systemDefault())";
            }
        } else {
            zonedDateTime = Instant.parse((String) delegate).atZone(ZoneId.systemDefault());
            expression = "temp.atZone(ZoneId.systemDefault())";
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zonedDateTime, expression);
        return zonedDateTime;
    }
}
