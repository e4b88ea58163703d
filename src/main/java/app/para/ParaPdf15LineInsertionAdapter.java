package app.para;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdf15LineInsertionAdapter extends
        s1.e
{
    public ParaPdf15LineInsertionAdapter(final AppDatabase __db)
    {
        super(__db, 1);
    }

    @Override
    public final String c()
    {
        // nullif writes a uid of 0 as NULL. OR ABORT makes a constraint conflict fail the insert.
        return
                "INSERT OR ABORT INTO `ParaPDF15Line` (`uid`,`para_name`,`para_no`,`page_no`,`image`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void e(w1.f_2 statement, Object entity)
    {
        // Positions 1 to 5 follow the column list above. pageNo is an int, so it never takes a
        // null branch.
        final ParaPdf15Line paraPDF15Line = (ParaPdf15Line) entity;
        statement.o(1, paraPDF15Line.uid);
        if (paraPDF15Line.paraName == null)
        {
            statement.B(2);
        }
        else
        {
            statement.s(paraPDF15Line.paraName, 2);
        }
        if (paraPDF15Line.paraNo == null)
        {
            statement.B(3);
        }
        else
        {
            statement.s(paraPDF15Line.paraNo, 3);
        }
        statement.o(4, paraPDF15Line.pageNo);
        if (paraPDF15Line.image == null)
        {
            statement.B(5);
        }
        else
        {
            statement.r(5, paraPDF15Line.image);
        }
    }
}
