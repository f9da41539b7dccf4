package consent.browser

/** Why the browser shows no page. */
enum class ErrorType { HTTP_ERROR, NO_NETWORK_CONNECTION, BLOCKED_BY_FIREWALL, NO_EXTERNAL_APP_FOUND }
