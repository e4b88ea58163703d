/*
 * Deletes one ParaPDF row by uid through Room's EntityDeletionOrUpdateAdapter; createQuery
 * supplies the SQL and bind writes the entity's uid into its only placeholder.
 */
package app.para;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdfDeletionAdapter extends
        EntityDeletionOrUpdateAdapter
{
    public ParaPdfDeletionAdapter(final AppDatabase __db)
    {
        super(__db);
    }

    @Override
    public final String createQuery()
    {
        return
                "DELETE FROM `ParaPDF` WHERE `uid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity)
    {
        final ParaPdf paraPDF = (ParaPdf) entity;
        // Only uid is bound, so objects sharing a uid target the same row.
        statement.bindLong(1, paraPDF.uid);
    }
}
