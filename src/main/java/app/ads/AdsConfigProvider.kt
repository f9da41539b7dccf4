package app.ads

import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

/** The ads module's config as the analytics module waits for it: [ready] completes once the ads are initialized. */
interface AdsConfigProvider {
    val ready: Completable

    /** The app's ads module: completed by its initialization. */
    companion object : AdsConfigProvider {
        val initialized: CompletableSubject = CompletableSubject.create()

        override val ready: Completable
            get() = initialized.hide()
    }
}
