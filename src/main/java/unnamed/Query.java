/*
 * Runs a prepared SQL query against a DAO's database and maps the cursor to entities. Instances
 * come from a Builder, a per-thread cache that keeps the SQL, string parameters, limit and offset
 * and creates a fresh Query through createInstance. forCurrentThread asks the builder for the
 * instance that belongs to the calling thread. list and unique both call checkThread before
 * running the raw query, then hand the cursor to daoAccess.
 */
package unnamed;

import android.database.Cursor;

import unnamed.AbstractDao;

import java.util.List;

/**
 * 数据库查询，通过 Builder 获取实例。
 *
 * @param <T> 查询返回的实体类型
 */
public class Query<T> extends AbstractQuery<T> {
    public final Builder<T> builder;

    public static <T2> Query<T2> create(AbstractDao<T2, ?> dao, String sql, Object[] initialValues) {
        // Queries made this way pass -1 for both limit and offset.
        return build(dao, sql, initialValues, -1, -1);
    }

    public static <T2> Query<T2> build(
            AbstractDao<T2, ?> dao, String sql, Object[] initialValues, int limit, int offset) {
        Builder<T2> builder =
                new Builder<>(dao, sql, BaseQuery.toStringArray(initialValues), limit, offset);
        return builder.acquire();
    }

    public Query(
            Builder<T> queryBuilder,
            AbstractDao<T, ?> dao,
            String sql,
            String[] initialValues,
            int limit,
            int offset) {
        super(dao, sql, initialValues, limit, offset);
        this.builder = queryBuilder;
    }

    /**
     * Executes the query.
     * 返回查询结果列表。
     */
    public List<T> list() {
        checkThread();
        Cursor cursor = dao.getDatabase().rawQuery(sql, parameters);
        return daoAccess.loadAll(cursor);
    }

    /**
     * Executes the query.
     * 返回单个查询结果。
     */
    public T unique() {
        checkThread();
        Cursor cursor = dao.getDatabase().rawQuery(sql, parameters);
        return daoAccess.loadUnique(cursor);
    }

    /**
     * 返回供当前线程使用的查询实例。
     */
    public Query<T> forCurrentThread() {
        return builder.acquireFor(this);
    }

    public static final class Builder<T2> extends PerThreadCache<T2, Query<T2>> {
        public final int limit;
        public final int offset;

        public Builder(AbstractDao<T2, ?> dao, String sql, String[] initialValues, int limit, int offset) {
            super(dao, sql, initialValues);
            this.limit = limit;
            this.offset = offset;
        }

        @Override
        public Query<T2> createInstance() {
            // The column array is cloned, so each instance gets its own copy rather than sharing
            // the builder's array.
            return new Query<>(this, dao, sql, columns.clone(), limit, offset);
        }
    }
}
