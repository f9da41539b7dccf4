/*
 * Records an error's code and description as event parameters. It takes both from a
 * ClientException, or it derives the description from a billing response code.
 */
package billing.event

import billing.error.ClientException

internal open class ErrorEvent : BillingEvent {

    constructor(name: String, exception: ClientException) : super(name) {
        params["errorCode"] = exception.code.toString()
        // A null exception message is stored as an empty description.
        params["errorDescription"] = exception.message.orEmpty()
    }

    constructor(name: String, responseCode: Int) : super(name) {
        params["errorCode"] = responseCode.toString()
        // Known codes map to fixed text. For example, responseCode 7 stores errorCode "7" and
        // "Failure to purchase since item is already owned". Unlisted codes such as 9 store
        // "unknown".
        params["errorDescription"] = when (responseCode) {
            -3 -> "The request has reached the maximum timeout before Google Play responds"
            -2 -> "Requested feature is not supported by Play Store on the current device"
            -1 -> "Play Store service is not connected now - potentially transient state"
            0 -> "Success"
            1 -> "User pressed back or canceled a dialog"
            2 -> "Network connection is down"
            3 -> "Billing API version is not supported for the type requested"
            4 -> "Requested product is not available for purchase"
            5 -> "Developer error"
            6 -> "Fatal error during the API action"
            7 -> "Failure to purchase since item is already owned"
            8 -> "Failure to consume since item is not owned"
            12 -> "A network error occurred during the operation"
            else -> "unknown"
        }
    }
}
