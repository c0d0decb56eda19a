/*
 * Tracks the upload state of one item identified by guid and sid: a status string, an integer
 * upload status, last and next upload times, a retry count and a deleted flag. guid and sid have
 * no setters and stay as constructed, while the rest can be changed in place. No equals or
 * hashCode is defined, so two records with identical fields are still distinct objects when
 * compared or used as map keys.
 */
package db.entity;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class UploadRecord {
    private String guid;
    private String sid;
    private String status;
    private int uploadStatus;
    private Date lastUploadTime;
    private Date nextUploadTime;
    private int uploadRetry;
    private boolean deleted;

    public final String getGuid() {
        return this.guid;
    }

    public final Date getLastUploadTime() {
        return this.lastUploadTime;
    }

    public final Date getNextUploadTime() {
        return this.nextUploadTime;
    }

    public final String getSid() {
        return this.sid;
    }

    public final String getStatus() {
        return this.status;
    }

    public final int getUploadRetry() {
        return this.uploadRetry;
    }

    public final int getUploadStatus() {
        return this.uploadStatus;
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final void setLastUploadTime(Date lastUploadTime) {
        // The Date is stored by reference without a null check. A caller that later mutates that
        // same Date object therefore changes this record's time as well.
        this.lastUploadTime = lastUploadTime;
    }

    public final void setNextUploadTime(Date nextUploadTime) {
        this.nextUploadTime = nextUploadTime;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setUploadRetry(int uploadRetry) {
        this.uploadRetry = uploadRetry;
    }

    public final void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * guid, sid, status and both times must be non-null here, while the int and boolean fields
     * accept any value.
     */
    public UploadRecord(String guid, String sid, String status, int uploadStatus, Date lastUploadTime, Date nextUploadTime, int uploadRetry, boolean deleted) {
        super();
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(lastUploadTime, "lastUploadTime");
        Intrinsics.checkNotNullParameter(nextUploadTime, "nextUploadTime");
        this.guid = guid;
        this.sid = sid;
        this.status = status;
        this.uploadStatus = uploadStatus;
        this.lastUploadTime = lastUploadTime;
        this.nextUploadTime = nextUploadTime;
        this.uploadRetry = uploadRetry;
        this.deleted = deleted;
    }
}
