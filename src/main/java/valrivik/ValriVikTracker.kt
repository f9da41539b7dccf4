/*
 * Exposes session state changes as a flow for observers of the session lifecycle.
 */
package valrivik

import kotlinx.coroutines.flow.Flow

interface ValriVikTracker {
    fun getState(): Flow<SessionState>
}
