/*
 * Wraps another Runnable and forwards run() and toString() to it unchanged, so the wrapper acts
 * and prints like the wrapped task.
 */
package app.tasks;

public final class ForwardingRunnable implements Runnable {
    public final Runnable delegate;

    public ForwardingRunnable(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        this.delegate.run();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
