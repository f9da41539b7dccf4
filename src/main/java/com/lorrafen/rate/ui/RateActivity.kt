/*
 * Shows the rate prompt as soon as the activity is created. It takes config, collector, state
 * stream and preferences from the shared rate component and hands them, with the app version as a
 * string, to one presenter. That presenter is wired into both buttons and the dismiss callback of
 * an alert dialog.
 */
package com.lorrafen.rate.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import mj.RateComponent
import sj.LatFilterCollector
import sj.NegativeClickListener
import sj.PositiveClickListener
import sj.RateDialogPresenter

class RateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = RateComponent.instance()
        val config = component.config
        val appVersion: String = config.version.toString()
        val collector = component.collector
        val stateFlow = component.stateFlow
        val preferences = component.preferences

        val presenter = RateDialogPresenter(
            preferences,
            collector,
            stateFlow,
            appVersion
        )

        // Back presses and outside taps are blocked, so the dialog is meant to end through one of
        // its two buttons.
        AlertDialog.Builder(this)
            .setTitle(config.title)
            .setMessage(config.message)
            .setCancelable(false)
            .setPositiveButton(config.positiveButtonText(), PositiveClickListener(presenter, this))
            .setNegativeButton(config.negativeButtonText(), NegativeClickListener(presenter, this))
            .setOnDismissListener(LatFilterCollector(presenter))
            .create()
            .show()
    }
}
