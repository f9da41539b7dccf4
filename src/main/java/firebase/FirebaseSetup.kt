package firebase

import events.InitEvents
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.atomic.AtomicBoolean

/** Firebase's state in this process: the user's consent to it and whether it has been set up. */
object FirebaseSetup {

    /** The last consent given to Firebase. */
    val consentGranted = AtomicBoolean(false)

    /** True once the set-up has run (it runs at most once per process). */
    val initialized = AtomicBoolean(false)

    /** Completed by the set-up: what waits for Firebase listens to it. */
    val initCompletion: CompletableSubject
        get() = InitEvents.events
}
