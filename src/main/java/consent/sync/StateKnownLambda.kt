package consent.sync

import ccpastate.CcpaState

/** Convenience filter for state changes to ignore un-set state updates. */
val STATE_KNOWN_FILTER: (CcpaState) -> Boolean = { it != CcpaState.UNKNOWN }
