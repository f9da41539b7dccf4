package mj

import android.content.Context
import android.content.pm.PackageInfo
import com.lorrafen.number.tiles.games.R

/** What the rate screen says, and when it may come: from the app's rate resources. */
class RateConfig(private val context: Context) {

    val isEnabled: Boolean = context.resources.getBoolean(R.bool.rate_enabled)
    val title: String = context.getString(R.string.rate_title)
    val message: String = context.getString(R.string.rate_message)

    /** The first request that shows the screen, then every how many requests it comes again. */
    val showAfter: Int = context.resources.getInteger(R.integer.rate_show_after)
    val showEvery: Int = context.resources.getInteger(R.integer.rate_show_every)

    /** The installed app's version code. */
    val version: Long = packageInfo().let {
        @Suppress("DEPRECATION")
        it.versionCode.toLong()
    }

    fun positiveButtonText(): String = context.getString(R.string.rate_positive)

    fun negativeButtonText(): String = context.getString(R.string.rate_negative)

    private fun packageInfo(): PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
}
