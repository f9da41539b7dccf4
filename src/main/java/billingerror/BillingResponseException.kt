package billingerror

import billing.error.ClientException

/**
 * A billing call that the client answered with a code other than OK.
 */
class BillingResponseException(val responseCode: Int) : ClientException(responseCode, "Billing response code $responseCode") {

    companion object {
        @JvmStatic
        fun fromResponseCode(responseCode: Int) = BillingResponseException(responseCode)
    }
}
