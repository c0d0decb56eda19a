package app.data.dao;

import a1.b_2;
import a1.i_2;
import db.entity.UploadRecord;
import f1.f_2;

/**
 * Deletes the respondents row by guid alone; other fields of the record are ignored. A null guid
 * deletes nothing.
 */
public class RespondentDeleteAdapter extends b_2 {
  public RespondentDeleteAdapter(i_2 database) {
    super(database);
  }

  @Override
  public String b() {
    return "DELETE FROM `respondents` WHERE `guid` = ?";
  }

  @Override
  public void d(f_2 statement, Object object) {
    UploadRecord entity = (UploadRecord) object;
    if (entity.getGuid() == null) {
      statement.o.bindNull(1);
    } else {
      statement.o.bindString(1, entity.getGuid());
    }
  }
}
