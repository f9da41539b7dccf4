/*
 * Callback interface that receives Event objects of type T.
 */
package events;

public interface Listener<T> {
    void onEvent(Event<T> event);
}
