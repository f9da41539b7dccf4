package provider

/**
 * Backs the data-source storage (app.di.ServiceWiring); its callers call no member of it.
 */
interface Provider
