package dao

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The resumed activities as the app state counts them: each one's class name, the same one again skipped. */
class AppStatePolicy(resumed: Flow<Activity>) : Flow<String> by (
    resumed.map { it.javaClass.name }.distinctUntilChanged()
)
