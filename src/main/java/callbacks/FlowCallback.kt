package callbacks

/** A callback that ForwardingConsumer hands each emission of a flow to. */
interface FlowCallback : (Any?) -> Unit
