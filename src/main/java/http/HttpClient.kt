package http

/** An HTTP client a [consent.ConsentManager] may be given. */
interface HttpClient
