package events

/** Sends each value to its observer: the last one set (an owner attached again replaces itself). */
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
