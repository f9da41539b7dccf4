/*
 * Wraps an RxSharedPreferences and hands out its typed values as StoredPreference, each of which
 * reads and writes one key. Long values are offered only as a stream.
 */
package preferences

import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable

/**
 * Hands out the values stored in [prefs] as rx-preferences preferences.
 */
class PreferenceStore(val rxPreferences: RxSharedPreferences) {

    /**
     * Builds the rx wrapper over a plain SharedPreferences.
     */
    constructor(prefs: SharedPreferences) : this(RxSharedPreferences.create(prefs))

    fun getInt(key: String, defaultValue: Int): StoredPreference<Int> =
        StoredPreference(rxPreferences.getInteger(key, defaultValue))

    fun getBoolean(key: String, defaultValue: Boolean = false): StoredPreference<Boolean> =
        StoredPreference(rxPreferences.getBoolean(key, defaultValue))

    /**
     * converter turns the value to and from its stored string, and defaultValue is returned while
     * the key holds nothing.
     */
    fun <T : Any> getObject(key: String, defaultValue: T, converter: Preference.Converter<T>): StoredPreference<T> =
        StoredPreference(rxPreferences.getObject(key, defaultValue, converter))

    /** The stored value, then each new one. */
    fun observeLong(key: String, defaultValue: Long): Observable<Long> =
        rxPreferences.getLong(key, defaultValue).asObservable()
}
