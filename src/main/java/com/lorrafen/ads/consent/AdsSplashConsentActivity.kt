package com.lorrafen.ads.consent

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import consent.ConsentController

/**
 * Launcher base: runs the consent gate, then hands over to [openMainActivity].
 */
abstract class AdsSplashConsentActivity : AppCompatActivity() {

    abstract fun openMainActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The consent module starts with the launcher, before anything reads the consent.
        ConsentController.init(applicationContext)
        super.onCreate(savedInstanceState)
        openMainActivity()
        finish()
    }
}
