package consent.sync

import app.ccpa.CcpaState

/**
 * Accepts any CCPA state and ignores it, for callers that need a handler.
 */
val NO_OP: (CcpaState) -> Unit = { }
