package receivers

/** A receiver of values that DispatchingConsumer forwards. */
interface Receiver {

    /** Takes each value forwarded to the receiver. */
    interface Callback : (Any?) -> Unit
}
