package consent.sync

import ccpastate.CcpaState

/**
 * Callback for CCPA state changes that ignores its argument and does nothing.
 */
val NO_OP: (CcpaState) -> Unit = { }
