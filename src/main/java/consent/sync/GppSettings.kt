package consent.sync

import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable

/**
 * The IAB GPP string and section ids as a consent platform keeps them in the app's default
 * preferences (the IAB's keys); "" while none is stored.
 */
class GppSettings(preferences: RxSharedPreferences) {

    private val gppStringPreference = preferences.getString("IABGPP_HDR_GppString", "")
    private val gppSidPreference = preferences.getString("IABGPP_GppSID", "")

    val gppString: String
        get() = gppStringPreference.get()

    val gppSid: String
        get() = gppSidPreference.get()

    val changes: Observable<Unit> =
        Observable.merge(gppStringPreference.asObservable().skip(1), gppSidPreference.asObservable().skip(1)).map { }
}
