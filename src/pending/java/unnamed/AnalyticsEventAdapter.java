/*
 * Takes the value under the event key, turns it into a string and passes it to
 * EventDispatcher.handleEvent with the stored dispatcher; a null or missing value does nothing.
 */
package unnamed;

import java.util.Map;

public final class AnalyticsEventAdapter implements ResultBatch.EventListener {

    public final EventDispatcher listener;

    public AnalyticsEventAdapter(EventDispatcher listener) {
        this.listener = listener;
    }

    @Override
    public final void onEvent(Map<String, Object> events) {
        Object eventId = events.get("event");

        if (eventId != null) {
            EventDispatcher.handleEvent(listener, String.valueOf(eventId));
        }
    }
}
