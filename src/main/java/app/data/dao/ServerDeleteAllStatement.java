package app.data.dao;

import a1.m_2;

/**
 * Holds the unfiltered DELETE used by ServerDaoImpl._deleteAll(), which clears the whole table.
 */
public class ServerDeleteAllStatement extends m_2 {
    public ServerDeleteAllStatement(final a1.i_2 db) {
        super(db);
    }

    @Override
    public String b() {
        final String _query = "DELETE FROM servers";
        return _query;
    }
}
