/*
 * Owns one worker thread made by UnityThreadFactory. It exposes that thread both as an executor
 * and as a coroutine context, and that context carries a handler for uncaught coroutine errors.
 */
package com.lorrafen.unity

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.asCoroutineDispatcher

object PluginThreading {
    internal val executor: ExecutorService = Executors.newSingleThreadExecutor(UnityThreadFactory())
    val coroutineContext: CoroutineContext = executor
        .asCoroutineDispatcher()
        .plus(CoroutineExceptionHandler { _, error ->
            // The error is swallowed; only its message is read
            error.message
        })
}
