package app.di

import android.content.Intent

/** Receives an intent and does nothing with it. */
object IntentIgnoringHandler : (Intent) -> Unit {
    /**
     * The body is empty, so wrapping this as kind 0 turns any intent into Unit.
     */
    override fun invoke(it: Intent) {
    }
}
