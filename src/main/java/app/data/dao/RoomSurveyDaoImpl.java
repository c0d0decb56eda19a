/*
 * The three statement adapters are built once in the constructor and reused for every write.
 * Insert and update share one column binder, and update and delete find the row by its key pair.
 * Reads acquire a pooled query, bind its arguments and go through query, the single place that
 * maps cursor rows to SurveyEntity and releases both the cursor and the query.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomSurveyDao;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import db.entity.SurveyEntity;

/**
 * Store for the surveys table, with rows addressed by (serverId, surveyId). Each write runs in its
 * own transaction; the boolean reads filter on the deleted flag.
 */
public final class RoomSurveyDaoImpl implements RoomSurveyDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<SurveyEntity> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<SurveyEntity> deletionAdapter;

    public final EntityDeletionOrUpdateAdapter<SurveyEntity> updateAdapter;

    public RoomSurveyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SurveyEntity>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR ABORT, a row that breaks a table constraint throws; insert's
                // finally then ends the transaction without marking it successful, so nothing is
                // written.
                return "INSERT OR ABORT INTO `surveys` (`serverId`,`surveyId`,`name`,`description`,`companyId`,`languages`,`packageVersion`,`deleted`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SurveyEntity entity) {
                bindColumns(statement, entity);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SurveyEntity>(database) {
            @Override
            public String createQuery() {
                // Only the key pair is bound; the entity's other fields play no part in the
                // delete.
                return "DELETE FROM `surveys` WHERE `serverId` = ? AND `surveyId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SurveyEntity entity) {
                statement.bindString(1, entity.getServerId());
                statement.bindString(2, entity.getSurveyId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SurveyEntity>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 8 take the new values, and 9 and 10 take the key the row is
                // found by. Both come from the same entity, so an update never changes a row's
                // key.
                return "UPDATE OR ABORT `surveys` SET `serverId` = ?,`surveyId` = ?,`name` = ?,`description` = ?,`companyId` = ?,`languages` = ?,`packageVersion` = ?,`deleted` = ? WHERE `serverId` = ? AND `surveyId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SurveyEntity entity) {
                bindColumns(statement, entity);
                statement.bindString(9, entity.getServerId());
                statement.bindString(10, entity.getSurveyId());
            }
        };
    }

    /**
     * Binds columns 1 to 8 in the order that both the insert and the update list them; a change to
     * the column list must be made in both queries and here.
     */
    static void bindColumns(SupportSQLiteStatement statement, SurveyEntity entity) {
        statement.bindString(1, entity.getServerId());
        statement.bindString(2, entity.getSurveyId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getDescription());
        statement.bindLong(5, entity.getCompanyId());
        // languages is the only column checked for null here, and a null binds SQL NULL.
        if (entity.getLanguages() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getLanguages());
        }
        statement.bindLong(7, entity.getPackageVersion());
        // Stored as 1 or 0, the same values that the deleted filters bind and that query turns
        // back into a boolean with != 0.
        statement.bindLong(8, entity.isDeleted() ? 1 : 0);
    }

    @Override
    public List<SurveyEntity> get(boolean deleted) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM surveys WHERE deleted = ?", 1);
        _statement.bindLong(1, deleted ? 1 : 0);
        return query(_statement);
    }

    @Override
    public SurveyEntity get(String serverId, String surveyId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM surveys WHERE serverId = ? AND surveyId = ?", 2);
        _statement.bindString(1, serverId);
        _statement.bindString(2, surveyId);
        final List<SurveyEntity> _result = query(_statement);
        // Only the first row is used, and no match gives null.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public SurveyEntity get(String serverId, String surveyId, boolean deleted) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM surveys WHERE serverId = ? AND surveyId = ? AND deleted = ?", 3);
        _statement.bindString(1, serverId);
        _statement.bindString(2, surveyId);
        _statement.bindLong(3, deleted ? 1 : 0);
        final List<SurveyEntity> _result = query(_statement);
        // Example: a row with deleted 1 is found by this get with true but not with false, while
        // the two-argument get finds it either way.
        return _result.isEmpty() ? null : _result.get(0);
    }

    private List<SurveyEntity> query(RoomSQLiteQuery _statement) {
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<SurveyEntity> _result = new ArrayList<SurveyEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Columns are found by name on every row, so the mapping holds for any column
                // order of SELECT *; a missing column throws IllegalArgumentException.
                _result.add(new SurveyEntity(
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "serverId")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "companyId")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "languages")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "packageVersion")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "deleted")) != 0));
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so neither the cursor nor the pooled query is left
            // open; the query must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(SurveyEntity survey) {
        database.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if the adapter returns. Otherwise
        // endTransaction in finally rolls the write back, and the exception goes on to the caller.
        database.beginTransaction();
        try {
            insertionAdapter.insert(survey);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(SurveyEntity survey) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An entity whose key matches no row updates nothing and raises no error.
            updateAdapter.handle(survey);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(SurveyEntity survey) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Deleting an entity that has no row is not an error; no row is affected.
            deletionAdapter.handle(survey);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
