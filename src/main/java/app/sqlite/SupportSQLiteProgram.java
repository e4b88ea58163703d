/*
 * Binds positional SQL parameters. bindString and bindDouble take the value before the index; the
 * other setters take the index first.
 */
package app.sqlite;

import java.io.Closeable;

public interface SupportSQLiteProgram extends Closeable {
    void bindNull(int index);
    void bindLong(int index, long value);
    void bindBlob(int index, byte[] value);
    void bindString(String value, int index);
    void bindDouble(double value, int index);
}
