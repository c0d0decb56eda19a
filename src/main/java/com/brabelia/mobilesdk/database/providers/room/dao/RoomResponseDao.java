/*
 * Reads and writes three entry kinds: FrozenKeyValueEntry through the response methods,
 * KeyValueEntry through the respondent-value methods, and FinalKeyValueEntry through the
 * response-control methods. Each kind has a full list and a single insert, and each has a batch
 * delete keyed by a list of strings.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import db.entity.FinalKeyValueEntry;
import db.entity.FrozenKeyValueEntry;
import db.entity.KeyValueEntry;

import java.util.List;

public interface RoomResponseDao {
    List<FrozenKeyValueEntry> getResponse();

    List<KeyValueEntry> getRespondentValue();

    List<FinalKeyValueEntry> getResponseControl();

    void insertRespondentValue(KeyValueEntry entry);

    void insertResponse(FrozenKeyValueEntry entry);

    void insertResponseControl(FinalKeyValueEntry entry);

    void deleteResponses(List<String> ids);

    void deleteResponseControls(List<String> ids);

    void deleteRespondentValue(List<String> names);
}
