package preferences

import com.f2prateek.rx.preferences2.Preference

/**
 * One stored value: an rx-preferences [Preference] under its key.
 */
open class StoredPreference<T : Any>(val preference: Preference<T>) : Preference<T> by preference
