/*
 * Captures a callable, a delay and a unit, so scheduling can wait until a completer is supplied.
 * schedule then wraps them with that completer in a CallableTask and submits it once, after the
 * delay, to the owner's scheduler, returning the resulting future.
 */
package app.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Schedules a delayed callable on the wrapped executor.
 */
public final class CallableSchedule implements ScheduledTaskFuture.Scheduler {

    public final ScheduledExecutorWrapper owner;
    public final Callable callable;
    public final long delay;
    public final TimeUnit unit;

    public CallableSchedule(ScheduledExecutorWrapper timeoutExecutor,
                            Callable callable,
                            long delay,
                            TimeUnit timeUnit) {
        owner = timeoutExecutor;
        this.callable = callable;
        this.delay = delay;
        unit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(ScheduledTaskFuture.Completer timeoutExecutor) {
        ScheduledExecutorWrapper executor = owner;
        CallableTask callback = new CallableTask(executor, callable, timeoutExecutor);
        long delay = this.delay;
        TimeUnit unit = this.unit;
        return executor.scheduler.schedule(callback, delay, unit);
    }
}
