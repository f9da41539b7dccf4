/*
 * Implements every activity lifecycle callback as an empty open method, so a subclass overrides
 * only the events it handles.
 */
package app.activitytracker

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class ActivityCallbacksAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    /**
     * Final, so no subclass can react to instance-state saves; they are always ignored.
     */
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
