package sj

import io.reactivex.subjects.Subject
import mj.RateComponent
import mj.RatePreferences
import mj.RateScreenCollector

/** The rate dialog's choices: rate (never ask again), not now (not again in this version), close. */
class RateDialogPresenter(
    private val preferences: RatePreferences,
    private val collector: RateScreenCollector,
    private val stateFlow: Subject<Int>,
    private val appVersion: String
) {
    init {
        // Made when the dialog is shown.
        stateFlow.onNext(RateComponent.STATE_SHOWN)
    }

    fun onRate() {
        preferences.prefs.edit().putBoolean("rate_is_disabled", true).apply()
        stateFlow.onNext(RateComponent.STATE_RATED)
        collector.openStore()
    }

    fun onCancel() {
        preferences.prefs.edit().putString("rate_canceled_version", appVersion).apply()
        stateFlow.onNext(RateComponent.STATE_CANCELED)
    }

    fun onClosed() {
        stateFlow.onNext(RateComponent.STATE_CLOSED)
    }
}
