package app.data.dao;

import a1.k_2;

import android.database.Cursor;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao;

import db.entity.ScenarioEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Scenario access with two insert paths: replace() overwrites a clashing row, and insert() aborts
 * on one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScenarioDaoImpl implements RoomScenarioDao {
    public final a1.i_2 __db;

    public final a1.c_2<ScenarioEntity> __insertionAdapterOfScenarioEntity;

    // The _1 suffix marks the INSERT OR ABORT adapter; the field above is the INSERT OR REPLACE
    // one. Swapping them silently changes conflict behaviour.
    public final a1.c_2<ScenarioEntity> __insertionAdapterOfScenarioEntity_1;

    public final a1.b_2<ScenarioEntity> __deletionAdapterOfScenarioEntity;

    public final a1.b_2<ScenarioEntity> __updateAdapterOfScenarioEntity;

    public ScenarioDaoImpl(final a1.i_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfScenarioEntity = new ScenarioReplaceAdapter(__db);
        this.__insertionAdapterOfScenarioEntity_1 = new ScenarioInsertAdapter(__db);
        this.__deletionAdapterOfScenarioEntity = new ScenarioDeleteAdapter(__db);
        this.__updateAdapterOfScenarioEntity = new ScenarioUpdateAdapter(__db);
    }

    @Override
    public void replace(final ScenarioEntity scenario) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfScenarioEntity.e(scenario);
            __db.m();
        } finally {
            __db.g();
        }
    }

    // A clash on a unique or primary key aborts the statement rather than overwriting the stored
    // row. Use replace() to overwrite.
    @Override
    public void insert(final ScenarioEntity scenario) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfScenarioEntity_1.e(scenario);
            __db.m();
        } finally {
            __db.g();
        }
    }

    @Override
    public void delete(final ScenarioEntity scenario) {
        __db.b();
        __db.c();
        try {
            __deletionAdapterOfScenarioEntity.e(scenario);
            __db.m();
        } finally {
            __db.g();
        }
    }

    // Rows are found by programKey and scenarioId. If none match, nothing changes and SQL raises
    // no error.
    @Override
    public void update(final ScenarioEntity scenario) {
        __db.b();
        __db.c();
        try {
            __updateAdapterOfScenarioEntity.e(scenario);
            __db.m();
        } finally {
            __db.g();
        }
    }

    // Returns an empty list, never null, when nothing matches. A null programKey binds NULL and so
    // always yields an empty list.
    @Override
    public List<ScenarioEntity> getAll(final String programKey) {
        final String _sql = "SELECT * FROM scenario WHERE programKey = ?";
        final k_2 _statement = k_2.a(_sql, 1);
        int _argIndex = 1;
        if (programKey == null) {
            _statement.g(_argIndex);
        } else {
            _statement.p(_argIndex, programKey);
        }
        __db.b();
        final Cursor _cursor = c1.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramKey = j.a_2.i(_cursor, "programKey");
            final int _cursorIndexOfScenarioId = j.a_2.i(_cursor, "scenarioId");
            final int _cursorIndexOfScript = j.a_2.i(_cursor, "script");
            final List<ScenarioEntity> _result = new ArrayList<ScenarioEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScenarioEntity _item;
                final String _tmpProgramKey;
                _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
                final long _tmpScenarioId;
                _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
                final String _tmpScript;
                _tmpScript = _cursor.getString(_cursorIndexOfScript);
                _item = new ScenarioEntity(_tmpProgramKey,_tmpScenarioId,_tmpScript);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.u();
        }
    }

    // Reads the whole table with no filter or ordering.
    @Override
    public List<ScenarioEntity> getAll() {
        final String _sql = "SELECT * FROM scenario";
        final k_2 _statement = k_2.a(_sql, 0);
        __db.b();
        final Cursor _cursor = c1.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramKey = j.a_2.i(_cursor, "programKey");
            final int _cursorIndexOfScenarioId = j.a_2.i(_cursor, "scenarioId");
            final int _cursorIndexOfScript = j.a_2.i(_cursor, "script");
            final List<ScenarioEntity> _result = new ArrayList<ScenarioEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScenarioEntity _item;
                final String _tmpProgramKey;
                _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
                final long _tmpScenarioId;
                _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
                final String _tmpScript;
                _tmpScript = _cursor.getString(_cursorIndexOfScript);
                _item = new ScenarioEntity(_tmpProgramKey,_tmpScenarioId,_tmpScript);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.u();
        }
    }
}
