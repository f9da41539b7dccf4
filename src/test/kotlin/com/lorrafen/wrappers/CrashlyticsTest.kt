package com.lorrafen.wrappers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashlyticsTest {

    @Test
    fun unityReportsReachTheCrashLog() {
        val crashLog = FirebaseCrashlytics.getInstance()
        val error = IllegalStateException("from Unity")

        Crashlytics.LogToFirebase("level 3 loaded")
        Crashlytics.LogUnityException(error)
        Crashlytics.SetFirebaseCustomValue("level", "3")

        assertEquals("level 3 loaded", crashLog.logs.last())
        assertSame(error, crashLog.recordedExceptions.last())
        assertEquals("3", crashLog.customKeys["level"])
    }
}
