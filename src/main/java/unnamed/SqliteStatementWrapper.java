/*
 * Adapts an Android SQLiteStatement to ee0, with each method forwarding to exactly one statement
 * call.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * 描述：(Sqlite语句包装器)<br>
 */
public class SqliteStatementWrapper implements ee0
{
    public final SQLiteStatement statement;


    public SqliteStatementWrapper(SQLiteStatement statement)
	{
	 
		this.statement = statement;
	}

    @Override
    public long f() {
        // executeInsert returns the new row ID, or -1 if nothing was inserted.
        return statement.executeInsert();
    }

    @Override
    public void S() {
        statement.execute();
    }

    @Override
    public void close() {
        statement.close();
    }

    @Override
    public void b(int i, String value) {
        // SQLite bind indices start at 1, not 0.
        statement.bindString(i,value);
    }

    @Override
    public void c(int i, long value) {
        statement.bindLong(i,value);
    }

    @Override
    public void d() {
        statement.clearBindings();
    }

    @Override
    public Object e() {
        // Exposes the wrapped statement itself, typed as Object.
        return statement;
    }

    @Override
    public long a() {
        // simpleQueryForLong throws SQLiteDoneException when the query returns no rows.
        return statement.simpleQueryForLong();
    }
}
