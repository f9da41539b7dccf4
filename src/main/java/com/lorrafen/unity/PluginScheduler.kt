/*
 * Exposes the single plugin executor as an Rx scheduler, so Rx work observed on it runs on the
 * same thread as PluginThreading's coroutines.
 */
package com.lorrafen.unity

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService

internal fun ExecutorService.asScheduler(): Scheduler =
    Schedulers.from(this)

internal object PluginScheduler {
    val scheduler: Scheduler = PluginThreading.executor.asScheduler()
}
