package max

import android.content.Context
import com.applovin.sdk.AppLovinSdk
import highmediatorconfig.HighMediatorConfig
import io.reactivex.Completable

/**
 * MAX for the banner: the SDK, initialised once ([scope] completes then), and the high mediator's
 * config with its banner unit.
 */
internal class MaxBannerService(
    private val context: Context,
    private val config: () -> HighMediatorConfig
) {
    val scope: Completable = Completable.create { emitter ->
        AppLovinSdk.getInstance(context).initializeSdk { emitter.onComplete() }
    }.cache()

    fun isInitialized(): Boolean = AppLovinSdk.getInstance(context).isInitialized

    fun getConfig(): HighMediatorConfig = config()
}
