package events

/** Events that the server asks the app to send, each with its routing tag. */
class ServerEventsResponse(val events: List<ServerEvent>?) {
    class ServerEvent(val name: String?, val params: Map<String, String>?, val tag: String?)
}
