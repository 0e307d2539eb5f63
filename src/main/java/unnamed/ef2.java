/*
 * Keeps a registry of single-thread ScheduledThreadPoolExecutors and, when purging is enabled, one
 * shared periodic task. That task purges cancelled tasks from each live registered executor and
 * drops the ones that are shut down. Settings are read once from system properties in the static
 * initializer, which then starts the purge task.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Manages ScheduledExecutorService creation and can purge their backing ScheduledThreadPoolExecutors.
 */
public final class ef2 {
    public static final boolean a;
    public static final int b;

    /**
     * Used as a concurrent set keyed by executor; the stored value is never read.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> d = new ConcurrentHashMap<ScheduledThreadPoolExecutor, Object>();

    /**
     * Holds the single purge executor; it stays null until d(true) installs one.
     */
    public static final AtomicReference<ScheduledExecutorService> c = new AtomicReference<ScheduledExecutorService>();

    static {
        Properties properties = System.getProperties();
        a pp = new a();
        pp.a(properties);
        a = pp.a;
        b = pp.b;
        // Runs after a and b are set, so the purge task is scheduled with the final period.
        b();
    }

    /**
     * Call this method to start the purge thread. The method does nothing if purge is not enabled.
     */
    public static void b() {
        d(a);
    }

    /**
     * Create a single-threaded ScheduledExecutorService and register it for purging.
     * @param factory the thread factory
     * @return the ScheduledExecutorService
     */
    public static ScheduledExecutorService a(ThreadFactory factory) {
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, factory);
        c(a, exec);
        return exec;
    }

    public static void c(boolean purgeEnabled, ScheduledExecutorService exec) {
        // Only ScheduledThreadPoolExecutor offers purge(); other implementations are never
        // registered.
        if (purgeEnabled && exec instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor)exec;
            d.put(e, exec);
        }
    }

    public static void d(boolean purgeEnabled) {

        if (purgeEnabled) {
            // Compare-and-set loop keeps at most one purge executor: a thread that loses the race
            // shuts down its own executor, loops, finds the winner's and stops.
            for (;;) {
                ScheduledExecutorService curr = c.get();
                if (curr != null) {
                    break;
                }
                ScheduledExecutorService next = Executors.newScheduledThreadPool(1, new dd2("RxSchedulerPurge"));
                if (c.compareAndSet(curr, next)) {
                    ScheduledExecutorService e = next;

                    b task = new b();

                    // Initial delay and period are both b seconds; a value of 0 or less makes
                    // scheduleAtFixedRate throw IllegalArgumentException, here during class
                    // initialization.
                    e.scheduleAtFixedRate(task, b, b, TimeUnit.SECONDS);
                    break;
                } else {
                    next.shutdownNow();
                }
            }
        }
    }

    public static final class a {
        public boolean a;
        public int b;

        /**
         * Purging defaults to enabled when the property is absent; parseBoolean makes any text
         * other than "true" (any case) false. The period falls back to 1 when purging is off, the
         * key is absent or the text does not parse: for example, "abc" gives 1.
         */
        public void a(Properties properties) {
            if (properties.containsKey("rx2.purge-enabled")) {
                this.a = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
            } else {
                this.a = true;
            }
            if (this.a && properties.containsKey("rx2.purge-period-seconds")) {
                try {
                    this.b = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
                } catch (NumberFormatException ex) {
                    this.b =1;
                }
            } else {
                this.b =1;
            }
        }
    }

    public static final class b implements Runnable {
        @Override
        public void run() {
            // Iterates a snapshot of the keys so that executors can be removed while looping.
            for (ScheduledThreadPoolExecutor e : new ArrayList<ScheduledThreadPoolExecutor>(d.keySet())) {
                if (e.isShutdown()) {
                    d.remove(e);
                } else {
                    // purge() drops cancelled tasks still waiting in that executor's queue.
                    e.purge();
                }
            }
        }
    }
}
