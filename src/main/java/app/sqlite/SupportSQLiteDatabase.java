/*
 * Declares the database operations this code needs: transactions, queries with optional
 * cancellation, compiled statements, raw SQL execution and write-ahead-log control. Closing comes
 * from Closeable.
 */
package app.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SupportSQLiteDatabase extends Closeable {
    void beginTransaction();
    Cursor query(SupportSQLiteQuery query);
    Cursor queryWithSignal(SupportSQLiteQuery query, CancellationSignal cancellationSignal);
    void disableWriteAheadLogging();
    SupportSQLiteStatement compileStatement(String sql);
    void setTransactionSuccessful();
    boolean isWriteAheadLogging();
    boolean inTransaction();
    boolean isOpen();
    void endTransaction();
    void execSQL(String sql);
}
