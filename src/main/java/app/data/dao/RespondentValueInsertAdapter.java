/*
 * Writes one KeyValueEntry into respondentValues as a key-and-value pair, binding each null field
 * as SQL NULL.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.entity.KeyValueEntry;

public class RespondentValueInsertAdapter extends EntityInsertionAdapter {
  public RespondentValueInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE removes any row that conflicts on a unique constraint before inserting, so such a
    // clash replaces the old row rather than failing.
    return "INSERT OR REPLACE INTO `respondentValues` (`key`,`value`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    KeyValueEntry entity = (KeyValueEntry) object;
    if (entity.getKey() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getKey());
    }
    if (entity.getValue() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getValue());
    }
  }
}
