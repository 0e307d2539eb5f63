/*
 * Holds the state a DAO-bound query shares: the DAO, the SQL text, the column array and the thread
 * that built it. It also offers a helper that turns argument objects into strings, and a check
 * that rejects calls from any other thread.
 */
package unnamed;

public abstract class BaseQuery<T> {

    public final unnamed.AbstractDao<T, ?> dao;
    public final String[] columns;
    public final QueryDaoAccess<T> identityScope;
    public final String sqlStatement;
    public final Thread ownerThread;

    public BaseQuery(unnamed.AbstractDao<T, ?> dao, String sqlStatement, String[] columns) {
        this.dao = dao;
        identityScope = new QueryDaoAccess<>(dao);
        this.sqlStatement = sqlStatement;
        this.columns = columns;
        // Records the constructing thread. checkOwnerThread compares against it, so an instance
        // may only be used from the thread that created it.
        ownerThread = Thread.currentThread();
    }

    public static String[] toStringArray(Object[] values) {
        String[] strings = new String[values.length];
        for (int i = 0, length = strings.length; i < length; i++) {
            Object object = values[i];
            if (object != null) {
                strings[i] = object.toString();
            } else {
                // Null elements stay null rather than becoming the text "null"; e.g. {5, null}
                // gives {"5", null}.
                strings[i] = null;
            }
        }
        return strings;
    }

    public void checkOwnerThread() {
        if (Thread.currentThread() != ownerThread) {
            throw new DaoAccessException(
                    "Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
    }

}
