package gate

/**
 * The gate the settings provider syncs through (app.di.ServiceWiring); its callers call no member of it.
 */
interface SyncGate
