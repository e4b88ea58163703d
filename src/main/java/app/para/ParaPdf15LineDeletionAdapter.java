package app.para;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdf15LineDeletionAdapter extends
        s1.e
{
    public ParaPdf15LineDeletionAdapter(final AppDatabase __db)
    {
        super(__db, 0);
    }

    @Override
    public final String c()
    {
        // Only uid identifies the row. Name, number, page and image are ignored.
        return
                "DELETE FROM `ParaPDF15Line` WHERE `uid` = ?";
    }

    @Override
    public final void e(w1.f_2 statement, Object entity)
    {
        final ParaPdf15Line paraPDF15Line = (ParaPdf15Line) entity;
        statement.o(1, paraPDF15Line.uid);
    }
}
