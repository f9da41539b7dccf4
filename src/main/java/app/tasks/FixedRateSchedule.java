/*
 * Holds a runnable and its timing until a completer is supplied. schedule then wraps the runnable
 * with that completer in a FixedRateTask and submits it to the owner's scheduler for periodic
 * runs, returning the resulting future.
 */
package app.tasks;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Schedules a runnable at a fixed rate on the wrapped executor.
 */
public final class FixedRateSchedule implements ScheduledTaskFuture.Scheduler {

    public final ScheduledExecutorWrapper owner;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public FixedRateSchedule(ScheduledExecutorWrapper timeoutExecutor,
                             Runnable checker,
                             long initialDelay,
                             long period,
                             TimeUnit timeUnit) {
        owner = timeoutExecutor;
        task = checker;
        this.initialDelay = initialDelay;
        this.period = period;
        unit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(ScheduledTaskFuture.Completer timeoutExecutor) {
        ScheduledExecutorWrapper executor = owner;
        FixedRateTask callable = new FixedRateTask(executor, task, timeoutExecutor, 0);
        long period = this.period;
        TimeUnit timeUnit = unit;
        return executor.scheduler.scheduleAtFixedRate(callable, initialDelay, period, timeUnit);
    }
}
