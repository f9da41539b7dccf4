package config

/**
 * The config source that the data-source scheduler reads (app.di.ServiceWiring); its callers call no member of it.
 */
interface ConfigSource
