/*
 * Reads and writes the para table through a Room database. insert runs ParaInsertionAdapter inside
 * a transaction, so a failed insert leaves no row behind. exists and findByName each borrow a
 * pooled RoomSQLiteQuery and bind the name as a SQLite LIKE pattern. They then map the cursor and,
 * in finally, close the cursor and return the query to the pool. Every method first calls Room's
 * guard against a blocking call inside a suspending transaction.
 */
package app.para;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaDaoImpl implements ParaDao
{
    public final RoomDatabase database;
    public final ParaInsertionAdapter insertionAdapter;

    public ParaDaoImpl(final AppDatabase database)
    {
        this.database = database;
        this.insertionAdapter = new ParaInsertionAdapter(database);
        // the deletion adapter is created but not kept
        new ParaDeletionAdapter(database);
    }

    @Override
    public final void insert(Para para)
    {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try
        {
            this.insertionAdapter.insert(para);
            // Marking success before endTransaction is what commits; if the adapter throws, this
            // line is skipped and endTransaction rolls the insert back.
            this.database.setTransactionSuccessful();
        }
        finally
        {
            this.database.endTransaction();
        }
    }

    @Override
    public final Boolean exists(String paraName)
    {
        // LIKE ignores ASCII case and treats % and _ as wildcards, so the pattern "para%" matches
        // both "para 1" and "Para 2". count(*) without GROUP BY yields one row, so the result is
        // true for one or more matches and false for none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT count(*) FROM para WHERE para_name LIKE ?", 1);
        if (paraName == null)
        {
            _statement.bindNull(1);
        }
        else
        {
            _statement.bindString(1, paraName);
        }
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        Boolean _result = null;
        try
        {
            if (_cursor.moveToFirst())
            {
                final Integer _tmp;
                if (_cursor.isNull(0))
                {
                    _tmp = null;
                }
                else
                {
                    _tmp = _cursor.getInt(0);
                }
                if (_tmp != null)
                {
                    _result = _tmp != 0;
                }
            }
        }
        finally
        {
            // Both calls run even when reading fails; after release the query object belongs to
            // Room's pool again and must not be touched.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public final Para findByName(String paraName)
    {
        // With several matching names and no ORDER BY, LIMIT 1 returns whichever match SQLite
        // reads first.
        final RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire("SELECT * FROM para WHERE para_name LIKE ? LIMIT 1", 1);
        if (paraName == null)
        {
            _statement.bindNull(1);
        }
        else
        {
            _statement.bindString(1, paraName);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        Para _result = null;
        try
        {
            // Columns are looked up by name, and getColumnIndexOrThrow throws if one is missing,
            // so a renamed column fails here instead of filling the wrong field.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfParaName = CursorUtil.getColumnIndexOrThrow(_cursor, "para_name");
            final int _cursorIndexOfParaContent =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "para_content");
            // No match leaves _result null, so callers get null rather than an empty Para.
            if (_cursor.moveToFirst())
            {
                _result = new Para();
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                if (_cursor.isNull(_cursorIndexOfParaName))
                {
                    _result.paraName = null;
                }
                else
                {
                    _result.paraName = _cursor.getString(_cursorIndexOfParaName);
                }
                if (_cursor.isNull(_cursorIndexOfParaContent))
                {
                    _result.paraContent = null;
                }
                else
                {
                    _result.paraContent = _cursor.getString(_cursorIndexOfParaContent);
                }
            }
        }
        finally
        {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }
}
