package handlers

/** Handles each event that MultiForwardingConsumer forwards. */
interface EventHandler : (Any?) -> Unit
