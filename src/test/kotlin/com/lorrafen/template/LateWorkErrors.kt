package com.lorrafen.template

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Work that the app leaves running when a test ends (a debounced consent sync, a retry) may fail
 * once Robolectric has reset the app. Each test JVM gets a default uncaught-exception handler that
 * prints such a failure, so the app's crash handler hands it on rather than ending the JVM before
 * surefire has the results.
 */
class LateWorkErrors : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("uncaught in $thread: $error") }
    }
}
