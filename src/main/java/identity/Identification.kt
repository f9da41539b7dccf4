package identity

import android.content.Context
import app.ext.getPreferences
import com.f2prateek.rx.preferences2.Preference
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import preferences.PreferenceStore
import wi.Sdk

/**
 * The ids of this install and user: the advertising id from Google Play services, the app id, the
 * installation id (made once, then kept), the game's own user id (euid) and the ids that the
 * attribution and Firebase SDKs report.
 */
class Identification private constructor(context: Context) {

    private val store = PreferenceStore(context.getPreferences("com.lorrafen.identification"))

    /** Read once, off the main thread, as Play services requires. */
    val advertisingInfo: Single<AdvertisingIdClient.Info> =
        Single.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(context) }
            .subscribeOn(Schedulers.io())
            .cache()

    /** The advertising id, or "" when Play services has none to give. */
    val googleAdId: Single<String> = advertisingInfo.map { it.id.orEmpty() }.onErrorReturnItem("")

    val easyAppId: String = context.packageName

    val installationId: Preference<String> = store.rxPreferences.getString(KEY_INSTALLATION_ID, "").apply {
        if (!isSet) set(UUID.randomUUID().toString())
    }

    val euid: Preference<String> = store.rxPreferences.getString(KEY_EUID, "")

    /** The attribution and Firebase ids as their SDKs store them; "" until then. */
    val adjustIdObservable: Observable<String> = store.rxPreferences.getString(KEY_ADJUST_ID, "").asObservable()

    val firebaseIdObservable: Observable<String> = store.rxPreferences.getString(KEY_FIREBASE_ID, "").asObservable()

    fun setEuid(euid: String) {
        this.euid.set(euid)
    }

    class Factory internal constructor() {

        @Volatile
        private var instance: Identification? = null

        /** The one instance, for the application that the SDK was started with. */
        fun create(): Identification = instance ?: synchronized(this) {
            instance ?: Identification(Sdk.get().application()).also { instance = it }
        }
    }

    companion object {
        private const val KEY_INSTALLATION_ID = "installation_id"
        private const val KEY_EUID = "euid"
        private const val KEY_ADJUST_ID = "adjust_id"
        private const val KEY_FIREBASE_ID = "firebase_id"

        @JvmField
        val factory = Factory()
    }
}
