/*
 * Keeps one query object per thread, keyed by thread id and held weakly so unused ones can be
 * collected. acquire reuses the calling thread's live object after copying the template columns
 * into it, or creates a new one through createInstance. acquireFor skips the lookup when the given
 * object already belongs to the caller.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class PerThreadCache<T, Q extends BoundQuery<T>> {
    /**
     * Guarded by its own monitor; entries whose referent was collected stay until purgeCleared
     * runs.
     */
    public final Map<Long, WeakReference<Q>> cache;
    public final org.greenrobot.greendao.a<T, ?> dao;
    public final String name;
    public final String[] columns;

    public PerThreadCache(org.greenrobot.greendao.a<T, ?> dao, String name, String[] columns) {
        this.dao = dao;
        this.name = name;
        this.columns = columns;
        cache = new HashMap<>();
    }

    public abstract Q createInstance();

    public Q acquire() {
        long id = Thread.currentThread().getId();

        synchronized (cache) {
            Q statement;
            WeakReference<Q> reference = cache.get(id);
            statement = reference != null ? reference.get() : null;
            if (statement == null) {
                // Cleared entries are removed only when a new instance is needed, which keeps the
                // map from filling with ids whose objects were collected.
                purgeCleared();
                statement = createInstance();
                cache.put(id, new WeakReference<Q>(statement));
            } else {
                System.arraycopy(columns, 0, statement.columns, 0, columns.length);
            }

            return statement;
        }
    }

    public Q acquireFor(Q statement) {
        if (Thread.currentThread() == statement.ownerThread) {
            System.arraycopy(columns, 0, statement.columns, 0, columns.length);
            return statement;
        } else {
            return acquire();
        }
    }

    public void purgeCleared() {
        synchronized (cache) {
            Iterator<Map.Entry<Long, WeakReference<Q>>> iterator = cache.entrySet().iterator();
            while (iterator.hasNext()) {
                WeakReference<Q> reference = iterator.next().getValue();
                if (reference.get() == null) {
                    iterator.remove();
                }
            }
        }
    }
}
