/*
 * Deletes one para row by uid through Room's EntityDeletionOrUpdateAdapter; createQuery supplies
 * the SQL and bind fills its only placeholder.
 */
package app.para;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaDeletionAdapter extends EntityDeletionOrUpdateAdapter
{
    public ParaDeletionAdapter(final AppDatabase __db)
    {
        super(__db);
    }

    @Override
    public final String createQuery()
    {
        return
                "DELETE FROM `Para` WHERE `uid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity)
    {
        final Para para = (Para) entity;
        // Only uid is bound, so the other fields of the Para play no part in choosing the row.
        statement.bindLong(1, para.uid);
    }
}
