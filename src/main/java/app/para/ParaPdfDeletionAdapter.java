package app.para;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdfDeletionAdapter extends
        s1.e
{
    public ParaPdfDeletionAdapter(final AppDatabase __db)
    {
        super(__db, 0);
    }

    @Override
    public final String c()
    {
        // Only uid identifies the row. The other fields are ignored.
        return
                "DELETE FROM `ParaPDF` WHERE `uid` = ?";
    }

    @Override
    public final void e(w1.f_2 statement, Object entity)
    {
        final ParaPdf paraPDF = (ParaPdf) entity;
        statement.o(1, paraPDF.uid);
    }
}
