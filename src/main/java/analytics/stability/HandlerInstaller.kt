/*
 * Rx action that installs a CrashHandler as the default uncaught-exception handler, chained to
 * whatever handler was set before it.
 */
package analytics.stability

internal class HandlerInstaller(
    val owner: AdsManager
) : io.reactivex.functions.Action {
    override fun run() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(
            CrashHandler(
                owner,
                previous
            )
        )
    }
}
