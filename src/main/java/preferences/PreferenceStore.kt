package preferences

import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable

/** Typed, observable values over one SharedPreferences file (rx-preferences). */
class PreferenceStore(prefs: SharedPreferences) {

    private val rxPreferences = RxSharedPreferences.create(prefs)

    fun getInt(key: String, default: Int): StoredPreference<Int> =
        StoredPreference(rxPreferences.getInteger(key, default))

    fun getBoolean(key: String): StoredPreference<Boolean> =
        StoredPreference(rxPreferences.getBoolean(key))

    fun <T : Any> getObject(key: String, default: T, converter: Preference.Converter<T>): StoredPreference<T> =
        StoredPreference(rxPreferences.getObject(key, default, converter))

    fun observeLong(key: String, default: Long): Observable<Long> =
        rxPreferences.getLong(key, default).asObservable()
}
