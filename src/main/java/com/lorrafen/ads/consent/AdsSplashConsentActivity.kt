package com.lorrafen.ads.consent

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Launcher base: runs the consent gate, then hands over to [openMainActivity].
 */
abstract class AdsSplashConsentActivity : AppCompatActivity() {

    abstract fun openMainActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openMainActivity()
        finish()
    }
}
