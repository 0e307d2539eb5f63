/*
 * Gives the app one lazily created pool of four threads, reached through getInstance, to run or
 * submit background work.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's shared pool for background work such as image downloads and saves.
 */
public class BackgroundExecutor {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public static volatile BackgroundExecutor instance;

    /**
     * With four fixed threads, any further tasks wait in the pool's queue until a thread is free.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null) {
                    instance = new BackgroundExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
