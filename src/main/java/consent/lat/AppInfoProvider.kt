package consent.lat

import android.content.Context
import java.io.File

/** The app facts that [LatRefreshUpdater]'s events carry: its version and the size of its cache. */
class AppInfoProvider(private val context: Context) {

    val versionName: String?
        get() = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()

    /** Bytes in the app's cache folders (internal and external). */
    fun cacheSize(): Long = sizeOf(context.cacheDir) + sizeOf(context.externalCacheDir)

    private fun sizeOf(dir: File?): Long = dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
