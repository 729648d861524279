package app.callback;

import com.google.firebase.events.Event;

/**
 * Source of events of type {@code T}.
 */
public interface Emitter<T> {

    /**
     * Listener of emitted events
     */
    public interface Listener<T> {

        /**
         * This method is called for each received event.
         */
        void onEvent(Event<T> event);
    }
}
