package app.para;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdf13LineDeletionAdapter extends
        s1.e
{
    public ParaPdf13LineDeletionAdapter(final AppDatabase __db)
    {
        super(__db, 0);
    }

    @Override
    public final String c()
    {
        // Only uid identifies the row. Name, number, page and image are ignored.
        return
                "DELETE FROM `ParaPDF13Line` WHERE `uid` = ?";
    }

    @Override
    public final void e(w1.f_2 statement, Object entity)
    {
        final ParaPdf13Line paraPDF13Line = (ParaPdf13Line) entity;
        statement.o(1, paraPDF13Line.uid);
    }
}
