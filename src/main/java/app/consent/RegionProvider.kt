package app.consent

import com.f2prateek.rx.preferences2.RxSharedPreferences
import geo.Region

/** The region that the consent server last answered; UNKNOWN until it has answered once. */
class RegionProvider(preferences: RxSharedPreferences) {

    private val stored = preferences.getInteger("eb_consent_region", Region.UNKNOWN.code)

    var region: Region
        get() = Region.fromCode(stored.get())
        set(value) = stored.set(value.code)

    fun clear() = stored.delete()
}
