package app.para;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdf13LineDeleteByParaNoQuery extends s1.s_2
{
    public ParaPdf13LineDeleteByParaNoQuery(final AppDatabase __db)
    {
        super(__db);
    }

    @Override
    public final String c()
    {
        // parapdf13line names the same table as `ParaPDF13Line`, because SQLite table names ignore
        // case.
        final String _query = "DELETE FROM parapdf13line  WHERE para_no LIKE ?";
        return _query;
    }
}
