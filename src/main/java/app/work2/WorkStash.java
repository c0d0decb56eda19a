/*
 * Stores objects in a static map under random UUID keys, so queued work can be handed the key
 * string instead of the object. The work later removes the object by that key. Work requests are
 * enqueued under a unique name through WorkManager.
 */
package app.work2;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import net.brimeza.AppContextHolder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps objects under generated keys so that background work can fetch them later.
 */
public final class WorkStash {
    public static final WorkStash instance = null;
    public static Map<String, Object> pendingObjects = new LinkedHashMap<>();

    public static final String stash(Object obj) {
        String key = UUID.randomUUID().toString();
        pendingObjects.put(key, obj);
        return key;
    }

    public static final void enqueueWork(String name, OneTimeWorkRequest work) {
        Context context = AppContextHolder.appContext;
        // If work with the same unique name already exists, APPEND_OR_REPLACE chains the new
        // request after it. If that chain has failed or been cancelled, the new request replaces
        // it.
        WorkManagerImpl.getInstance(context).enqueueUniqueWork(name, ExistingWorkPolicy.APPEND_OR_REPLACE, work);
    }

    public static final Object takeStashed(String key) {
        // Removal means each key returns its object only once. A second call, or an unknown key,
        // returns null.
        return pendingObjects.remove(key);
    }
}
