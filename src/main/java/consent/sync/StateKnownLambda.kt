package consent.sync

import app.ccpa.CcpaState

/** Convenience filter for state changes to ignore un-set state updates. */
val STATE_KNOWN_FILTER: (CcpaState) -> Boolean = { it != CcpaState.UNKNOWN }
