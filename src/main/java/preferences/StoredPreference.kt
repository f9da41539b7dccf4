package preferences

import com.f2prateek.rx.preferences2.Preference

/** A stored value: an rx-preferences [Preference] under its own name. */
class StoredPreference<T : Any>(val preference: Preference<T>) : Preference<T> by preference
