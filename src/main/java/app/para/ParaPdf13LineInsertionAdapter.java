/*
 * Gives Room's EntityInsertionAdapter the INSERT for ParaPDF13Line and binds an entity's five
 * fields to its placeholders in the listed column order.
 */
package app.para;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdf13LineInsertionAdapter extends
        EntityInsertionAdapter
{
    public ParaPdf13LineInsertionAdapter(final AppDatabase __db)
    {
        super(__db);
    }

    @Override
    public final String createQuery()
    {
        // nullif sends a uid of 0 as NULL, so a new object left at the int default inserts with no
        // explicit key, while uid 4 is sent as 4. OR ABORT throws on a constraint conflict.
        return
                "INSERT OR ABORT INTO `ParaPDF13Line` (`uid`,`para_name`,`para_no`,`page_no`,`image`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity)
    {
        final ParaPdf13Line paraPDF13Line = (ParaPdf13Line) entity;
        // Placeholder indexes are 1-based and must match the column list; null strings and a null
        // image are bound as SQL NULL.
        statement.bindLong(1, paraPDF13Line.uid);
        if (paraPDF13Line.paraName == null)
        {
            statement.bindNull(2);
        }
        else
        {
            statement.bindString(2, paraPDF13Line.paraName);
        }
        if (paraPDF13Line.paraNo == null)
        {
            statement.bindNull(3);
        }
        else
        {
            statement.bindString(3, paraPDF13Line.paraNo);
        }
        statement.bindLong(4, paraPDF13Line.pageNo);
        if (paraPDF13Line.image == null)
        {
            statement.bindNull(5);
        }
        else
        {
            statement.bindBlob(5, paraPDF13Line.image);
        }
    }
}
