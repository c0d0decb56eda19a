/*
 * Immutable snapshot of one survey respondent: guid, sid, survey status, upload state as a
 * TaskState, last and next upload times, retry count and deleted flag. RespondentDb returns it
 * from getRespondent and in lists from getPendingRespondents and getDeletedRespondents.
 */
package com.brabelia.mobilesdk.database.externals;

import com.brabelia.mobilesdk.surveyengine.SurveyStatus;
import com.brabelia.mobilesdk.surveyengine.TaskState;

import java.util.Date;

public final class SurveyRespondent {
    private final String guid;
    private final String sid;
    private final SurveyStatus status;
    private final TaskState uploadStatus;
    private final Date lastUploadTime;
    private final Date nextUploadTime;
    private final int uploadRetry;
    private final boolean deleted;

    public SurveyRespondent(
            String guid,
            String sid,
            SurveyStatus status,
            TaskState uploadStatus,
            Date lastUploadTime,
            Date nextUploadTime,
            int uploadRetry,
            boolean deleted) {
        this.guid = guid;
        this.sid = sid;
        this.status = status;
        this.uploadStatus = uploadStatus;
        // The Date objects are kept and returned as the same instances, so a caller that mutates
        // one changes what this object reports.
        this.lastUploadTime = lastUploadTime;
        this.nextUploadTime = nextUploadTime;
        this.uploadRetry = uploadRetry;
        this.deleted = deleted;
    }

    public final String getGuid() {
        return guid;
    }

    public final String getSid() {
        return sid;
    }

    /**
     * The retry count is an int held as given; no range is enforced here.
     */
    public final int getUploadRetry() {
        return uploadRetry;
    }

    public final SurveyStatus getStatus() {
        return status;
    }

    public final TaskState getUploadStatus() {
        return uploadStatus;
    }

    public final Date getLastUploadTime() {
        return lastUploadTime;
    }

    public final Date getNextUploadTime() {
        return nextUploadTime;
    }

    public final boolean getDeleted() {
        return deleted;
    }
}
