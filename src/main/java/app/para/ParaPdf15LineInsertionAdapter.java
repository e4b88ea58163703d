/*
 * Gives Room's EntityInsertionAdapter the INSERT for ParaPDF15Line and binds an entity's five
 * fields to its placeholders in the listed column order.
 */
package app.para;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdf15LineInsertionAdapter extends
        EntityInsertionAdapter
{
    public ParaPdf15LineInsertionAdapter(final AppDatabase __db)
    {
        super(__db);
    }

    @Override
    public final String createQuery()
    {
        // nullif turns a uid of 0 into NULL, so a fresh object with the int default inserts
        // without an explicit key, while uid 9 goes in as 9. OR ABORT throws on a constraint
        // conflict.
        return
                "INSERT OR ABORT INTO `ParaPDF15Line` (`uid`,`para_name`,`para_no`,`page_no`,`image`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity)
    {
        final ParaPdf15Line paraPDF15Line = (ParaPdf15Line) entity;
        // Indexes start at 1 and follow the column list; null strings and a null image become SQL
        // NULL.
        statement.bindLong(1, paraPDF15Line.uid);
        if (paraPDF15Line.paraName == null)
        {
            statement.bindNull(2);
        }
        else
        {
            statement.bindString(2, paraPDF15Line.paraName);
        }
        if (paraPDF15Line.paraNo == null)
        {
            statement.bindNull(3);
        }
        else
        {
            statement.bindString(3, paraPDF15Line.paraNo);
        }
        statement.bindLong(4, paraPDF15Line.pageNo);
        if (paraPDF15Line.image == null)
        {
            statement.bindNull(5);
        }
        else
        {
            statement.bindBlob(5, paraPDF15Line.image);
        }
    }
}
