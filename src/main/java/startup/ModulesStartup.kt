/*
 * Gives each module the application context, in one fixed order, at process start.
 */
package startup

import android.content.Context
import app.startup.AppModule
import com.lorrafen.battery.BatteryManager
import com.lorrafen.fcm.FcmManager
import config.ConfigFactory
import lc.AppUpdateManager
import mj.RateComponent
import tracker.AnalyticsTracker
import valrivik.ValriVikTrackerImpl
import wi.Sdk
import wj.StabilityComponent
import promo.CrossPromoFactory

/**
 * Started by the manifest's ModulesInitializer before Application.onCreate: the modules that
 * need the application context get it here.
 */
object ModulesStartup {

    @JvmStatic
    fun init(context: Context) {
        Sdk.init(context)
        AppUpdateManager.init(context)
        RateComponent.init(context)
        ConfigFactory.init(context)
        // AnalyticsTracker.start also calls Sdk.init and ConfigFactory.init itself, then launches
        // its controller setup in a coroutine scope.
        AnalyticsTracker.start(context)
        FcmManager.holder.getInstance(context)
        StabilityComponent.init(context)
        CrossPromoFactory.init(context)
        AppModule.getInstance(context)
        BatteryManager.getInstance(context)
        // Comes last because it takes the Sdk session manager and the ConfigFactory config through
        // get(), after Sdk.init and ConfigFactory.init have run above.
        ValriVikTrackerImpl(context, Sdk.get().sessionManager()).init(ConfigFactory.get())
    }
}
