/*
 * Persists a log entry in Realm under the schema name EventLogEntity. The constructor first
 * attaches Realm's object context when running as a proxy, then gives every field a default: a
 * random UUID key, the current time, empty strings and the INFO level. Getters and setters read
 * and write the public fields directly.
 */
package app.model;

import com.fenlanor.platform.generated.core.EventLogType;

import io.realm.internal.RealmObjectProxy;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import java.util.Date;
import java.util.UUID;

@RealmClass(name = "EventLogEntity")
public class EventLogEntry extends RealmObject {

    /**
     * Primary key stored in column "id". Each constructed entry gets a fresh random UUID string,
     * so keys differ unless setUuid later assigns a duplicate.
     */
    @PrimaryKey
    @RealmField(name = "id")
    public String uuid;
    /**
     * Stored in column "created". It defaults to the moment the object is constructed, not the
     * moment it is saved.
     */
    @RealmField(name = "created")
    public Date timestamp;
    public String source;
    public String message;
    /**
     * Stored in column "typeRaw". It holds the raw int of an EventLogType rather than the enum
     * itself, and defaults to INFO's raw value.
     */
    @RealmField(name = "typeRaw")
    public int level;
    public String details;
    public String tag;
    public String name;
    public String host;
    public String sessionId;
    public String user;

    public EventLogEntry() {
        // Attaches the Realm object context when this instance is a Realm proxy subclass, before
        // any of the setters below run.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy)this).realm$injectObjectContext();
        setUuid(UUID.randomUUID().toString());
        setSource("");
        setMessage("");
        setTag("");
        setHost("");
        setDetails("");
        setName("");
        setUser("");
        setSessionId("");
        setTimestamp(new Date());
        setLevel(EventLogType.INFO.getRaw());
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUuid() {
        return uuid;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getSource() {
        return source;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public int getLevel() {
        return level;
    }

    public String getDetails() {
        return details;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public String getUser() {
        return user;
    }

    public String getSessionId() {
        return sessionId;
    }
}
