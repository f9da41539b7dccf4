/*
 * Bundles device info, nullable attribution data and its provider into one value.
 */
package device

import attribution.AttributionData
import provider.AttributionDataProvider

internal class AttributionInput(
    val deviceInfo: DeviceInfo2,
    val attributionData: AttributionData?,
    val attributionDataProvider: AttributionDataProvider
)
