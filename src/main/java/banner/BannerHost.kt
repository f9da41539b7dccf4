/*
 * Narrows the banner container to its context, its anchoring position and adding or removing
 * views, plus handing it to a BannerSizeUpdater later.
 */
package banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ironsource.banner.BannerSizeUpdater

/**
 * Minimal abstraction over the banner container.
 */
internal interface BannerHost {

    val context: Context

    fun getPosition(): BannerPosition

    fun removeView(view: ViewGroup)

    fun attachAsync(updater: BannerSizeUpdater)

    fun addView(view: View)
}
