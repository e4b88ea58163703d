package app.para;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaInsertionAdapter extends s1.e
{
    public ParaInsertionAdapter(final AppDatabase __db)
    {
        super(__db, 1);
    }

    @Override
    public final String c()
    {
        // nullif writes a uid of 0 as NULL, so 0 marks an unset key. OR ABORT makes a conflicting
        // insert fail.
        return
                "INSERT OR ABORT INTO `Para` (`uid`,`para_name`,`para_content`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void e(w1.f_2 statement, Object entity)
    {
        // Parameter positions 1 to 3 follow the column list in the SQL above. Change both
        // together.
        final Para para = (Para) entity;
        statement.o(1, para.uid);
        if (para.paraName == null)
        {
            statement.B(2);
        }
        else
        {
            statement.s(para.paraName, 2);
        }
        if (para.paraContent == null)
        {
            statement.B(3);
        }
        else
        {
            statement.s(para.paraContent, 3);
        }
    }
}
