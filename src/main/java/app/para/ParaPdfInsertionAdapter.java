/*
 * Gives Room's EntityInsertionAdapter the INSERT for ParaPDF and binds an entity's five fields to
 * its placeholders in the listed column order.
 */
package app.para;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaPdfInsertionAdapter extends
        EntityInsertionAdapter
{
    public ParaPdfInsertionAdapter(final AppDatabase __db)
    {
        super(__db);
    }

    @Override
    public final String createQuery()
    {
        // nullif turns a uid of 0 into NULL, so an object left at the int default inserts with no
        // explicit key, while uid 2 is sent as 2. OR ABORT throws on a constraint conflict.
        return
                "INSERT OR ABORT INTO `ParaPDF` (`uid`,`para_name`,`para_no`,`page_no`,`image`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity)
    {
        final ParaPdf paraPDF = (ParaPdf) entity;
        // Indexes are 1-based and follow the column list; null strings and a null image become SQL
        // NULL.
        statement.bindLong(1, paraPDF.uid);
        if (paraPDF.paraName == null)
        {
            statement.bindNull(2);
        }
        else
        {
            statement.bindString(2, paraPDF.paraName);
        }
        if (paraPDF.paraNo == null)
        {
            statement.bindNull(3);
        }
        else
        {
            statement.bindString(3, paraPDF.paraNo);
        }
        statement.bindLong(4, paraPDF.pageNo);
        if (paraPDF.image == null)
        {
            statement.bindNull(5);
        }
        else
        {
            statement.bindBlob(5, paraPDF.image);
        }
    }
}
