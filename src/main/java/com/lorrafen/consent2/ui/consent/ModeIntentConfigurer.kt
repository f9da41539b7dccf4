/*
 * Function object that writes a ConsentMode into a launch intent under the "mode" extra.
 */
package com.lorrafen.consent2.ui.consent

import android.content.Intent
import consentflow.ConsentMode

internal class ModeIntentConfigurer(
    private val mode: ConsentMode
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        with(intent) {
            putExtra("mode", mode)
        }
    }
}
