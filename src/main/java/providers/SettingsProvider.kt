package providers

import gate.SyncGate

/**
 * A data source that app.di.ServiceWiring creates once over its SyncGate; its callers call no member of it.
 */
class SettingsProvider(val syncGate: SyncGate)
