package events

import io.reactivex.subjects.CompletableSubject

/** Completes once Firebase is initialized (after the user's consent allows it). */
object InitEvents {
    val events: CompletableSubject = CompletableSubject.create()
}
