/*
 * An immutable holder whose fields are set once in the constructor and then read directly.
 */
package app.banner;

import kotlin.jvm.internal.Intrinsics;

/**
 * The details behind a banner message: the logged event's id, a title and a text. EventInfoSheet
 * shows them.
 */
public final class EventDetails {
    public final String eventId;
    public final String title;
    public final String text;

    /**
     * eventId is not checked for null; title and text are.
     */
    public EventDetails(String eventId, String title, String text) {
        // A null title or text throws NullPointerException here, before any field is assigned.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        this.eventId = eventId;
        this.title = title;
        this.text = text;
    }
}
