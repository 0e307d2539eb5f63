package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's shared pool for background work such as image downloads and saves.
 */
public class TaskExecutor2 {
    public static volatile TaskExecutor2 instance;

    public final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static TaskExecutor2 getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor2.class) {
                if (instance == null) {
                    instance = new TaskExecutor2();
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
