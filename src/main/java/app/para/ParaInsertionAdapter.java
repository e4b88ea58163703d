/*
 * Gives Room's EntityInsertionAdapter the INSERT for para and binds a Para's three fields to its
 * placeholders in column order.
 */
package app.para;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

@SuppressWarnings("all")
public final class ParaInsertionAdapter extends EntityInsertionAdapter
{
    public ParaInsertionAdapter(final AppDatabase __db)
    {
        super(__db);
    }

    @Override
    public final String createQuery()
    {
        // nullif sends a uid of 0 as NULL, so a new Para left at the int default is inserted
        // without an explicit key, while uid 7 is sent as 7. OR ABORT makes a constraint conflict
        // throw.
        return
                "INSERT OR ABORT INTO `Para` (`uid`,`para_name`,`para_content`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity)
    {
        final Para para = (Para) entity;
        statement.bindLong(1, para.uid);
        if (para.paraName == null)
        {
            statement.bindNull(2);
        }
        else
        {
            statement.bindString(2, para.paraName);
        }
        if (para.paraContent == null)
        {
            statement.bindNull(3);
        }
        else
        {
            statement.bindString(3, para.paraContent);
        }
    }
}
