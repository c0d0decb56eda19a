/*
 * Deletes the respondents row matching a given UploadRecord's guid, which is bound as the
 * statement's one argument.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.entity.UploadRecord;

public class RespondentDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public RespondentDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `respondents` WHERE `guid` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    UploadRecord entity = (UploadRecord) object;
    // A null guid binds NULL, and since NULL never equals anything in SQL, the delete then removes
    // no row.
    if (entity.getGuid() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getGuid());
    }
  }
}
