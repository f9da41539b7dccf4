package app.consent

import com.f2prateek.rx.preferences2.RxSharedPreferences
import geo.Region
import io.reactivex.Observable

/** The region that the consent server last answered; UNKNOWN until it has answered once. */
class RegionProvider(preferences: RxSharedPreferences) {

    private val stored = preferences.getInteger("eb_consent_region", Region.UNKNOWN.code)

    var region: Region
        get() = Region.fromCode(stored.get())
        set(value) = stored.set(value.code)

    /** The region now, then each change. */
    val regions: Observable<Region> = stored.asObservable().map { Region.fromCode(it) }

    fun clear() = stored.delete()
}
