package provider

/**
 * Supplies the attribution data (device.AttributionInput); its callers call no member of it.
 */
interface AttributionDataProvider
