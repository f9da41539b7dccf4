/*
 * Generic event type with no fields; only toString is defined.
 */
package events;

public final class Event<T> {
    @Override // java.lang.Object
    public final String toString() {
        return String.format("Event{type: %s, payload: %s}", null, null);
    }
}
