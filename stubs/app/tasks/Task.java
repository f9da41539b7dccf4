// Stand-in for a Firebase-internal scheduled task (renamed into app.tasks; not served here): the future that a submitted callable completes.
package app.tasks;

import androidx.concurrent.futures.ResolvableFuture;

public class Task
{
    public static class Submission
    {
        public final ResolvableFuture<Object> owner = ResolvableFuture.create();
    }
}
