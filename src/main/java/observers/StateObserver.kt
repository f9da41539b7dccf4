package observers

/** Told of each state that MultiForwardingConsumer forwards. */
interface StateObserver : (Any?) -> Unit
