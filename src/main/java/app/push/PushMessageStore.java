/*
 * Keeps per-type maps of string entries for push messages and passes incoming intents on to
 * subclasses. handleIntent calls onPushReceived only when the intent has the push-notification
 * action and extras, and those extras hold a __messageType value, whose toString becomes the type.
 * Subclasses supply onPushReceived and onDataUpdated, and the push token is read and written
 * through DevicePrefs.
 */
package app.push;

import android.content.Intent;
import android.os.Bundle;

import app.platform.DevicePrefs;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public abstract class PushMessageStore {
    /**
     * LinkedHashMap keeps message types in insertion order; an inner map can be empty after
     * removeEntries.
     */
    public Map<String, Map<String, String>> store = new LinkedHashMap<>();

    public abstract void onDataUpdated(String type, Bundle bundle);
    public abstract void onPushReceived(String type, Bundle bundle);

    /** The push token this device was last given; empty before the first one. */
    public String getToken() {
        return DevicePrefs.pushToken.getString();
    }

    /** Keeps token as the device's push token, which the device registration sends. */
    public void registerToken(String token) {
        DevicePrefs.pushToken.putString(token);
    }

    public final boolean hasEntries(String type) {
        if (!store.containsKey(type)) {
            return false;
        }

        // A type counts only when its map is non-empty, so a type cleared by removeEntries reports
        // false.
        return !store.get(type).isEmpty();
    }

    public final Map<String, String> getEntries(String type) {
        if (!hasEntries(type)) {
            // Collections.emptyMap is immutable, so a caller writing into this result throws
            // UnsupportedOperationException.
            return Collections.emptyMap();
        }
        Map<String, String> entries = store.get(type);
        Objects.requireNonNull(entries);

        return entries;
    }

    public final Map<String, String> removeEntries(String type) {
        if (!hasEntries(type)) {
            return Collections.emptyMap();
        }

        Map<String, String> entries = store.get(type);
        Objects.requireNonNull(entries);
        // The key stays mapped to an immutable empty map instead of being removed; the returned
        // map now belongs to the caller, and later calls for this type find no entries.
        store.put(type, Collections.emptyMap());

        return entries;
    }

    public final void handleIntent(Intent intent) {
        if (intent == null)
            return;

        if (!Objects.equals("com.brabelia.intent.action.PUSH_NOTIFICATION", intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        Object messageType = extras.get("__messageType");
        // Any extra value is accepted as the type through toString, e.g. an Integer 3 becomes "3".
        String type = messageType == null ? null : messageType.toString();
        if (type == null) {
            return;
        }
        onPushReceived(type, extras);
    }

}
