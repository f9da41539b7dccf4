/*
 * Unchecked exception that carries only a message, with no wrapped cause.
 */
package device

internal class DeviceInfoException(message: String) :
    RuntimeException(message)
