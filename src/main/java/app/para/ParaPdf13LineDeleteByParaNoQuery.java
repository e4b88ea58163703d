/*
 * Holds the delete-by-para-number SQL as a Room SharedSQLiteStatement, so ParaPdf13LineDaoImpl
 * compiles it once and reuses it through acquire and release.
 */
package app.para;

import androidx.room.SharedSQLiteStatement;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdf13LineDeleteByParaNoQuery extends SharedSQLiteStatement
{
    public ParaPdf13LineDeleteByParaNoQuery(final AppDatabase __db)
    {
        super(__db);
    }

    @Override
    public final String createQuery()
    {
        final String _query = "DELETE FROM parapdf13line  WHERE para_no LIKE ?";
        return _query;
    }
}
