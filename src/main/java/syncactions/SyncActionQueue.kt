package syncactions

import io.reactivex.Completable

/** Runs sync actions one after another: [completable] ends when the last queued one has run. */
class SyncActionQueue {
    @Volatile
    var completable: Completable = Completable.complete()
}
