/*
 * Backs the consent settings with scoped preferences. Each property builds a preference under a
 * key scoped by storage, so reads and writes reach stored values rather than fields. The state
 * uses the supplied converter and the given default. The timestamps are longs that default to 0,
 * and getMapPreference stores a JSON map through GsonMapSerializer.
 */
package consent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.f2prateek.rx.preferences2.Preference
import preferences.StoredPreference
import prefstore.ScopedPreferences

abstract class ConsentStorage<ConsentState : ConsentValue>(
    val storage: ScopedPreferences,
    defaultState: ConsentState,
    val serializer: Preference.Converter<ConsentState>
) : ConsentSettings<ConsentState> {

    /**
     * The constructor casts defaultState to Enum, so a ConsentState that is not an enum throws
     * ClassCastException at construction.
     */
    val defaultState: Enum<*> = defaultState as Enum<*>

    @Suppress("UNCHECKED_CAST")
    override val state: StoredPreference<ConsentState>
        get() = storage.preferenceFactory.getObject(
            storage.key("state"),
            defaultState as ConsentState,
            serializer
        )

    fun getMapPreference(
        id: String,
        gson: Gson,
        typeToken: TypeToken<Map<Any, Any>>
    ): StoredPreference<Map<Any, Any>> {
        return storage.preferenceFactory.getObject(
            storage.key(id),
            emptyMap(),
            GsonMapSerializer(gson, typeToken)
        )
    }

    /**
     * Each access creates a new preference object over the same key. Both timestamps read 0 until
     * they are first written.
     */
    override val firstModifiedTimestamp: StoredPreference<Long>
        get() {
            val key = storage.key("firstModifiedTimestamp")
            val rxPreferences = storage.preferenceFactory.rxPreferences
            return StoredPreference(rxPreferences.getLong(key, 0L))
        }

    override val lastModifiedTimestamp: StoredPreference<Long>
        get() {
            val key = storage.key("lastModifiedTimestamp")
            val rxPreferences = storage.preferenceFactory.rxPreferences
            return StoredPreference(rxPreferences.getLong(key, 0L))
        }
}
