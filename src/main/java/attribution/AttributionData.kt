package attribution

/**
 * Attribution data that goes with the device inputs (device.AttributionInput); its callers read no member of it.
 */
interface AttributionData
