/*
 * A query is described by two things: getSql gives the statement text, and bind fills its
 * placeholders on a compiled program.
 */
package app.sqlite;

/**
 * A query's SQL text, and the binding of its arguments into a compiled program.
 */
public interface SupportSQLiteQuery {
    String getSql();

    void bind(SupportSQLiteProgram program);
}
