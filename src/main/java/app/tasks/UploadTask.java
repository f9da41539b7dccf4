/*
 * One object serving two unrelated roles, chosen by which constructor built it. Built from an
 * executor, it schedules a OneShotTask wrapping the runnable once after the delay. Built from an
 * Uploader, it acts as the critical section given to a SynchronizationGuard and returns
 * Uploader.b's result for the payload and context.
 */
package app.tasks;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Schedules a delayed runnable on the wrapped executor,
 * or runs an upload step inside a synchronization guard.
 */
public final class UploadTask implements ScheduledTaskFuture.Scheduler, SynchronizationGuard.CriticalSection {

    /**
     * These untyped fields hold different things per role: the executor or the Uploader, a
     * Runnable or an Iterable, a TimeUnit or a TransportContext, and the delay or maxElapsed.
     */
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final long delay;

    public UploadTask(ScheduledExecutorWrapper timeoutExecutor,
                      Runnable runnable,
                      long delay,
                      TimeUnit timeUnit) {
        owner = timeoutExecutor;
        payload = runnable;
        this.delay = delay;
        extra = timeUnit;
    }

    public UploadTask(Uploader target, Iterable payload, TransportContext context, long maxElapsed) {
        owner = target;
        this.payload = payload;
        extra = context;
        delay = maxElapsed;
    }

    @Override
    public ScheduledFuture schedule(ScheduledTaskFuture.Completer timeoutExecutor) {
        // Valid only for instances built by the executor constructor; on an Uploader-built
        // instance this cast throws ClassCastException.
        ScheduledExecutorWrapper executor = (ScheduledExecutorWrapper) owner;
        OneShotTask callable = new OneShotTask(executor, (Runnable) payload, timeoutExecutor, 0);
        long delay = this.delay;
        TimeUnit timeUnit = (TimeUnit) extra;
        return executor.scheduler.schedule(callable, delay, timeUnit);
    }

    @Override
    public Object execute() {
        // Valid only for instances built by the Uploader constructor; on the other kind the casts
        // fail with ClassCastException.
        Iterable g = (Iterable) payload;
        return Uploader.b((Uploader) owner, g, (TransportContext) extra, delay);
    }
}
