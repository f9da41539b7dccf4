/*
 * The stored consent state and the times it was first and last modified.
 */
package consent

import preferences.StoredPreference

interface ConsentSettings<ConsentState : ConsentValue> {

    val state: StoredPreference<ConsentState>

    val firstModifiedTimestamp: StoredPreference<Long>

    val lastModifiedTimestamp: StoredPreference<Long>
}
