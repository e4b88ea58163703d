package app.para;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaDeletionAdapter extends s1.e
{
    public ParaDeletionAdapter(final AppDatabase __db)
    {
        super(__db, 0);
    }

    @Override
    public final String c()
    {
        // Only uid picks the row. The other fields of the entity are not read.
        return
                "DELETE FROM `Para` WHERE `uid` = ?";
    }

    @Override
    public final void e(w1.f_2 statement, Object entity)
    {
        final Para para = (Para) entity;
        statement.o(1, para.uid);
    }
}
