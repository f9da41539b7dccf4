package consent.privacy

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import consent.ConsentController
import easyconsent.EasyConsentState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import userdata.UserDataDeleter

@RunWith(RobolectricTestRunner::class)
class DeleteUserDataTest {

    @After
    fun tearDown() {
        ConsentController::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun deletionWaitsForTheAppThenClearsTheStoredConsent() {
        val app = RuntimeEnvironment.getApplication()
        val manager = ConsentController.init(app).consentManager
        manager.setEasyConsentState(EasyConsentState.ACCEPTED)
        var requested = 0
        val unityDone = CompletableSubject.create()
        manager.deleter = object : UserDataDeleter {
            override fun deleteUserData(): Completable {
                requested++
                return unityDone
            }
        }
        val deleted = mutableListOf<String?>()
        val vm = PrivacySettingsViewModel(
            PrivacySettingsViewModel.AppInfo(app),
            object : PrivacySettingsViewModel.PrivacyIds {
                override val instanceId: Observable<String> = Observable.just("iid")
                override val euidProvider = PrivacySettingsViewModel.EuidProvider { "" }
                override fun loadAdInfo() = Single.just(AdvertisingIdClient.Info("", false))
                override fun getEaid() = "eaid"
            },
            manager.regionProvider,
            PrivacySettingsViewModel.DeviceInfo("15"),
            manager,
            { deleted.add(it) },
            PrivacySettingsViewModel.SystemServices(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager),
        )

        val job = vm.deleteUserData("user-1")
        idleUntil { requested == 1 }
        assertEquals(EasyConsentState.ACCEPTED, manager.easyConsent.getState())

        unityDone.onComplete()
        idleUntil { job.isCompleted }
        assertEquals(listOf<String?>("user-1"), deleted)
        assertEquals(EasyConsentState.UNKNOWN, manager.easyConsent.getState())
        assertFalse(manager.easyConsent.settings.firstModifiedTimestamp.isSet)
        assertTrue(!vm.flag)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
