package events

/** Sends each value to the observers that are there at the time. */
class EventChannel<T> {

    private val observers = java.util.concurrent.CopyOnWriteArrayList<(T) -> Unit>()

    fun observe(observer: (T) -> Unit) {
        observers.clear()
        observers.add(observer)
    }

    fun send(value: T) {
        observers.forEach { it(value) }
    }
}
