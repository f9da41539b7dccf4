/*
 * Holds a snapshot of device, app and identifier details built from an injected Identification and
 * SessionTracker. Build values, density and timezone offset are read at construction, while screen
 * size and version-based values are read on first access. Identifiers fill in as the init
 * subscriptions deliver them. Unlike DeviceDetails, the limit-ad-tracking flag is a plain field
 * with no change stream.
 */
package device

import android.content.Context
import android.os.Build
import app.ext.getDisplaySize
import app.ext.installerPackage
import app.ext.getVersionCode
import app.ext.getVersionName
import com.lorrafen.number.tiles.games.R
import identity.Identification
import session.SessionTracker
import java.util.TimeZone

class DeviceInfo2(
    val context: Context,
    identification: Identification,
    val sessionTracker: SessionTracker
) {
    // System
    val deviceType: String = context.getString(R.string.device_type)
    val device = Build.DEVICE
    val brand = Build.BRAND
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    val platform = "android"
    val osVersion = Build.VERSION.RELEASE
    /**
     * Raw offset in hours without daylight saving, so -18,000,000 ms gives -5.0.
     */
    val timezoneOffsetHours = TimeZone.getDefault().rawOffset / (60f * 60f * 1000f)

    // Application
    val packageName = context.packageName
    val sdkVersion = "5.2.0"
    val sdkBranch = "main"

    // Screen
    val screenSize by lazy { context.getDisplaySize()?.let { "${it.x}x${it.y}" } ?: "unknown" }
    val densityDpi = context.resources.displayMetrics.densityDpi.toString()

    // IDs
    val connectionType by lazy { context.getVersionName() }
    /**
     * deviceId holds the version code, computed once on first access; bootInfo likewise caches
     * installerPackage.
     */
    val deviceId by lazy { context.getVersionCode() }
    val bootInfo by lazy { context.installerPackage }
    var firebaseInstanceId: String? = null
    var adjustId: String? = null

    // Advertising ID
    var advertisingId: String? = null
    var limitAdTrackingEnabled: Boolean = false

    /** The subscriptions ignore errors, so a failing source leaves its field at its default. */
    init {
        // AdvertisingID
        identification.googleAdId
            .subscribe({ advertisingId = it }, { })
        identification.advertisingInfo
            .subscribe({ limitAdTrackingEnabled = it.isLimitAdTrackingEnabled }, { })
        // Firebase instanceId
        identification.firebaseIdObservable.subscribe({ firebaseInstanceId = it }, { })
        // AdjustID
        identification.adjustIdObservable.subscribe({ adjustId = it }, { })
    }
}
