/*
 * Keeps the delete-by-para-number SQL as a Room SharedSQLiteStatement so ParaPdfDaoImpl compiles
 * it once and reuses it via acquire and release.
 */
package app.para;

import androidx.room.SharedSQLiteStatement;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdfDeleteByParaNoQuery extends SharedSQLiteStatement
{
    public ParaPdfDeleteByParaNoQuery(final AppDatabase __db)
    {
        super(__db);
    }

    @Override
    public final String createQuery()
    {
        final String _query = "DELETE FROM parapdf  WHERE para_no LIKE ?";
        return _query;
    }
}
