/*
 * Collects device, app, screen and identifier details once per instance, mostly while it is being
 * constructed. Build fields, density and timezone values are read eagerly. Screen size, layout
 * size, user agent and version-based values wait until first read through lazy delegates.
 * Identifiers come from Identification streams subscribed in init, so advertisingId,
 * firebaseInstanceId and adjustId stay null until their sources emit, and stream failures go to
 * ErrorReporter. The limit-ad-tracking flag is both a field and a BehaviorSubject, and its setter
 * keeps the two in step.
 */
package device

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.webkit.WebSettings
import app.ext.getVersionCode
import app.ext.getVersionName
import com.lorrafen.number.tiles.games.R
import identity.Identification
import io.reactivex.subjects.BehaviorSubject
import reporting.ErrorReporter
import wi.Sdk
import session.SessionTracker
import java.util.Locale
import java.util.TimeZone

internal class DeviceDetails(val context: Context) {

    // System
    val deviceType: String
    val device = Build.DEVICE
    val brand = Build.BRAND
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    val platform = "android"
    val osVersion = Build.VERSION.RELEASE
    val timezoneOffsetHours: Float
    val locale: Locale = Locale.getDefault()
    val sessionTracker: SessionTracker

    // Application
    val bundleId: String
    val packageName: String
    val sdkVersion = "5.2.0"
    val sdkVersionName = "5.2.0-main"
    val sdkBranch = "main"

    // Screen
    val screenSize: Lazy<String>
    val dimensions: Lazy<String>
    val densityBucket: String
    val densityDpi: String

    // IDs
    val userAgent: Lazy<String>
    val deviceId: Lazy<Any?>
    val bootInfo: Lazy<String?>
    var firebaseInstanceId: String? = null
    var adjustId: String? = null

    // Advertising ID
    var advertisingId: String? = null

    /** [limitAdTrackingEnabled] now, then each change. */
    val limitAdTrackingChanges: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * The setter emits on every assignment, so assigning the same value twice emits it twice; a
     * new subscriber to limitAdTrackingChanges first receives the latest value, which is false
     * until the flag is set.
     */
    var limitAdTrackingEnabled: Boolean = false
        set(value) {
            field = value
            limitAdTrackingChanges.onNext(value)
        }

    init {
        // Sdk.get() must already be available when this object is built.
        sessionTracker = Sdk.get().sessionTracker()

        // Init system info.
        deviceType = context.getString(R.string.device_type)

        // Init application info.
        bundleId = context.packageName

        // Init device info.
        screenSize = lazy(ScreenSizeProvider(this))

        // Masks screenLayout down to its size bits; an undefined size or any other value maps to
        // unknown.
        dimensions = lazy {
            when (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
                Configuration.SCREENLAYOUT_SIZE_SMALL -> "small"
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> "normal"
                Configuration.SCREENLAYOUT_SIZE_LARGE -> "large"
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> "xlarge"
                else -> "unknown"
            }
        }

        packageName = context.packageName

        userAgent = lazy {
            WebSettings.getDefaultUserAgent(context)
        }
        // deviceId and bootInfo hold the version code and the version name, each computed on first
        // access.
        deviceId = lazy { context.getVersionCode() }
        bootInfo = lazy {
            context.getVersionName()
        }
        // Only exact bucket values match: a 420 dpi screen yields unknown here while densityDpi
        // still reads 420, and 160 (DENSITY_DEFAULT) yields MDPI.
        densityBucket = when (context.resources.displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_DEFAULT -> "MDPI"
            DisplayMetrics.DENSITY_XHIGH -> "XHDPI"
            DisplayMetrics.DENSITY_XXHIGH -> "XXHDPI"
            DisplayMetrics.DENSITY_XXXHIGH -> "XXXHDPI"
            DisplayMetrics.DENSITY_LOW -> "LDPI"
            DisplayMetrics.DENSITY_HIGH -> "HDPI"
            DisplayMetrics.DENSITY_TV -> "TV"
            else -> "unknown"
        }

        densityDpi = context.resources.displayMetrics.densityDpi.toString()
        // rawOffset is in milliseconds and ignores daylight saving, so 19,800,000 ms / 3,600,000
        // gives 5.5 hours.
        timezoneOffsetHours = TimeZone.getDefault().rawOffset / (60f * 60f * 1000f)

        val identification = Identification.factory.create()

        identification.googleAdId
            .doOnSuccess { advertisingId = it }
            .subscribe({ }, ErrorReporter::error)

        // Without Play services the info fails: the flag stays false and the failure is reported.
        identification.advertisingInfo
            .doOnSuccess(AdTrackingLimitUpdater(this))
            .subscribe({ }, ErrorReporter::error)

        // The try block catches exceptions thrown while getting or subscribing to the stream, and
        // the onError lambda receives errors emitted later; both paths report the same wrapped
        // message.
        try {
            identification.firebaseIdObservable
                .doOnNext { firebaseInstanceId = it }
                .subscribe({ }, { e -> ErrorReporter.error(RuntimeException("AAM-4412: firebaseInstanceId", e)) })
        } catch (e: Exception) {
            ErrorReporter.error(RuntimeException("AAM-4412: firebaseInstanceId", e))
        }

        // Same handling as the Firebase stream, applied to adjustIdObservable.
        try {
            identification.adjustIdObservable
                .doOnNext { adjustId = it }
                .subscribe({ }, { e -> ErrorReporter.error(RuntimeException("AAM-4412: adjustId", e)) })
        } catch (e: Exception) {
            ErrorReporter.error(RuntimeException("AAM-4412: adjustId", e))
        }

    }

    companion object {
        /**
         * Point(1080, 2340) formats as 1080x2340; a null point, as produced when no window manager
         * is available, gives unknown.
         */
        @JvmStatic
        fun formatScreenSize(deviceDetails: DeviceDetails, screenSizePx: Point?): String =
            screenSizePx?.run {
                "${x}x$y"
            }
                ?: "unknown"
    }
}
