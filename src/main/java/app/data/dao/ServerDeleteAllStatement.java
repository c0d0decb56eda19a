/*
 * Supplies the DELETE FROM servers statement that ServerDaoImpl reuses for _deleteAll. It has no
 * placeholders, so nothing is bound before it runs.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public class ServerDeleteAllStatement extends SharedSQLiteStatement {
    public ServerDeleteAllStatement(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM servers";
        return _query;
    }
}
