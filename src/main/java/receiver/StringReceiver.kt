package receiver

/** Takes the string messages of one source; [receive] hands a message to a receiver. */
interface StringReceiver {

    /** [isLast] tells the receiver that no message follows this one. */
    fun onReceive(message: String, isLast: Boolean)

    companion object {
        @JvmStatic
        fun receive(receiver: StringReceiver, message: String, isLast: Boolean) = receiver.onReceive(message, isLast)
    }
}
