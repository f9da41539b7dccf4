/*
 * Builds a flat JSON object from a device-details object, covering the device, screen, OS, app,
 * advertising identifiers, WebView package and session count. Gson calls serialize, the source is
 * cast to DeviceDetails, and each key-value pair from a fixed map becomes one property.
 */
package com.lorrafen.web.utils

import androidx.webkit.WebViewCompat
import app.ext.installerPackage
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import device.DeviceDetails
import java.lang.reflect.Type

internal class DeviceInfoSerializer(
    private val deviceInfo: DeviceDetails
) : JsonSerializer<Any> {

    private companion object {
        const val KEY_SOURCE = "source"
        const val KEY_SOURCE_LAUNCH = "launch"
    }

    override fun serialize(src: Any, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        // Any source that is not a DeviceDetails fails this cast with ClassCastException.
        val deviceDetails = src as DeviceDetails

        val jsonObj = JsonObject()
        // Entries are written in map order. Missing advertising, instance and adjust ids, WebView
        // details and installer become empty strings, so those keys still appear.
        // WebViewCompat.getCurrentWebViewPackage returns null when no WebView package is
        // available, which the orEmpty calls turn into empty strings.
        mapOf(
            KEY_SOURCE to KEY_SOURCE_LAUNCH,
            "devicetype" to deviceDetails.deviceType,
            "device_codename" to deviceDetails.device,
            "device_brand" to deviceDetails.brand,
            "device_manufacturer" to deviceDetails.manufacturer,
            "device_model" to deviceDetails.model,
            "resolution_app" to deviceDetails.screenSize.value,
            "resolution_real" to deviceDetails.dimensions.value,
            "platform" to deviceDetails.platform,
            "os_version" to deviceDetails.osVersion,
            "locale" to deviceDetails.locale.toString(),
            "google_ad_id" to (deviceDetails.advertisingId ?: ""),
            "instance_id" to (deviceDetails.firebaseInstanceId ?: ""),
            "adid" to (deviceDetails.adjustId ?: ""),
            "app_id" to deviceDetails.packageName,
            "app_version" to deviceDetails.bootInfo.value,
            "limited_ad_tracking" to deviceDetails.limitAdTrackingEnabled.toString(),
            "utc_offset" to deviceDetails.timezoneOffsetHours.toString(),
            "app_version_code" to deviceDetails.deviceId.value?.toString(),
            "device_density_code" to deviceDetails.densityBucket,
            "device_density" to deviceDetails.densityDpi,
            "ads_version" to deviceDetails.sdkVersion,
            "webview_package" to (WebViewCompat.getCurrentWebViewPackage(deviceDetails.context)?.packageName.orEmpty()),
            "webview_version" to (WebViewCompat.getCurrentWebViewPackage(deviceDetails.context)?.versionName.orEmpty()),
            "s_cnt" to deviceDetails.sessionTracker.session.count.toString(),
            "installer" to (deviceDetails.context.installerPackage ?: "")
        ).forEach {
            // Gson's addProperty stores a null value as JsonNull, so app_version_code may appear
            // as null rather than being dropped.
            jsonObj.addProperty(it.key, it.value)
        }
        return jsonObj
    }
}
