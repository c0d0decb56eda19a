/*
 * Keeps the Context exactly as passed, in a final field, for the code that creates notification
 * channels to read later.
 */
package app.push;

import android.content.Context;

/**
 * Holds the context the notification channels are created with; registered as a service.
 */
public final class NotificationChannelHolder {
    public final Context context;

    public NotificationChannelHolder(Context context) {
        this.context = context;
    }
}
