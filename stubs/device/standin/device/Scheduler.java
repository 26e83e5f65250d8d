/*
 * Device stand-in (stubs/device): the one timer the stand-in devices use for what they report later
 * (an FG's "Started" after a reboot, upgrade progress, a DG dropping the link to reboot).
 */
package standin.device;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class Scheduler {
    private Scheduler() {
    }

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "device-stand-in-timer");
        t.setDaemon(true);
        return t;
    });

    static void later(long millis, Runnable task) {
        TIMER.schedule(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, millis, TimeUnit.MILLISECONDS);
    }
}
