/*
 * Hosts a mini game in a MiniGameDialogFragment, taking the URL and alert texts from the launching
 * Intent. Connection events are watched only between onStart and onStop. When one reports false,
 * state 105 is pushed into MiniGamesPlugin.events and an alert built from those texts is shown.
 */
package com.lorrafen.minigames

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import network.ConnectionManager as NetworkConnectionManager
import app.ext.isDestroyedOrFinishing
import app.ext.isTablet
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import app.minigame.DialogClickHandler
import app.minigame.MiniGameDialogFragment
import app.minigame.MiniGameState

class MiniGameActivity : AppCompatActivity() {
    private val disposables = CompositeDisposable()
    private lateinit var miniGameDialog: MiniGameDialogFragment
    private lateinit var connectionManager: NetworkConnectionManager
    private var alertTitle = ""
    private var alertMessage = ""
    private var alertAction = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connectionManager = NetworkConnectionManager.create(application)
        // Reuses the fragment restored under TAG_DIALOG after recreation, so a second dialog is
        // not created.
        miniGameDialog =
            supportFragmentManager.findFragmentByTag("TAG_DIALOG") as? MiniGameDialogFragment
                ?: MiniGameDialogFragment()

        // Missing extras become empty strings, so the dialog and alert always get non-null text.
        val url: String = intent.getStringExtra("URL") ?: ""
        alertTitle = intent.getStringExtra("alertTitle") ?: ""
        alertMessage = intent.getStringExtra("alertMessage") ?: ""
        alertAction = intent.getStringExtra("alertAction") ?: ""

        // Use portrait orientation for phones and leave default orientation for tablets
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Initialize bundle for dialog and put url into the bundle
        if (miniGameDialog.arguments == null) {
            val bundle = Bundle()
            bundle.putString("URL", url)
            miniGameDialog.arguments = bundle
        } else {
            // A restored fragment keeps its Bundle, which is updated in place with the current
            // URL.
            miniGameDialog.arguments?.putString("URL", url)
        }

        // The fragment manager re-shows a restored dialog itself, so showing it only on a fresh
        // start avoids a duplicate.
        if (savedInstanceState == null) {
            miniGameDialog.show(supportFragmentManager, "TAG_DIALOG")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()

        // distinctUntilChanged followed by Negate passes only changes to false, so true, false,
        // false, true, false triggers two alerts. The distinct state starts over on each onStart.
        disposables += connectionManager.connectedEvent()
            .distinctUntilChanged()
            .filter(Negate)
            .doOnNext {
                // 105 is the "no_connection" state
                MiniGamesPlugin.events.onNext(
                    MiniGameState(
                        state = 105,
                        iqPoints = 0
                    )
                )
                showAlertDialog()
            }
            .subscribe()
    }

    override fun onStop() {
        super.onStop()
        // clear keeps the container usable for the next onStart, unlike dispose in onDestroy.
        disposables.clear()
    }

    internal fun showAlertDialog() {
        if (isDestroyedOrFinishing()) return

        val builder = AlertDialog.Builder(this)
        builder.setTitle(alertTitle)
        builder.setMessage(alertMessage)
        builder.setPositiveButton(alertAction, DialogClickHandler(this, 0))
        // Blanks the game's web view before the alert opens.
        miniGameDialog.webView?.loadUrl("about:blank")
        builder.create().show()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
