/*
 * Keeps the delete-by-para-number SQL as a Room SharedSQLiteStatement, letting
 * ParaPdf15LineDaoImpl compile it once and reuse it via acquire and release.
 */
package app.para;

import androidx.room.SharedSQLiteStatement;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdf15LineDeleteByParaNoQuery extends SharedSQLiteStatement
{
    public ParaPdf15LineDeleteByParaNoQuery(final AppDatabase __db)
    {
        super(__db);
    }

    @Override
    public final String createQuery()
    {
        final String _query = "DELETE FROM parapdf15line  WHERE para_no LIKE ?";
        return _query;
    }
}
