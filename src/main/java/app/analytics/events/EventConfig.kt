package app.analytics.events

/**
 * The events config a component is handed (BaseComponent.config); its callers read no member of it.
 */
interface EventConfig
