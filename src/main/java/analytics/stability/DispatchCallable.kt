/*
 * Callable whose kind picks the work: kind 0 returns the crash info stored in the manager's
 * settings, and any other kind passes the target to FacebookSdk.d.
 */
package analytics.stability

import com.facebook.FacebookSdk

import java.util.concurrent.Callable

internal class DispatchCallable(
    val target: Any,
    val kind: Int
) : Callable<Any?> {
    override fun call(): Any? {
        return when (kind) {
            0 -> (target as AdsManager).settings.getCrashInfo()
            else -> FacebookSdk.d(target as FacebookSdk.InitializeCallback)
        }
    }
}
