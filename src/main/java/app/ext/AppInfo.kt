/*
 * Reads facts about the running app from the package manager and its resources: debug flag,
 * installer, manifest meta-data, version code and name, locale list and tablet flag. Calls whose
 * signature changed on newer Android branch on the SDK level and keep the deprecated form for
 * older devices. Most lookups turn a failure into null or "unknown". getPackageInfoCompat does not
 * catch NameNotFoundException, so its callers must.
 */
package app.ext

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.lorrafen.number.tiles.games.R

/**
 * The flag is one bit in applicationInfo.flags, so any nonzero result of the mask means the build
 * is debuggable.
 */
internal val Context.isDebuggable: Boolean
    get() = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

/**
 * Any exception from either lookup, such as an unknown package, becomes null through runCatching.
 */
internal val Context.installerPackage: String?
    get() = runCatching {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> packageManager.getInstallSourceInfo(packageName).installingPackageName
            else -> @Suppress("DEPRECATION") packageManager.getInstallerPackageName(packageName)
        }
    }.getOrNull()

internal fun Context.getManifestMetaData(key: String?): String? {
    return try {
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                @Suppress("DEPRECATION")
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            }
            else -> {
                packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            }
        }.metaData.getString(key)
    } catch (e: Exception) {
        null
    }
}

/**
 * Callers pass plain int flags, and the API 33 branch wraps them in PackageInfoFlags.
 */
internal fun Context.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
    return when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, flags)
        }
        else -> {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        }
    }
}

/**
 * All configured locales are joined into one comma-separated string, for example "en-US,fr-FR".
 */
val Context.localeTag: String get() = resources.configuration.locales.toLanguageTags()

internal fun Context.getVersionCode(): String {
    return try {
        val packageName = packageName
        val packageInfo = getPackageInfoCompat(packageName, 0)
        // longVersionCode also holds versionCodeMajor in its upper 32 bits, so with no major set a
        // versionCode of 42 gives "42".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode.toString()
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toString()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        "unknown"
    }
}

internal fun Context.getVersionName(): String {
    return try {
        val packageName = packageName
        // A package with no versionName also yields "unknown".
        getPackageInfoCompat(packageName, 0).versionName ?: "unknown"
    } catch (e: PackageManager.NameNotFoundException) {
        "unknown"
    }
}

/**
 * Reads the boolean resource is_tablet from the current configuration's resources.
 */
val Context.isTablet: Boolean
    get() = resources.getBoolean(R.bool.is_tablet)
