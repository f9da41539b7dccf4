/*
 * Groups the HTTP client, the device details and a Gson instance created for each config.
 */
package network

import com.google.gson.Gson
import device.DeviceDetails
import okhttp3.OkHttpClient

internal class ApiConfig(
    val client: OkHttpClient,
    val deviceInfo: DeviceDetails
) {
    val gson: Gson = Gson()
}
