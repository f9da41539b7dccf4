/*
 * Holds a runnable and its timing until a completer is supplied. schedule then wraps the runnable
 * with that completer in a FixedDelayTask and submits it to the owner's scheduler for repeated
 * runs, returning the resulting future.
 */
package app.tasks;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Schedules a runnable with a fixed delay on the wrapped executor.
 */
public final class FixedDelaySchedule implements ScheduledTaskFuture.Scheduler {

    public final ScheduledExecutorWrapper owner;
    public final Runnable task;
    public final long initialDelay;
    public final long delay;
    public final TimeUnit unit;

    public FixedDelaySchedule(ScheduledExecutorWrapper timeoutExecutor,
                              Runnable checker,
                              long initialDelay,
                              long delay,
                              TimeUnit timeUnit) {
        owner = timeoutExecutor;
        task = checker;
        this.initialDelay = initialDelay;
        this.delay = delay;
        unit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(ScheduledTaskFuture.Completer timeoutExecutor) {
        ScheduledExecutorWrapper executor = owner;
        FixedDelayTask callable = new FixedDelayTask(executor, task, timeoutExecutor, 0);
        long delay = this.delay;
        TimeUnit timeUnit = unit;
        return executor.scheduler.scheduleWithFixedDelay(callable, initialDelay, delay, timeUnit);
    }
}
