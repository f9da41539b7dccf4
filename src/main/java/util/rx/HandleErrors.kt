package util.rx

import io.reactivex.Observable
import java.util.logging.Level
import logging.SdkLogger

/** Logs an error of the stream and ends it quietly, so a subscriber without onError doesn't crash the app. */
fun <T> Observable<T>.handleErrors(): Observable<T> =
    doOnError { e ->
        val log = SdkLogger
        if (log.enabled) {
            log.logger.log(Level.SEVERE, "Stream ended with an error", e)
        }
    }.onErrorResumeNext(Observable.empty())
