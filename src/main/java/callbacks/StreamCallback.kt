package callbacks

/** A callback that MultiForwardingConsumer hands each emission of a stream to. */
interface StreamCallback : (Any?) -> Unit
