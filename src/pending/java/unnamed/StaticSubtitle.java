/*
 * Subtitle with a single event at time 0: one fixed list of cues that applies from 0 onward.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class StaticSubtitle implements Subtitle {
    public final List<Cue> cueGroups;

    public StaticSubtitle(List<Cue> cueGroups) {
        // Callers get a read-only view; the list passed in is wrapped, not copied.
        this.cueGroups = Collections.unmodifiableList(cueGroups);
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        // Negative times come before the one event, so they have no cues.
        return timeUs >= 0L ? this.cueGroups : Collections.emptyList();
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Before time 0 the next event is index 0; from 0 on there is no next event, signalled by
        // -1.
        return timeUs < 0L ? 0 : -1;
    }
}
