package consent.privacy

import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import base.BaseViewModel.BackNavigator as Navigator
import androidx.lifecycle.viewModelScope
import app.consent.ConsentManagerImpl
import app.consent.RegionProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The privacy settings page: a web page of the consent server, loaded with the user's ids in its
 * headers. From it the user can ask to delete their data, which waits for the app's and the
 * consent's deleters and then clears the app's data.
 */
class PrivacySettingsViewModel(
    val appInfo: AppInfo,
    val ids: PrivacyIds,
    val regionProvider: RegionProvider,
    val deviceInfo: DeviceInfo,
    val consentManager: ConsentManagerImpl,
    val deletionListener: DeletionListener,
    val systemServices: SystemServices,
    navigator: Navigator? = null,
    /** Asks the game to open its support (EContactSupport). */
    private val contactSupportRequest: () -> Unit = {},
) : BaseViewModel<Navigator?>(navigator) {

    /** The page address and its request headers, once built. */
    val liveData = MutableLiveData<Pair<String, Map<String, String>>>()

    val url: String
        get() = (System.getProperty("consent.server.url") ?: "https://consent.service.example") + "/privacy-settings"

    /** Set when a deletion is asked for; the listener hears of it once. */
    @Volatile
    var flag = false

    private var loadTimeout: Job? = null

    init {
        viewModelScope.launch { PrivacySettingsInitCoroutine(this@PrivacySettingsViewModel).invoke() }
    }

    fun onLoadStarted() {
        loadTimeout?.cancel()
        loadTimeout = viewModelScope.launch { OnLoadStartedCoroutine(this@PrivacySettingsViewModel).invoke() }
    }

    /** Reports how the page load ended (an HTTP status; 408 after the 10 s timeout). */
    fun onLoadFinished(code: Int) {
        loadTimeout?.cancel()
        loadState.value = code
    }

    val loadState = MutableLiveData<Int>()

    /** The page asks for the game's support. */
    fun contactSupport() = contactSupportRequest()

    fun deleteUserData(userId: String?): Job {
        flag = true
        return viewModelScope.launch { DeleteUserDataCoroutine(this@PrivacySettingsViewModel, userId).invoke(this) }
    }

    class AppInfo(val context: Context)

    class DeviceInfo(val osVersion: String)

    class SystemServices(val activityManager: ActivityManager)

    fun interface DeletionListener {
        fun onDataDeleted(userId: String?)
    }

    /** The ids the page is loaded with. */
    interface PrivacyIds {
        val instanceId: io.reactivex.Observable<String>
        val euidProvider: EuidProvider
        fun loadAdInfo(): io.reactivex.Single<com.google.android.gms.ads.identifier.AdvertisingIdClient.Info>
        fun getEaid(): String
    }

    fun interface EuidProvider {
        fun getEuid(): String
    }
}
