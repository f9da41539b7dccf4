package listeners

/** Told of each change that MultiForwardingConsumer forwards. */
interface ChangeListener : (Any?) -> Unit
