package app.para;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdfInsertionAdapter extends
        s1.e
{
    public ParaPdfInsertionAdapter(final AppDatabase __db)
    {
        super(__db, 1);
    }

    @Override
    public final String c()
    {
        // nullif writes a uid of 0 as NULL. OR ABORT makes a constraint conflict fail the insert.
        return
                "INSERT OR ABORT INTO `ParaPDF` (`uid`,`para_name`,`para_no`,`page_no`,`image`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void e(w1.f_2 statement, Object entity)
    {
        // Positions 1 to 5 follow the column list above. pageNo is an int and never takes a null
        // branch.
        final ParaPdf paraPDF = (ParaPdf) entity;
        statement.o(1, paraPDF.uid);
        if (paraPDF.paraName == null)
        {
            statement.B(2);
        }
        else
        {
            statement.s(paraPDF.paraName, 2);
        }
        if (paraPDF.paraNo == null)
        {
            statement.B(3);
        }
        else
        {
            statement.s(paraPDF.paraNo, 3);
        }
        statement.o(4, paraPDF.pageNo);
        if (paraPDF.image == null)
        {
            statement.B(5);
        }
        else
        {
            statement.r(5, paraPDF.image);
        }
    }
}
