package com.lorrafen.lanvitec.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.ext.openLink
import campaign.Campaign
import com.lorrafen.lanvitec.controller.LanviTecControllerImpl
import command.CloseCommand
import command.Command
import command.OpenLinkCommand
import navigation.Navigator
import playable.PlayableScreen
import promo.CrossPromoFactory
import ui.compose.LanviTecTheme

/**
 * The screen of one cross-promo campaign (its id in the intent): the playable screen. The campaign
 * is told when the screen is left for good.
 */
class LanviTecActivity : ComponentActivity(), Navigator {

    private var campaign: Campaign<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CrossPromoFactory.init(this)
        val shown = CrossPromoFactory.create().controller
            .find(intent.getStringExtra(LanviTecControllerImpl.EXTRA_CAMPAIGN_ID))
        if (shown == null) {
            finish()
            return
        }
        campaign = shown
        setContent {
            LanviTecTheme {
                PlayableScreen(modifier = Modifier.fillMaxSize(), navigator = this, campaign = shown)
            }
        }
    }

    override fun handle(command: Command) {
        when (command) {
            CloseCommand -> finish()
            // Where no store is on this device, nothing opens and the screen stays.
            is OpenLinkCommand -> openLink(command.url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) campaign?.onClosed()
    }
}
