package consentrequest

import consent.ConsentManager
import consent.ConsentSettings
import consent.ConsentValue
import http.HttpClient

/** A consent that is asked for but not yet given: setting it leaves the last-modified time. */
abstract class ConsentRequest<S : ConsentValue>(
    settings: ConsentSettings<S>,
    client: HttpClient?,
) : ConsentManager<S>(settings, client)
