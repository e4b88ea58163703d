package app.para;

import android.database.Cursor;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

import java.util.ArrayList;

@SuppressWarnings("all")
public final class ParaPdfDaoImpl implements ParaPdfDao
{
    public final s1.o_2 database;
    public final ParaPdfInsertionAdapter insertionAdapter;
    public final ParaPdfDeleteByParaNoQuery deleteByParaNoQuery;

    public ParaPdfDaoImpl(final AppDatabase database)
    {
        this.database = database;
        this.insertionAdapter = new ParaPdfInsertionAdapter(database);
        // the deletion adapter is created but not kept
        new ParaPdfDeletionAdapter(database);
        this.deleteByParaNoQuery = new ParaPdfDeleteByParaNoQuery(database);
    }

    @Override
    public final void insert(ParaPdf paraPdf)
    {
        this.database.b();
        this.database.c();
        try
        {
            // n() is reached only if the insert did not throw. j() runs either way.
            this.insertionAdapter.f(paraPdf);
            this.database.n();
        }
        finally
        {
            this.database.j();
        }
    }

    @Override
    public final Boolean exists(String paraNo)
    {
        // LIKE ignores ASCII case and treats % and _ as wildcards. count(*) always gives one
        // non-null row, so the result is true or false.
        final s1.q _statement = s1.q.d(
                "SELECT count(*) FROM parapdf WHERE para_no LIKE ?", 1);
        if (paraNo == null)
        {
            _statement.B(1);
        }
        else
        {
            _statement.s(paraNo, 1);
        }
        this.database.b();
        final Cursor _cursor = androidx.activity.r_2.k(this.database, _statement, false);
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
            _statement.f();
        }
        return _result;
    }

    @Override
    public final int countByParaNo(String paraNo)
    {
        // Unlike exists, there is no null branch for paraNo here. Returns 0 if the cursor has no
        // row.
        final s1.q _statement = s1.q.d(
                "SELECT count(*) FROM parapdf WHERE para_no LIKE ?", 1);
        _statement.s(paraNo, 1);
        this.database.b();
        final Cursor _cursor = androidx.activity.r_2.k(this.database, _statement, false);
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
            _statement.f();
        }
    }

    @Override
    public final int getFirstPageNo(String paraNo)
    {
        // Ascending page_no with LIMIT 1 gives the lowest page: pages 7, 3 and 5 give 3. A result
        // of 0 means no match and looks the same as a stored page 0.
        final s1.q _statement = s1.q.d(
                "SELECT page_no FROM parapdf WHERE para_no LIKE ? ORDER BY page_no LIMIT 1", 1);
        _statement.s(paraNo, 1);
        this.database.b();
        final Cursor _cursor = androidx.activity.r_2.k(this.database, _statement, false);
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
            _statement.f();
        }
    }

    @Override
    public final int deleteByParaNo(String paraNo)
    {
        this.database.b();
        // The statement is handed back through d() in finally, after j(), whether or not the
        // delete threw.
        final w1.f_2 _stmt = this.deleteByParaNoQuery.a();
        if (paraNo == null)
        {
            _stmt.B(1);
        }
        else
        {
            _stmt.s(paraNo, 1);
        }
        this.database.c();
        try
        {
            // n() is reached only if the delete did not throw.
            final int _result = _stmt.i();
            this.database.n();
            return _result;
        }
        finally
        {
            this.database.j();
            this.deleteByParaNoQuery.d(_stmt);
        }
    }

    @Override
    public final ArrayList getAll()
    {
        // Only three columns are read, so paraName and image stay null in every item. Rows come
        // highest page first.
        final s1.q _statement = s1.q.d(
                "SELECT uid, page_no, para_no FROM parapdf ORDER BY page_no DESC", 0);
        this.database.b();
        final Cursor _cursor = androidx.activity.r_2.k(this.database, _statement, false);
        try
        {
            // Presized to the row count. An empty table gives an empty list.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext())
            {
                final ParaPdf _item;
                _item = new ParaPdf();
                // Indices 0 to 2 follow the column order in the SELECT.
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
            _statement.f();
        }
    }

    @Override
    public final byte[] getImage(int uid)
    {
        // The integer uid is compared with LIKE as text. With no wildcard, 5 matches uid 5 but not
        // 15.
        final s1.q _statement = s1.q.d(
                "SELECT image FROM parapdf WHERE uid LIKE ? LIMIT 1", 1);
        _statement.o(1, uid);
        this.database.b();
        final Cursor _cursor = androidx.activity.r_2.k(this.database, _statement, false);
        try
        {
            final byte[] _result;
            // Null means either no row with this uid or a stored NULL image. Callers cannot tell
            // these apart.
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
            // Closed in finally so the cursor is released even if getBlob throws.
            _cursor.close();
            _statement.f();
        }
    }
}
