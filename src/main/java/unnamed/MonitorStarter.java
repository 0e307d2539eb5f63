/*
 * Only the call that flips started from false to true makes the monitor call; later calls skip it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class MonitorStarter {

    public static AtomicBoolean started = new AtomicBoolean(false);

    public static synchronized void startMonitor() {
        if (started.compareAndSet(false, true))
            anet.channel.monitor.b.a().d();
    }
}
