package app.model;

import com.fenlanor.platform.generated.core.EventLogType;

import io.realm.internal.RealmObjectProxy;

import realm.EventLogEntryProxyInterface;
import io.realm.RealmObject;

import java.util.Date;
import java.util.UUID;

/**
 * Log entry whose text fields start empty, with an identity, creation time and level set in the
 * constructor.
 */
public class EventLogEntry extends RealmObject implements EventLogEntryProxyInterface {

    public String uuid;
    public Date timestamp;
    public String source;
    public String message;
    public int level;
    public String details;
    public String tag;
    public String name;
    public String host;
    public String sessionId;
    public String user;

    public EventLogEntry() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy)this).realm$injectObjectContext();
        // Each new entry gets a fresh random UUID string, so two entries never share a default id.
        setUuid(UUID.randomUUID().toString());
        // Every text field below defaults to an empty string, never null, until a setter says
        // otherwise.
        setSource("");
        setMessage("");
        setTag("");
        setHost("");
        setDetails("");
        setName("");
        setUser("");
        setSessionId("");
        // The timestamp is the moment of construction, not when the entry is later stored or
        // shown.
        setTimestamp(new Date());
        // The level is stored as a plain int, so the INFO default is its raw value and setLevel
        // accepts any int.
        setLevel(EventLogType.INFO.getRaw());
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setDetails(String details) {
        this.details = details;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getDetails() {
        return details;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getUser() {
        return user;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }
}
