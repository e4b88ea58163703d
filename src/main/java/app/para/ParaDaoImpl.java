package app.para;

import android.database.Cursor;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaDaoImpl implements ParaDao
{
    public final s1.o_2 database;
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
        this.database.b();
        this.database.c();
        try
        {
            // n() is reached only if the insert did not throw. j() runs either way.
            this.insertionAdapter.f(para);
            this.database.n();
        }
        finally
        {
            this.database.j();
        }
    }

    @Override
    public final Boolean exists(String paraName)
    {
        // LIKE ignores case for ASCII letters, and a % or _ in the name acts as a wildcard.
        final s1.q _statement = s1.q.d(
                "SELECT count(*) FROM para WHERE para_name LIKE ?", 1);
        if (paraName == null)
        {
            _statement.B(1);
        }
        else
        {
            _statement.s(paraName, 1);
        }
        this.database.b();
        final Cursor _cursor = androidx.activity.r_2.k(this.database, _statement, false);
        Boolean _result = null;
        try
        {
            // count(*) always returns one non-null row. So the result is true or false unless the
            // cursor is empty.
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
            // Closed in finally so the cursor is released even if reading it throws.
            _cursor.close();
            _statement.f();
        }
        return _result;
    }

    @Override
    public final Para findByName(String paraName)
    {
        // With several matches and no ORDER BY, which row comes back is not fixed. Null means no
        // match.
        final s1.q _statement =
                s1.q.d("SELECT * FROM para WHERE para_name LIKE ? LIMIT 1", 1);
        if (paraName == null)
        {
            _statement.B(1);
        }
        else
        {
            _statement.s(paraName, 1);
        }
        this.database.b();
        final Cursor _cursor = androidx.activity.r_2.k(this.database, _statement, false);
        Para _result = null;
        try
        {
            // Indices are looked up by name because SELECT * leaves column order to the table.
            final int _cursorIndexOfUid = a0.a_2.t(_cursor, "uid");
            final int _cursorIndexOfParaName = a0.a_2.t(_cursor, "para_name");
            final int _cursorIndexOfParaContent =
                    a0.a_2.t(_cursor, "para_content");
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
            _statement.f();
        }
        return _result;
    }
}
