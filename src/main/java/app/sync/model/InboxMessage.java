/*
 * Gives each stored field two accessor pairs, one under the stored name and one under the screen
 * name. Both pairs read and write the same field, so a value set through one is seen through the
 * other. state is stored as its raw int and converted on every get and set. created is exposed
 * both as a Date and as milliseconds since the epoch.
 */
package app.sync.model;

import com.brabelia.horizonapp.generated.sync.InboxMessageState;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;

/**
 * An inbox message in the "core" realm (class InboxMessageEntity). toBeRead and toBeRemoved mark
 * a read or an archive that is not yet sent to the server; removed hides an archived message.
 * The screens know the fields under other names: messageKey (id), subject (message), read
 * (toBeRead), archived (toBeRemoved), pinned (removed), receivedAt (created), hidden (valid).
 */
@RealmClass(name = "InboxMessageEntity")
public class InboxMessage extends RealmObject {
    /**
     * Primary key; setId and setMessageKey both write it.
     */
    @PrimaryKey
    private String id = "";
    private String message = "";
    private boolean toBeRead;
    private boolean toBeRemoved;
    private boolean removed;
    private Date created = new Date(0L);
    /**
     * Kept as the raw int, starting at NORMAL's code, so getState must convert it back on every
     * read.
     */
    @RealmField(name = "stateRaw")
    private int state = InboxMessageState.NORMAL.getRaw();
    @RealmField(name = "isValidMessage")
    private boolean valid;

    /**
     * Converts with the device's current zone on every call, so the same stored instant can give a
     * different local time after the zone changes. With created at its default, the result is the
     * epoch in that zone.
     */
    public ZonedDateTime toZonedDateTime() {
        return created.toInstant().atZone(ZoneId.systemDefault());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageKey() {
        return id;
    }

    public void setMessageKey(String messageKey) {
        this.id = messageKey;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubject() {
        return message;
    }

    public void setSubject(String subject) {
        this.message = subject;
    }

    /** A raw code that no state has reads as NORMAL. */
    public InboxMessageState getState() {
        InboxMessageState value = InboxMessageState.Companion.fromRaw(state);
        return value == null ? InboxMessageState.NORMAL : value;
    }

    /**
     * A null state throws NullPointerException at getRaw, and the stored code is left unchanged.
     */
    public void setState(InboxMessageState state) {
        this.state = state.getRaw();
    }

    public InboxMessageState getMessageState() {
        return getState();
    }

    public void setMessageState(InboxMessageState messageState) {
        setState(messageState);
    }

    public boolean isToBeRead() {
        return toBeRead;
    }

    public void setToBeRead(boolean toBeRead) {
        this.toBeRead = toBeRead;
    }

    public boolean isRead() {
        return toBeRead;
    }

    public void setRead(boolean read) {
        this.toBeRead = read;
    }

    public boolean isToBeRemoved() {
        return toBeRemoved;
    }

    public void setToBeRemoved(boolean toBeRemoved) {
        this.toBeRemoved = toBeRemoved;
    }

    public boolean isArchived() {
        return toBeRemoved;
    }

    public void setArchived(boolean archived) {
        this.toBeRemoved = archived;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public boolean isPinned() {
        return removed;
    }

    public void setPinned(boolean pinned) {
        this.removed = pinned;
    }

    /**
     * setCreated and setReceivedAt write the same field. There is no getCreated, so reads go
     * through getReceivedAt or toZonedDateTime.
     */
    public void setCreated(Date created) {
        this.created = created;
    }

    /**
     * Returns 0 until a time is set, since created starts as Date(0L). A null passed to setCreated
     * makes this method and toZonedDateTime throw NullPointerException.
     */
    public long getReceivedAt() {
        return created.getTime();
    }

    public void setReceivedAt(long receivedAt) {
        // Wraps the milliseconds in a new Date, so 1000 becomes one second after the epoch.
        this.created = new Date(receivedAt);
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isHidden() {
        return valid;
    }

    public void setHidden(boolean hidden) {
        this.valid = hidden;
    }
}
