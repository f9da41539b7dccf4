/*
 * An ErrorEvent subtype built from a ClientException or a response code, adding nothing of its
 * own.
 */
package billing.event

import billing.error.ClientException

internal class ServiceErrorEvent : ErrorEvent {
    constructor(name: String, exception: ClientException) : super(name, exception)
    constructor(name: String, responseCode: Int) : super(name, responseCode)
}
