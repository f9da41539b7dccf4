package app.analytics.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Where the analytics module follows its config. */
object AnalyticsScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
