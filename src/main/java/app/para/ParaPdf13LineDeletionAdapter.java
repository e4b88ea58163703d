/*
 * Deletes one ParaPDF13Line row by uid through Room's EntityDeletionOrUpdateAdapter; createQuery
 * gives the SQL and bind puts the entity's uid in its only placeholder.
 */
package app.para;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdf13LineDeletionAdapter extends
        EntityDeletionOrUpdateAdapter
{
    public ParaPdf13LineDeletionAdapter(final AppDatabase __db)
    {
        super(__db);
    }

    @Override
    public final String createQuery()
    {
        return
                "DELETE FROM `ParaPDF13Line` WHERE `uid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity)
    {
        final ParaPdf13Line paraPDF13Line = (ParaPdf13Line) entity;
        // No other field is bound, so two objects with the same uid select the same row.
        statement.bindLong(1, paraPDF13Line.uid);
    }
}
