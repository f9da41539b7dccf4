package actions

import io.reactivex.Completable

/** Runs queued actions one after another: [completable] ends when the last queued one has run. */
class ActionQueue {
    @Volatile
    var completable: Completable = Completable.complete()
}
