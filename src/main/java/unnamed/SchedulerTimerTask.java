/*
 * Timer task that calls execute on its scheduler each time it runs. A null scheduler throws at
 * construction.
 */
package unnamed;

import java.util.Objects;
import java.util.TimerTask;

public final class SchedulerTimerTask extends TimerTask {

    public final Scheduler scheduler;

    public SchedulerTimerTask(Scheduler scheduler) {

        this.scheduler = Objects.requireNonNull(scheduler);
    }

    @Override
    public final void run() {

        this.scheduler.execute();
    }
}
