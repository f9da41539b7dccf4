package startup

import android.content.Context
import lc.AppUpdateManager
import mj.RateComponent
import promo.CrossPromoFactory

/**
 * Started by the manifest's ModulesInitializer before Application.onCreate: the modules that
 * need the application context get it here.
 */
object ModulesStartup {

    @JvmStatic
    fun init(context: Context) {
        AppUpdateManager.init(context)
        RateComponent.init(context)
        CrossPromoFactory.init(context)
    }
}
