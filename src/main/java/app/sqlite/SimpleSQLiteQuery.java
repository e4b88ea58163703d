/*
 * Holds a SQL string with optional positional arguments. getSql returns the text unchanged. bind
 * hands the arguments to the static ArgBinder, which walks the array once, in order, and pushes
 * each value into a SupportSQLiteProgram through the setter that matches its runtime type.
 */
package app.sqlite;

import android.annotation.SuppressLint;

public final class SimpleSQLiteQuery implements SupportSQLiteQuery {
    public final String query;
    public final Object[] bindArgs;
    @Override
    public final void bind(SupportSQLiteProgram program) {
        SimpleSQLiteQuery.ArgBinder.bindArgs(program, bindArgs);
    }
    /**
     * Creates a query with no arguments; bindArgs stays null, so bind then binds nothing.
     */
    public SimpleSQLiteQuery(String query) {
        this(query, null);
    }
    public SimpleSQLiteQuery(String query, Object[] bindArgs) {
        this.query = query;
        this.bindArgs = bindArgs;
    }

    @Override
    public final String getSql() {
        return query;
    }
    public static final class ArgBinder {
        /**
         * Binds each argument according to its runtime type, using 1-based indices.
         */
        @SuppressLint("SyntheticAccessor")
        public static void bindArgs(SupportSQLiteProgram program, Object[] args) {
            // A null array means there are no parameters, not an error, and nothing is bound.
            if (args == null) {
                return;
            }
            int length = args.length;
            int i = 0;

            while (i < length) {
                Object arg = args[i];
                // Incrementing before binding turns the 0-based array position into the 1-based
                // SQLite parameter index, so args[0] binds to ?1 and args[2] binds to ?3.
                ++i;
                if (arg == null) {
                    program.bindNull(i);
                } else if (arg instanceof byte[]) {
                    program.bindBlob(i, (byte[]) arg);
                } else {
                    double doubleValue;
                    // Float and Double both bind as double; a Float 1.5f widens exactly to 1.5.
                    if (arg instanceof Float) {
                        doubleValue = ((Number) arg).floatValue();
                        // bindDouble and bindString take the value first and the index second,
                        // unlike bindLong, bindBlob and bindNull.
                        program.bindDouble(doubleValue, i);
                    } else if (arg instanceof Double) {
                        doubleValue = ((Number) arg).doubleValue();
                        program.bindDouble(doubleValue, i);
                    } else {
                        long longValue;
                        int intValue;
                        if (arg instanceof Long) {
                            longValue = ((Number) arg).longValue();
                            program.bindLong(i, longValue);
                        } else if (arg instanceof Integer) {
                            intValue = ((Number) arg).intValue();
                            longValue = (long) intValue;
                            program.bindLong(i, longValue);
                        } else if (arg instanceof Short) {
                            intValue = ((Number) arg).shortValue();
                            longValue = (long) intValue;
                            program.bindLong(i, longValue);
                        } else if (arg instanceof Byte) {
                            intValue = ((Number) arg).byteValue();
                            longValue = (long) intValue;
                            program.bindLong(i, longValue);
                        } else if (arg instanceof String) {
                            program.bindString((String) arg, i);
                        } else if (arg instanceof Boolean) {
                            // A Boolean binds as a long, with true as 1L and false as 0L.
                            longValue = (long) (((Boolean) arg ? 1 : 0));
                            program.bindLong(i, longValue);
                        } else {
                            // Any other type, such as a Character or a Date, throws here; the
                            // arguments before it stay bound and the ones after it are never
                            // reached.
                            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                        }
                    }
                }
            }
        }
    }
}
