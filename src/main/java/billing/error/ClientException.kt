package billing.error

/**
 * An error of the billing client, with its response code.
 */
open class ClientException(val code: Int, message: String?) : Exception(message)
