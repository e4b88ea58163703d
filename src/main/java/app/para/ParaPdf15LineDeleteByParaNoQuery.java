package app.para;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdf15LineDeleteByParaNoQuery extends s1.s_2
{
    public ParaPdf15LineDeleteByParaNoQuery(final AppDatabase __db)
    {
        super(__db);
    }

    @Override
    public final String c()
    {
        // parapdf15line names the same table as `ParaPDF15Line`, because SQLite table names ignore
        // case.
        final String _query = "DELETE FROM parapdf15line  WHERE para_no LIKE ?";
        return _query;
    }
}
