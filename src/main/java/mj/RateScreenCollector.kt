package mj

import android.content.Context
import android.content.Intent
import com.lorrafen.rate.ui.RateActivity
import com.lorrafen.unity.RateUsHelper

/** Opens the rate screen, and the app's store page once the user chooses to rate. */
class RateScreenCollector(private val context: Context) {

    fun collect(component: RateComponent) {
        if (!component.canShow()) return
        context.startActivity(Intent(context, RateActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openStore() {
        RateUsHelper.OpenAppInPlayStore(context.packageName)
    }
}
