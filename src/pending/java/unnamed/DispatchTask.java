/*
 * Captures a dispatcher, an event list and a timestamp at construction, so the static
 * EventDispatcher.dispatch can later run with them on whichever thread runs this task.
 */
package unnamed;

import java.util.List;

public final class DispatchTask implements Runnable {

    public final EventDispatcher dispatcher;
    public final List events;
    public final long timestamp;

    public DispatchTask(EventDispatcher eventDispatcher, List eventList, long currentTimeMillis) {
        this.dispatcher = eventDispatcher;
        this.events = eventList;
        this.timestamp = currentTimeMillis;
    }

    @Override
    public final void run() {
        // Uses the timestamp captured at construction, not the time run executes.
        EventDispatcher.dispatch(this.dispatcher, this.events, this.timestamp);
    }
}
