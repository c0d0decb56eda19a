/*
 * Builds an event log record from a message, a level, device and network details and merged
 * key-value properties. It writes the record to the eventlog Realm in one transaction and echoes
 * it to logcat once the app context is initialized. saveEventLog does all the work and returns the
 * session id it used. The other entry points only choose the level, the properties and the
 * throwable. Device, network and value data come from the shared ServiceRegistry, which must be
 * ready before any call.
 */
package app.logging;

import android.util.Log;

import app.model.EventLogEntry;
import app.platform.DeviceInfo;
import app.platform.DevicePrefs;
import app.platform.NetworkMonitor;
import app.platform.ValueSource;
import app.realm.config.RealmConfigRegistry;

import com.fenlanor.platform.generated.core.EventLogType;

import app.data.LogHelper;

import io.realm.Realm;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;


import net.brimeza.AppContextHolder;
import net.brimeza.ConnectionUnavailableException;
import net.brimeza.ServiceRegistry;

import storage.preferences.DeleteEntityTransaction;

import util.ViewUtilsKt;

public final class EventLogger {
  public static final EventLogger INSTANCE = new EventLogger();
  public static final EventLogger instance = INSTANCE;

  public final String saveEventLog(String sessionId, String message, EventLogType errorType, Map<String, ? extends Object> properties, Exception throwable) {
    // A null session id is replaced with a random UUID. That id is returned, so callers can group
    // later entries under it.
    if (sessionId == null) {
      sessionId = UUID.randomUUID().toString();
    }
    ServiceRegistry registry = ServiceRegistry.INSTANCE;
    DeviceInfo deviceInfo = registry.getSessionService();
    NetworkMonitor networkMonitor = registry.getStorageService();
    EventLogEntry queue = new EventLogEntry();
    // Source gets the session id, host the app version, details the OS version, name the
    // configured server URL, and user the raw connection type.
    queue.setSource(sessionId);
    queue.setMessage(message);
    queue.setHost(deviceInfo.getAppVersion());
    queue.setDetails(deviceInfo.osVersion);
    queue.setName(DevicePrefs.serverUrl.getValue());
    queue.setUser(networkMonitor.state.connectionType.getRaw());
    // With no throwable the passed level is stored and no stack trace is stored.
    if (throwable == null) {
      queue.setLevel(errorType.getRaw());
    } else {
      // Connection failures are stored at INFO level without a stack trace
      if (throwable instanceof ConnectionUnavailableException) {
        queue.setLevel(EventLogType.INFO.getRaw());
      } else {
        queue.setLevel(errorType.getRaw());
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        String stringWriter = sw.toString();
        // The full stack trace text is kept in the tag field.
        queue.setTag(stringWriter);
      }
    }
    Map<String, Object> values = ((ValueSource) registry.lookup(ValueSource.class)).getValues();
    // Values from the ValueSource go in first and the caller's properties second, so a caller key
    // replaces a source key with the same name. Null values become empty strings, so {a=1, b=null}
    // followed by {a=2} gives {a=2, b=}.
    Map<String, String> mdd = new LinkedHashMap<>();
    Iterator<Map.Entry<String, Object>> iterator = values.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, Object> next = iterator.next();
      String key = next.getKey();
      Object value = next.getValue();
      mdd.put(key, value != null ? value.toString() : "");
    }
    for (Map.Entry<String, ? extends Object> next : properties.entrySet()) {
      String key = next.getKey();
      Object value = next.getValue();
      mdd.put(key, value != null ? value.toString() : "");
    }

    try {
      // The merged map is stored as JSON in the session id field. If serializing fails, the entry
      // is still saved without it and the failure is only logged.
      queue.setSessionId(ViewUtilsKt.wrapObject(mdd).toJson());
    } catch (Exception e) {
      if (AppContextHolder.initialized) {
        Log.e("PlatformLib", "\u203c\ufe0f Failed to store event log properties", e);
      }
    }

    DeleteEntityTransaction transaction = new DeleteEntityTransaction(queue);
    // A Realm instance is opened on the eventlog configuration for each call and closed right
    // after the commit.
    Realm realm = Realm.getInstance(RealmConfigRegistry.getConfig("eventlog"));
    realm.beginTransaction();
    transaction.invoke(realm);
    realm.commitTransaction();
    realm.close();
    boolean debug = AppContextHolder.initialized;
    if (debug) {
      // Any throwable makes this an error line, even a connection failure that was stored at INFO
      // level.
      if (throwable != null) {
        LogHelper.logError("\ud83d\udc9c\u203c\ufe0f", ' ', message, "PlatformLib", throwable);
      } else if (debug) {
        app.lifecycle.LogHelper.log("\ud83d\udc9c", ' ', message, "PlatformLib");
      }
    }
    return sessionId;
  }

  public static String saveEventLog$default(EventLogger self, String sessionId, String message, EventLogType errorType, Map properties, Exception throwable, int mask) {
    // The mask and the passed throwable are ignored, so the entry is saved with no throwable.
    return self.saveEventLog(sessionId, message, errorType, properties, null);
  }

  public final String logError(String message, Exception e, String sessionId) {
    // A null sessionId makes saveEventLog create a new one and return it.
    return this.saveEventLog(sessionId, message, EventLogType.ERROR, Collections.emptyMap(), e);
  }

  public static String logError$default(EventLogger self, String message, Exception exception, Map properties, String sessionId, int mask) {
    // Unlike logError, this ignores the passed session id, so each call starts a new session id.
    return self.saveEventLog(null, message, EventLogType.ERROR, properties, exception);
  }

  public final String logInfo(String message, String sessionId) {
    // This saves with no throwable and no properties beyond those from the value source.
    return EventLogger.saveEventLog$default(this, sessionId, message, EventLogType.INFO, Collections.emptyMap(), null, 16);
  }
}
