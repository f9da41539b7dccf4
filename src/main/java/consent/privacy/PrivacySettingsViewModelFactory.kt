/*
 * Builds the privacy settings view model, and only that one: any other requested class fails the
 * require check. On each create call it takes the ids from a fresh Identification and wraps them
 * in a PrivacyIds object. It hands these over with the consent manager and its region provider,
 * the OS release, the activity manager and the navigator. Two callbacks go with them: one logs a
 * user-data deletion, and one sends a contact-support request out through the consent controller.
 */
package consent.privacy

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import consent.ConsentController
import identity.Identification
import io.reactivex.Observable
import io.reactivex.Single
import logging.ConsentLog
import base.BaseViewModel.BackNavigator as Navigator

/** Builds the privacy settings page's view model from the app's ids and the consent module. */
class PrivacySettingsViewModelFactory(
    private val context: Context,
    private val consent: ConsentController,
    private val navigator: Navigator,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // require throws IllegalArgumentException for a class that cannot take a
        // PrivacySettingsViewModel, and this is what lets the unchecked cast on the return value
        // hold.
        require(modelClass.isAssignableFrom(PrivacySettingsViewModel::class.java)) { "Unknown ViewModel class" }
        val identification = Identification.factory.create()
        val ids = object : PrivacySettingsViewModel.PrivacyIds {
            override val instanceId: Observable<String> = identification.installationId.asObservable()
            // The lambda reads the euid each time it is called, not once when the view model is
            // built.
            override val euidProvider = PrivacySettingsViewModel.EuidProvider { identification.euid.get() }

            // Without Play services there is no advertising id: none is sent, and tracking counts as limited.
            override fun loadAdInfo(): Single<AdvertisingIdClient.Info> =
                identification.advertisingInfo.onErrorReturnItem(AdvertisingIdClient.Info("", true))

            // Read again on every call, so a changed app id is seen without building a new view
            // model.
            override fun getEaid(): String = identification.easyAppId
        }
        // The arguments go in the order the constructor takes them. The trailing lambda only
        // pushes Unit onto contactSupportEvents, so whoever observes that stream handles the
        // support contact.
        return PrivacySettingsViewModel(
            PrivacySettingsViewModel.AppInfo(context),
            ids,
            consent.consentManager.regionProvider,
            PrivacySettingsViewModel.DeviceInfo(Build.VERSION.RELEASE),
            consent.consentManager,
            { userId -> ConsentLog.logger.info { "[PrivacySettings] user data deleted, user=$userId" } },
            PrivacySettingsViewModel.SystemServices(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager),
            navigator,
        ) { consent.contactSupportEvents.onNext(Unit) } as T
    }
}
