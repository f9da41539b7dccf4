/*
 * Creates threads named from a fixed prefix plus a running count. Each thread runs its task
 * through a TaskDispatcher of kind 0, which first applies this factory's priority and optional
 * StrictMode policy on the new thread itself.
 */
package app.tasks;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Lightweight ThreadFactory with incrementing naming.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final String namePrefix;
    /**
     * Shared by concurrent newThread calls; getAndIncrement gives each thread a distinct number
     * starting at 0. The prefix "io" yields "io Thread #0", then "io Thread #1".
     */
    public final AtomicLong threadCount;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    /**
     * One default factory shared by every instance; the name it gives each thread is overwritten
     * in newThread.
     */
    public static final ThreadFactory defaultFactory =
            Executors.defaultThreadFactory();

    public NamedThreadFactory(
            String baseName,
            int priority,
            StrictMode.ThreadPolicy threadPolicy
    ) {
        threadCount = new AtomicLong();
        namePrefix = baseName;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        TaskDispatcher threadWrapper = new TaskDispatcher(0, this, runnable);
        Thread thread = defaultFactory.newThread(threadWrapper);
        Locale locale = Locale.ROOT;
        long threadNumber = threadCount.getAndIncrement();
        thread.setName(namePrefix + " Thread #" + threadNumber);
        return thread;
    }
}
