package consent.adprefs

import app.solrorel.DalvaVelLoader

// Kind 0 hands out the fragment as view model owner, any other kind notifies the tracker
class OwnerSupplier(val target: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> target as AdPrefsFragment
            else -> {
                (target as DalvaVelLoader).attemptTracker.track()
                // Any non-zero kind returns Unit after tracking, so the result is no owner.
                Unit
            }
        }
    }
}
