package com.lorrafen.ads.consent

import android.os.Bundle
import com.lorrafen.consent2.ui.consent.ConsentActivity
import consent.ConsentController

/**
 * Launcher base: the first-run consent (the consent activity's flow), then [openMainActivity]
 * once the flow has finished.
 */
abstract class AdsSplashConsentActivity : ConsentActivity() {

    abstract fun openMainActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The consent module starts with the launcher, before anything reads the consent.
        ConsentController.init(applicationContext)
        super.onCreate(savedInstanceState)
    }

    override fun onConsentFlowFinished() {
        openMainActivity()
        super.onConsentFlowFinished()
    }
}
