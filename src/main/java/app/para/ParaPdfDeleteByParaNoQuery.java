package app.para;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdfDeleteByParaNoQuery extends s1.s_2
{
    public ParaPdfDeleteByParaNoQuery(final AppDatabase __db)
    {
        super(__db);
    }

    @Override
    public final String c()
    {
        // parapdf names the same table as `ParaPDF`, because SQLite table names ignore case.
        final String _query = "DELETE FROM parapdf  WHERE para_no LIKE ?";
        return _query;
    }
}
