/*
 * Wraps a Glide Resource taken from a thread-safe pool and starts it locked. A recycle that
 * arrives before unlock only sets isRecycled; unlock then replays it, recycling the inner resource
 * and returning the wrapper to POOL.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;
import androidx.core.util.Pools;

/**
 * A {@link Resource} wrapper whose recycling is deferred while it is locked.
 */
public final class LockedResource<Z> implements Resource<Z>,
        FactoryPools.Poolable {
    /**
     * Thread-safe pool holding up to 20 wrappers; the factory builds an empty one when the pool
     * has none.
     */
    public static final Pools.Pool<LockedResource<?>> POOL =
            FactoryPools.threadSafe(20, new FactoryPools.Factory<LockedResource<?>>() {
                @Override
                public LockedResource<?> create() {
                    return new LockedResource<>();
                }
            });

    public boolean  isLocked;
    public boolean  isRecycled;
    public Resource<Z> resource;

    public final StateVerifier stateVerifier = StateVerifier.newInstance();
    @SuppressWarnings("unchecked")
    public static <Z> LockedResource<Z> obtain(Resource<Z> resource) {
        LockedResource<Z> result = (LockedResource<Z>) POOL.acquire();
        result.init(resource);
        return result;
    }
    /**
     * Resets both flags because a pooled wrapper keeps its old state.
     */
    public final void init(Resource<Z> resource) {
        this.isRecycled = false;
        this.isLocked = true;
        this.resource = resource;
    }

    /**
     * Drops the inner reference so a pooled wrapper does not keep it.
     */
    public final void release() {
        this.resource = null;
        POOL.release(this);
    }

    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }

    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }
    @Override
    public Z get() {
        return resource.get();
    }
    @Override
    public int getSize() {
        return resource.getSize();
    }
    @Override
    public synchronized void recycle() {
        stateVerifier.throwIfRecycled();
        isRecycled = true;
        if (!isLocked) {
            resource.recycle();
            release();
        }
    }
    public synchronized void unlock() {
        stateVerifier.throwIfRecycled();
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if (isRecycled) {
            // recycle is synchronized too, so this reentrant call holds the same lock; a second
            // unlock afterwards throws because isLocked is already false.
            recycle();
        }
    }
}
