package app.data.dao;

import a1.c_2;
import a1.i_2;
import db.entity.FinalKeyValueEntry;
import f1.f_2;

/**
 * Writes one FinalKeyValueEntry into responseControls, with key at position 1 and value at
 * position 2.
 */
public class ResponseControlInsertAdapter extends c_2 {
  public ResponseControlInsertAdapter(i_2 database) {
    super(database);
  }

  /**
   * OR REPLACE drops a row that conflicts with a table constraint before inserting, so a repeated
   * unique key overwrites its value.
   */
  @Override
  public String b() {
    return "INSERT OR REPLACE INTO `responseControls` (`key`,`value`) VALUES (?,?)";
  }

  @Override
  public void d(f_2 statement, Object object) {
    FinalKeyValueEntry entity = (FinalKeyValueEntry) object;
    if (entity.getKey() == null) {
      statement.o.bindNull(1);
    } else {
      statement.o.bindString(1, entity.getKey());
    }
    if (entity.getValue() == null) {
      statement.o.bindNull(2);
    } else {
      statement.o.bindString(2, entity.getValue());
    }
  }
}
