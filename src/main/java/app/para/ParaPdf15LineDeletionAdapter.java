/*
 * Deletes one ParaPDF15Line row by uid through Room's EntityDeletionOrUpdateAdapter; createQuery
 * supplies the SQL and bind writes the entity's uid into its single placeholder.
 */
package app.para;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdf15LineDeletionAdapter extends
        EntityDeletionOrUpdateAdapter
{
    public ParaPdf15LineDeletionAdapter(final AppDatabase __db)
    {
        super(__db);
    }

    @Override
    public final String createQuery()
    {
        return
                "DELETE FROM `ParaPDF15Line` WHERE `uid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity)
    {
        final ParaPdf15Line paraPDF15Line = (ParaPdf15Line) entity;
        // Nothing but uid is bound, so any object carrying the same uid targets the same row.
        statement.bindLong(1, paraPDF15Line.uid);
    }
}
