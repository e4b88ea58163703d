/*
 * Counts, finds and deletes ParaPDF13Line rows by para number and loads page images by uid through
 * a Room database. insert and deleteByParaNo each run in a transaction that commits only if their
 * statement completes. Each read borrows a pooled RoomSQLiteQuery, binds the para number as a
 * SQLite LIKE pattern and maps the cursor. It then closes the cursor and releases the query in
 * finally. Queries name the table in lower case while the adapters quote ParaPDF13Line; SQLite
 * table names ignore case, so both reach the same table.
 */
package app.para;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

import java.util.ArrayList;

@SuppressWarnings("all")
public final class ParaPdf13LineDaoImpl implements ParaPdf13LineDao
{
    public final RoomDatabase database;
    public final ParaPdf13LineInsertionAdapter insertionAdapter;
    /**
     * Reused compiled DELETE; deleteByParaNo must release it after each call so the next call can
     * take it again.
     */
    public final ParaPdf13LineDeleteByParaNoQuery deleteByParaNoQuery;

    public ParaPdf13LineDaoImpl(final AppDatabase database)
    {
        this.database = database;
        this.insertionAdapter = new ParaPdf13LineInsertionAdapter(database);
        // the deletion adapter is created but not kept
        new ParaPdf13LineDeletionAdapter(database);
        this.deleteByParaNoQuery = new ParaPdf13LineDeleteByParaNoQuery(database);
    }

    @Override
    public final void insert(ParaPdf13Line paraPdf13Line)
    {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try
        {
            this.insertionAdapter.insert(paraPdf13Line);
            // Skipped if the adapter throws, for example on an OR ABORT conflict, in which case
            // endTransaction rolls back.
            this.database.setTransactionSuccessful();
        }
        finally
        {
            this.database.endTransaction();
        }
    }

    @Override
    public final Boolean exists(String paraNo)
    {
        // count(*) without GROUP BY always yields one row, so the result is true for one or more
        // matches and false for none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT count(*) FROM parapdf13line WHERE para_no LIKE ?", 1);
        if (paraNo == null)
        {
            _statement.bindNull(1);
        }
        else
        {
            _statement.bindString(1, paraNo);
        }
        this.database.assertNotSuspendingTransaction();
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
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public final int countByParaNo(String paraNo)
    {
        // Same count as exists, returned as a number; because the value is a LIKE pattern, "1%"
        // counts every para number starting with 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT count(*) FROM parapdf13line WHERE para_no LIKE ?", 1);
        _statement.bindString(1, paraNo);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try
        {
            final int _result;
            if (_cursor.moveToFirst())
            {
                _result = _cursor.getInt(0);
            }
            else
            {
                _result = 0;
            }
            return _result;
        }
        finally
        {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final int getFirstPageNo(String paraNo)
    {
        // Ascending page_no with LIMIT 1 gives the lowest page, so rows on pages 12, 5 and 9 yield
        // 5. With no match the method returns 0, which a caller cannot tell apart from a stored
        // page 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT page_no FROM parapdf13line  WHERE para_no LIKE ? ORDER BY page_no LIMIT 1", 1);
        _statement.bindString(1, paraNo);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try
        {
            final int _result;
            if (_cursor.moveToFirst())
            {
                _result = _cursor.getInt(0);
            }
            else
            {
                _result = 0;
            }
            return _result;
        }
        finally
        {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final int deleteByParaNo(String paraNo)
    {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByParaNoQuery.acquire();
        // The value is a LIKE pattern, so "1%" deletes every row whose para number starts with 1,
        // in any ASCII case.
        if (paraNo == null)
        {
            _stmt.bindNull(1);
        }
        else
        {
            _stmt.bindString(1, paraNo);
        }
        this.database.beginTransaction();
        try
        {
            // executeUpdateDelete returns the count of removed rows, which becomes the result; 0
            // means nothing matched.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        }
        finally
        {
            this.database.endTransaction();
            // Releasing in finally hands the shared statement back even when the delete throws.
            this.deleteByParaNoQuery.release(_stmt);
        }
    }

    @Override
    public final ArrayList getAll()
    {
        // Only uid, page_no and para_no are read, so each item's paraName and image stay null;
        // getImage fetches the bytes. Rows come highest page first, so pages 3, 10 and 7 return as
        // 10, 7, 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT uid, page_no, para_no FROM parapdf13line ORDER BY page_no DESC",
                0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try
        {
            // Sized from the cursor's row count, so adding every row needs no regrowth.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext())
            {
                final ParaPdf13Line _item;
                _item = new ParaPdf13Line();
                // Indexes 0, 1 and 2 follow the SELECT column order; reordering that list without
                // changing these indexes would swap fields.
                _item.uid = _cursor.getInt(0);
                _item.pageNo = _cursor.getInt(1);
                if (_cursor.isNull(2))
                {
                    _item.paraNo = null;
                }
                else
                {
                    _item.paraNo = _cursor.getString(2);
                }
                _result.add(_item);
            }
            return _result;
        }
        finally
        {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final byte[] getImage(int uid)
    {
        // LIKE compares the bound uid in text form, so 12 matches uid 12 but not 120. The method
        // returns null when no row matches or the stored image is null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT image FROM parapdf13line WHERE uid LIKE ? LIMIT 1", 1);
        _statement.bindLong(1, uid);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try
        {
            final byte[] _result;
            if (_cursor.moveToFirst())
            {
                if (_cursor.isNull(0))
                {
                    _result = null;
                }
                else
                {
                    _result = _cursor.getBlob(0);
                }
            }
            else
            {
                _result = null;
            }
            return _result;
        }
        finally
        {
            _cursor.close();
            _statement.release();
        }
    }
}
