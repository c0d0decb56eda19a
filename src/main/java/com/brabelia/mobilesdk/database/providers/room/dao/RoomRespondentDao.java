/*
 * UploadRecord access: get, insert, update and delete single records, and list them by deleted
 * flag. Two filtered queries also take parameters: one takes status codes, a row limit and a Date,
 * and the other takes a state value and a Date threshold.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import db.entity.UploadRecord;

import java.util.Date;
import java.util.List;

public interface RoomRespondentDao {
    List<UploadRecord> getPending(boolean deleted, int uploadStatus, int otherStatus, int limit, Date now);

    List<UploadRecord> getAll(boolean deleted);

    void insert(UploadRecord r);

    UploadRecord get(String id);

    void update(UploadRecord r);

    void delete(UploadRecord r);

    UploadRecord get(String id, boolean deleted);

    List<UploadRecord> getResetInProgressEligible(int inProgressStateValue, Date staleThresholdTimestamp);
}
