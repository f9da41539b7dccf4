/*
 * Sets whether a job waits until storage is not low; unlike j_2.f, the caller chooses the value.
 */
package androidx.compose.ui.graphics;

import android.app.job.JobInfo;

public final class n_2 {
    public static void g(JobInfo.Builder builder, boolean requires) {
        builder.setRequiresStorageNotLow(requires);
    }
}
