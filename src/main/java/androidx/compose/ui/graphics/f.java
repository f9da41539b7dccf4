/*
 * Builds a notification channel with a fixed identity and enqueues extra work onto a scheduled
 * job.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;

public final class f {
    /**
     * The id and display name are constant, so every call yields the same channel and only the
     * importance varies.
     */
    public static NotificationChannel a(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static void f(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }
}
