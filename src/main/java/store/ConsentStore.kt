package store

import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable
import wi.AppStateTracker

/**
 * The app state as the consent sync watches it (AppComponents builds the store from the app
 * tracker and hands it on as the app state tracker): foreground or background, current state first.
 */
class ConsentStore(appState: AppStateTracker) {

    val consentObservable: Observable<Int> = appState.observe(true).asObservable()
}
