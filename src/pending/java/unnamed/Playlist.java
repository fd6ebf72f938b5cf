/*
 * Joins a changing list of child media sources into one playlist timeline. Additions go into
 * mediaSourceHolders and, once the playlist is prepared, are sent as player messages;
 * handleMessage then applies each change to orderedHolders, the shuffle order and the running
 * window and period totals. scheduleDispatch merges a burst of changes into one later message,
 * which publishes a ConcatenatedSnapshotTimeline and posts completion actions to the threads they
 * came from. Each MediaSourceHolder keeps its position and starting offsets, which adjustOffsets
 * shifts after every insert, removal or timeline change. createPeriod and releasePeriod use these
 * offsets to map periods to children and to decide when a removed child can be released.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Playlist extends CompositeMediaSource<Playlist.MediaSourceHolder> implements PlayerMessage.Target {
    /**
     * Set on prepare and cleared on release; while it is null, additions are only recorded and no
     * messages are sent.
     */
    public Player caller;
    /**
     * True while a type-5 dispatch message is in flight, so further changes only add their actions
     * and send nothing more.
     */
    public boolean updatePending;
    /**
     * Running totals over orderedHolders, handed to each snapshot timeline; adjustOffsets keeps
     * them in step with the holders.
     */
    public int windowCount;
    public int periodCount;
    public ShuffleOrder shuffleOrder;
    /**
     * Identity map from each period made by createPeriod to its holder, so releasePeriod finds the
     * holder without relying on equals.
     */
    public final Map<MediaPeriod, MediaSourceHolder> activeMediaPeriods;
    /**
     * Holder with no source, used only as the key for binary searches by offset.
     */
    public final MediaSourceHolder searchKey;
    /**
     * Scratch window filled in updateHolderTimeline, so no window is allocated per update.
     */
    public final Timeline.Window reusableWindow;
    public final boolean useLazyPreparation;
    /**
     * Holders in the order callers added them; orderedHolders is filled from these as messages are
     * handled, and only orderedHolders is read for offsets and snapshots.
     */
    public final List<MediaSourceHolder> mediaSourceHolders;
    public final List<MediaSourceHolder> orderedHolders;
    /**
     * Completion actions gathered until the next dispatch; dispatchTimelineUpdate passes a copy on
     * and clears this list.
     */
    public final List<HandlerRunnable> pendingCompletionActions;

    public Playlist() {
        this(false, new ShuffleOrder.DefaultShuffleOrder(0));
    }

    public Playlist(boolean useLazyPreparation, ShuffleOrder shuffleOrder) {
        this(useLazyPreparation, shuffleOrder, new MediaSource[0]);
    }

    public Playlist(boolean useLazyPreparation, ShuffleOrder shuffleOrder, MediaSource... mediaSources) {
        MediaSource[] sources = mediaSources;
        int count = mediaSources.length;

        // Every source is checked before any state is built.
        for (int i = 0; i < count; ++i) {
            MediaSource mediaSource = sources[i];
            Assertions.checkNotNull(mediaSource);
        }

        // A non-empty shuffle order is cleared because prepareSourceInternal inserts all holders
        // into it later.
        this.shuffleOrder = shuffleOrder.getLength() > 0 ? shuffleOrder.cloneAndClear() : shuffleOrder;
        this.activeMediaPeriods = new IdentityHashMap();
        this.mediaSourceHolders = new ArrayList();
        this.orderedHolders = new ArrayList();
        this.pendingCompletionActions = new ArrayList();
        this.searchKey = new MediaSourceHolder((MediaSource) null);
        this.useLazyPreparation = useLazyPreparation;
        this.reusableWindow = new Timeline.Window();
        // caller is still null at this point, so the sources are only stored in
        // mediaSourceHolders.
        this.addMediaSources(Arrays.asList(mediaSources));
    }

    public final synchronized void addMediaSources(Collection<MediaSource> mediaSources) {
        this.addMediaSources(this.mediaSourceHolders.size(), mediaSources, (Runnable) null);
    }

    public final synchronized void addMediaSources(int index, Collection<MediaSource> mediaSources, Runnable actionOnCompletion) {
        // First pass: every source is checked before any holder is created or the list is changed.
        Iterator<MediaSource> iterator = mediaSources.iterator();

        while (iterator.hasNext()) {
            MediaSource mediaSource = iterator.next();
            Assertions.checkNotNull(mediaSource);
        }

        List<MediaSourceHolder> mediaSourceHolders = new ArrayList(mediaSources.size());
        iterator = mediaSources.iterator();

        while (iterator.hasNext()) {
            MediaSource mediaSource = iterator.next();
            mediaSourceHolders.add(new MediaSourceHolder(mediaSource));
        }

        // Inserted at index right away; the matching insert into orderedHolders happens at the
        // same index when the type-1 message is handled.
        this.mediaSourceHolders.addAll(index, mediaSourceHolders);
        // Only a prepared playlist sends a message; before prepare, or for an empty collection,
        // the completion action runs at once on the calling thread.
        if (this.caller != null && !mediaSources.isEmpty()) {
            this.caller.createMessage(this).setType(1).setPayload(new Playlist.PendingMessage(index, mediaSourceHolders, actionOnCompletion)).send();
        } else if (actionOnCompletion != null) {
            actionOnCompletion.run();
        }

    }

    public final int findIndexByPosition(int position) {
        // Reuses searchKey so no holder is allocated per lookup; compareTo orders holders by
        // windowOffset alone.
        this.searchKey.windowOffset = position;
        int index = Collections.binarySearch(this.orderedHolders, this.searchKey);
        // A miss returns -(insertion point) - 1, so -index - 2 is the holder just before the
        // insertion point: for offsets [0, 3, 5] and position 4 the search gives -3 and this
        // returns 1.
        if (index < 0) {
            return -index - 2;
        } else {
            // On a hit, moves past later holders with the same offset and returns the last of
            // them: for offsets [0, 3, 3, 5] and position 3 the result is 2.
            while (index < this.orderedHolders.size() - 1 && ((MediaSourceHolder) this.orderedHolders.get(index + 1)).windowOffset == position) {
                ++index;
            }

            return index;
        }
    }

    public final void removeHolder(int index) {
        MediaSourceHolder holder = (MediaSourceHolder) this.orderedHolders.remove(index);
        ConcatenatedTimeline timeline = holder.timeline;
        // The holder is removed first, so adjustOffsets, starting at the same index, shifts only
        // the holders that followed it, lowering their index by 1 and their offsets by the removed
        // counts.
        this.adjustOffsets(index, -1, -timeline.getWindowCount(), -timeline.getPeriodCount());
        holder.isRemoved = true;
        // A holder still serving periods is only marked as removed; releasePeriod releases its
        // source when its last period goes.
        if (holder.activePeriods.isEmpty()) {
            this.releaseChildSource(holder);
        }

    }

    public final void removeAllHolders() {
        // Walks from the end, so each removal leaves the indices still to be visited unchanged and
        // there are no following holders to shift.
        for (int index = this.orderedHolders.size() - 1; index >= 0; --index) {
            this.removeHolder(index);
        }

    }

    public final void dispatchTimelineUpdate() {
        // Cleared first, so any change made after this point schedules a new dispatch.
        this.updatePending = false;
        Object actionsList;
        if (this.pendingCompletionActions.isEmpty()) {
            actionsList = Collections.emptyList();
        } else {
            // A copy is needed because the list is cleared next, while the copy travels on in the
            // type-6 message.
            actionsList = new ArrayList(this.pendingCompletionActions);
        }

        this.pendingCompletionActions.clear();
        // Publishes a snapshot of the holders and totals as they stand at this moment.
        this.refreshSourceInfo(new Playlist.ConcatenatedSnapshotTimeline(this.orderedHolders, this.windowCount, this.periodCount, this.shuffleOrder, this.useLazyPreparation), null);
        // Actions go back through a type-6 message instead of being posted here.
        if (!((List) actionsList).isEmpty()) {
            this.caller.createMessage(this).setType(6).setPayload(actionsList).send();
        }

    }

    public final void moveHolder(int fromIndex, int toIndex) {
        int startIndex = Math.min(fromIndex, toIndex);
        int endIndex = Math.max(fromIndex, toIndex);
        // The first holder's offsets in the affected range are read before the move; whichever
        // holder ends up at startIndex starts from these values.
        int newFirstPeriodInFirstWindowIndex = ((MediaSourceHolder) this.orderedHolders.get(startIndex)).periodOffset;
        int newFirstWindowIndex = ((MediaSourceHolder) this.orderedHolders.get(startIndex)).windowOffset;
        this.orderedHolders.add(toIndex, this.orderedHolders.remove(fromIndex));

        // Only holders between the two indices change place, so only their offsets are rebuilt by
        // summing counts from that start. Holders outside the range keep theirs, since the range's
        // total is unchanged. Example: window counts [2, 1, 3] with index 0 moved to 2 become [1,
        // 3, 2], and the first-window values (kept in periodOffset) become s, s+1 and s+4.
        for (int i = startIndex; i <= endIndex; ++i) {
            MediaSourceHolder holder = (MediaSourceHolder) this.orderedHolders.get(i);
            holder.periodOffset = newFirstPeriodInFirstWindowIndex;
            holder.windowOffset = newFirstWindowIndex;
            newFirstPeriodInFirstWindowIndex += holder.timeline.getWindowCount();
            newFirstWindowIndex += holder.timeline.getPeriodCount();
        }

    }

    public final void scheduleDispatch(HandlerRunnable actionOnCompletion) {
        // At most one type-5 message is outstanding; calls made before it is handled only add
        // their actions.
        if (!this.updatePending) {
            this.caller.createMessage(this).setType(5).send();
            this.updatePending = true;
        }

        // Null means the change has no completion action, as with timeline refreshes.
        if (actionOnCompletion != null) {
            this.pendingCompletionActions.add(actionOnCompletion);
        }

    }

    public final void insertHolder(int index, MediaSourceHolder holder) {
        // The new holder starts where the previous one ends: if the previous holder has offsets 2
        // and 5 and a timeline of 3 windows and 4 periods, the new one gets 5 and 9.
        if (index > 0) {
            MediaSourceHolder previousHolder = (MediaSourceHolder) this.orderedHolders.get(index - 1);
            holder.reset(index, previousHolder.periodOffset + previousHolder.timeline.getWindowCount(), previousHolder.windowOffset + previousHolder.timeline.getPeriodCount());
        } else {
            holder.reset(index, 0, 0);
        }

        // adjustOffsets runs before the add, so it shifts the holders already at index and after
        // but not the new one. A new holder's placeholder timeline counts as one window and one
        // period.
        this.adjustOffsets(index, 1, holder.timeline.getWindowCount(), holder.timeline.getPeriodCount());
        this.orderedHolders.add(index, holder);
        // The child is prepared last, once the holder's position and offsets are in place.
        this.prepareChildSource(holder, holder.mediaSource);
    }

    public final void insertHolders(int index, Collection<MediaSourceHolder> holders) {
        for (MediaSourceHolder holder : holders) {
            this.insertHolder(index, holder);
            // Advancing index keeps the holders in collection order.
            ++index;
        }
    }

    public final void updateHolderTimeline(MediaSourceHolder holder, Timeline timeline) {
        if (holder == null) {
            throw new IllegalArgumentException();
        }

        ConcatenatedTimeline oldConcatenatedTimeline = holder.timeline;
        // Same wrapped timeline: nothing changes and no dispatch is scheduled.
        if (oldConcatenatedTimeline.getTimeline() == timeline) {
            return;
        }

        // Only the change in counts is applied to later holders: going from the one-window,
        // one-period placeholder to 3 windows and 4 periods shifts them by 2 and 3.
        int windowOffsetUpdate = timeline.getWindowCount() - oldConcatenatedTimeline.getWindowCount();
        int periodOffsetUpdate = timeline.getPeriodCount() - oldConcatenatedTimeline.getPeriodCount();
        if (windowOffsetUpdate != 0 || periodOffsetUpdate != 0) {
            this.adjustOffsets(holder.index + 1, 0, windowOffsetUpdate, periodOffsetUpdate);
        }

        // withTimeline keeps the first period's uid the same across the swap.
        holder.timeline = oldConcatenatedTimeline.withTimeline(timeline);
        // The first non-empty timeline prepares the periods createPeriod made while the holder was
        // unprepared, at window 0's default position plus its offset into its first period.
        if (!holder.isPrepared && !timeline.isEmpty()) {
            timeline.getWindow(0, this.reusableWindow);
            long positionUs = this.reusableWindow.getPositionInFirstPeriodUs() + this.reusableWindow.getDefaultPositionUs();

            for (int i = 0; i < holder.activePeriods.size(); ++i) {
                DeferredMediaPeriod mediaPeriod = (DeferredMediaPeriod) holder.activePeriods.get(i);
                mediaPeriod.setPreparePositionUs(positionUs);
                mediaPeriod.prepare();
            }

            // From here on, createPeriod prepares this holder's periods at once.
            holder.isPrepared = true;
        }

        // Every real timeline change ends in a merged dispatch.
        this.scheduleDispatch(null);
    }

    public final void adjustOffsets(int positionIndex, int childIndexUpdate, int windowOffsetUpdate, int periodOffsetUpdate) {
        // Totals change even when no holders follow positionIndex.
        this.windowCount += windowOffsetUpdate;
        this.periodCount += periodOffsetUpdate;

        for (int i = positionIndex; i < this.orderedHolders.size(); ++i) {
            ((MediaSourceHolder) this.orderedHolders.get(i)).index += childIndexUpdate;
            ((MediaSourceHolder) this.orderedHolders.get(i)).periodOffset += windowOffsetUpdate;
            ((MediaSourceHolder) this.orderedHolders.get(i)).windowOffset += periodOffsetUpdate;
        }

    }

    @Override
    public final synchronized void prepareSourceInternal(Player caller, boolean isTopLevelSource) {
        super.prepareSourceInternal(caller, isTopLevelSource);
        // caller must be set before scheduleDispatch or dispatchTimelineUpdate run, because both
        // send through it.
        this.caller = caller;
        // With no sources, the empty timeline is published right away.
        if (this.mediaSourceHolders.isEmpty()) {
            this.dispatchTimelineUpdate();
        } else {
            // Sources added before prepare go into the shuffle order and orderedHolders now, in
            // one batch.
            this.shuffleOrder = this.shuffleOrder.cloneAndInsert(0, this.mediaSourceHolders.size());
            this.insertHolders(0, this.mediaSourceHolders);
            this.scheduleDispatch(null);
        }

    }

    @Override
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();
        // mediaSourceHolders is kept, so a later prepare inserts the same holders again, and reset
        // clears their per-preparation state.
        this.orderedHolders.clear();
        this.caller = null;
        // Cleared to match the now-empty orderedHolders.
        this.shuffleOrder = this.shuffleOrder.cloneAndClear();
        this.windowCount = 0;
        this.periodCount = 0;
    }

    @Override
    public final void onChildSourceInfoRefreshed(MediaSourceHolder mediaSourceHolder, MediaSource mediaSource, Timeline timeline, Object manifest) {
        this.updateHolderTimeline(mediaSourceHolder, timeline);
    }

    @Override
    public final MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator) {
        // Finds the holder whose offset range holds the period's windowSequenceNumber, then makes
        // that number relative to the holder.
        int holderIndex = this.findIndexByPosition(id.windowSequenceNumber);
        MediaSourceHolder holder = (MediaSourceHolder) this.orderedHolders.get(holderIndex);
        MediaPeriodId idInSource = id.copyWithWindowSequenceNumber(id.windowSequenceNumber - holder.windowOffset);
        // A DeferredMediaPeriod is returned, so a period can be requested before its child has a
        // timeline.
        DeferredMediaPeriod mediaPeriod = new DeferredMediaPeriod(holder.mediaSource, idInSource, allocator);
        this.activeMediaPeriods.put(mediaPeriod, holder);
        holder.activePeriods.add(mediaPeriod);
        // Periods of an unprepared holder are prepared later, in updateHolderTimeline.
        if (holder.isPrepared) {
            mediaPeriod.prepare();
        }

        return mediaPeriod;
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        MediaSourceHolder holder = (MediaSourceHolder) this.activeMediaPeriods.remove(mediaPeriod);
        ((DeferredMediaPeriod) mediaPeriod).releasePeriod();
        holder.activePeriods.remove(mediaPeriod);
        // The child source is released only once the holder is both removed and idle; removeHolder
        // handles the case where it was already idle when removed.
        if (holder.activePeriods.isEmpty() && holder.isRemoved) {
            this.releaseChildSource(holder);
        }

    }

    @Override
    public MediaPeriodId getMediaPeriodIdForChildMediaPeriodId(MediaSourceHolder holder, MediaPeriodId id) {
        // A child id maps back only if one of the holder's active periods has the same periodUid,
        // compared by reference; windowSequenceNumber is then shifted by windowOffset, undoing
        // createPeriod, and otherwise the result is null.
        for (int i = 0; i < holder.activePeriods.size(); ++i) {
            if (((DeferredMediaPeriod) holder.activePeriods.get(i)).id.periodUid == id.periodUid) {
                return id.copyWithWindowSequenceNumber(id.windowSequenceNumber + holder.windowOffset);
            }
        }

        return null;
    }

    @Override
    public int getWindowIndexForChildWindowIndex(MediaSourceHolder mediaSourceHolder, int windowIndex) {
        // For example, child window 0 of a holder whose periodOffset is 4 becomes window 4.
        return windowIndex + mediaSourceHolder.periodOffset;
    }

    @Override
    public final void handleMessage(int messageType, Object message) {
        Playlist.PendingMessage pendingMessage;
        // Types 0 to 4 change the playlist: each updates the shuffle order before the holders and
        // then schedules a dispatch with its completion action. Type 5 publishes the timeline, 6
        // posts completion actions, and any other type throws.
        switch (messageType) {
            case 0:
                pendingMessage = (Playlist.PendingMessage) message;
                this.shuffleOrder = this.shuffleOrder.cloneAndInsert(pendingMessage.index, 1);
                this.insertHolder(pendingMessage.index, (MediaSourceHolder) pendingMessage.payload);
                this.scheduleDispatch(pendingMessage.completionAction);
                break;
            case 1:
                pendingMessage = (Playlist.PendingMessage) message;
                this.shuffleOrder = this.shuffleOrder.cloneAndInsert(pendingMessage.index, ((Collection) pendingMessage.payload).size());
                this.insertHolders(pendingMessage.index, (Collection) pendingMessage.payload);
                this.scheduleDispatch(pendingMessage.completionAction);
                break;
            case 2:
                pendingMessage = (Playlist.PendingMessage) message;
                this.shuffleOrder = this.shuffleOrder.cloneAndRemove(pendingMessage.index);
                this.removeHolder(pendingMessage.index);
                this.scheduleDispatch(pendingMessage.completionAction);
                break;
            case 3:
                pendingMessage = (Playlist.PendingMessage) message;
                this.shuffleOrder = this.shuffleOrder.cloneAndRemove(pendingMessage.index);
                // In the shuffle order a move is a removal at the old index followed by an
                // insertion at the new one, while moveHolder moves the holder itself.
                this.shuffleOrder = this.shuffleOrder.cloneAndInsert(((Integer) pendingMessage.payload).intValue(), 1);
                this.moveHolder(pendingMessage.index, ((Integer) pendingMessage.payload).intValue());
                this.scheduleDispatch(pendingMessage.completionAction);
                break;
            case 4:
                this.shuffleOrder = this.shuffleOrder.cloneAndClear();
                this.removeAllHolders();
                // A clear carries its completion action as the message itself, not inside a
                // PendingMessage.
                this.scheduleDispatch((HandlerRunnable) message);
                break;
            case 5:
                this.dispatchTimelineUpdate();
                break;
            case 6:
                List<HandlerRunnable> pendingMessages1 = (List) message;

                // Each action is posted to the handler of the thread that created it.
                for (int i = 0; i < pendingMessages1.size(); ++i) {
                    ((HandlerRunnable) pendingMessages1.get(i)).post();
                }
                break;
            default:
                throw new IllegalStateException();
        }

    }

    /**
     * Fixed view of the holders at one moment: arrays hold each child's timeline, first indices
     * and uid, so later changes to holder fields do not alter a timeline that has already been
     * published.
     */
    public static final class ConcatenatedSnapshotTimeline extends AbstractConcatenatedTimeline {
        public final Timeline[] timelines;
        public final Object[] uids;
        public final HashMap<Object, Integer> uidToIndex;
        public final int[] firstPeriodInChildIndices;
        public final int[] firstWindowInChildIndices;
        public final int windowCount;
        public final int periodCount;

        public ConcatenatedSnapshotTimeline(Collection<MediaSourceHolder> mediaSourceHolders, int windowCount, int periodCount, ShuffleOrder shuffleOrder, boolean isAtomic) {
            super(isAtomic, shuffleOrder);
            this.windowCount = windowCount;
            this.periodCount = periodCount;
            int childCount = mediaSourceHolders.size();
            this.firstPeriodInChildIndices = new int[childCount];
            this.firstWindowInChildIndices = new int[childCount];
            this.timelines = new Timeline[childCount];
            this.uids = new Object[childCount];
            // Maps each holder's uid to its child index, for getChildIndexByChildUid.
            this.uidToIndex = new HashMap();
            int index = 0;

            for (Iterator iterator = mediaSourceHolders.iterator(); iterator.hasNext(); ++index) {
                MediaSourceHolder mediaSourceHolder = (MediaSourceHolder) iterator.next();
                this.timelines[index] = mediaSourceHolder.timeline;
                // reset and adjustOffsets keep a holder's first window index in periodOffset, its first period in windowOffset.
                this.firstPeriodInChildIndices[index] = mediaSourceHolder.windowOffset;
                this.firstWindowInChildIndices[index] = mediaSourceHolder.periodOffset;
                this.uids[index] = mediaSourceHolder.uid;
                this.uidToIndex.put(this.uids[index], index);
            }

        }

        @Override
        public int getChildIndexByPeriodIndex(int periodIndex) {
            return Util.binarySearchFloor(this.firstPeriodInChildIndices, periodIndex + 1, false, false);
        }

        @Override
        public int getChildIndexByWindowIndex(int windowIndex) {
            return Util.binarySearchFloor(this.firstWindowInChildIndices, windowIndex + 1, false, false);
        }

        @Override
        public int getChildIndexByChildUid(Object childUid) {
            Integer index = (Integer) this.uidToIndex.get(childUid);
            // -1 when the uid belongs to no child in this snapshot.
            return index == null ? -1 : index;
        }

        @Override
        public Timeline getTimelineByChildIndex(int childIndex) {
            return this.timelines[childIndex];
        }

        @Override
        public int getFirstPeriodIndexByChildIndex(int childIndex) {
            return this.firstPeriodInChildIndices[childIndex];
        }

        @Override
        public int getFirstWindowIndexByChildIndex(int childIndex) {
            return this.firstWindowInChildIndices[childIndex];
        }

        @Override
        public Object getUidByChildIndex(int childIndex) {
            return this.uids[childIndex];
        }

        @Override
        public int getWindowCount() {
            return this.windowCount;
        }

        @Override
        public int getPeriodCount() {
            return this.periodCount;
        }
    }

    /**
     * Wraps one child's timeline and reports its first period under the shared placeholderUid, so
     * that period keeps a single identity when the placeholder is replaced by the real timeline.
     */
    public static final class ConcatenatedTimeline extends ForwardingTimeline {
        public static final Object placeholderUid = new Object();
        public static final PlaceholderTimeline placeholderTimeline = new PlaceholderTimeline();
        /**
         * Shared scratch period, used only by withTimeline.
         */
        public static final Timeline.Period reusablePeriod = new Timeline.Period();
        public final Object uid;

        public ConcatenatedTimeline() {
            this((Timeline) placeholderTimeline, (Object) null);
        }

        public ConcatenatedTimeline(Timeline timeline, Object firstPeriodUid) {
            super(timeline);
            this.uid = firstPeriodUid;
        }

        public ConcatenatedTimeline withTimeline(Timeline timeline) {
            // The uid is fixed once: the first time a timeline with periods arrives, period 0's
            // uid is taken with ids set, and later timelines keep it.
            return new ConcatenatedTimeline(timeline, this.uid == null && timeline.getPeriodCount() > 0 ? timeline.getPeriod(0, reusablePeriod, true).uid : this.uid);
        }

        @Override
        public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
            this.timeline.getPeriod(periodIndex, period, setIds);
            // A period whose uid matches the stored one is reported under placeholderUid.
            if (Util.areEqual(period.uid, this.uid)) {
                period.uid = placeholderUid;
            }

            return period;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Reverse mapping: placeholderUid is looked up as the stored uid.
            return this.timeline.getIndexOfPeriod(placeholderUid.equals(uid) ? this.uid : uid);
        }

        public Timeline getTimeline() {
            return this.timeline;
        }
    }

    /**
     * Timeline with one window, one period and no uid that a holder reports before its child
     * source has given its own timeline.
     */
    public static final class PlaceholderTimeline extends Timeline {
        public PlaceholderTimeline() {
        }

        @Override
        public int getWindowCount() {
            return 1;
        }

        @Override
        public Timeline.Window getWindow(int windowIndex, Timeline.Window window, boolean setIds, long defaultPositionProjectionUs) {
            window.set((Object) null, -9223372036854775807L, -9223372036854775807L, false, true, defaultPositionProjectionUs > 0L ? -9223372036854775807L : 0L, -9223372036854775807L, 0, 0, 0L);
            return window;
        }

        @Override
        public int getPeriodCount() {
            return 1;
        }

        @Override
        public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
            period.set((Object) null, (Object) null, 0, -9223372036854775807L, 0L);
            return period;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Only a null uid, the one getPeriod sets, is found at index 0.
            return uid == null ? 0 : -1;
        }
    }

    /**
     * Payload of a change message: the target index, the data for the change and an optional
     * completion action.
     */
    public static final class PendingMessage<T> {
        public final int index;
        public final T payload;
        public final HandlerRunnable completionAction;

        public PendingMessage(int index, T payload, Runnable actionOnCompletion) {
            this.index = index;
            // Wrapping happens here, on the calling thread, so the action later runs on that
            // thread's looper.
            this.completionAction = actionOnCompletion != null ? new HandlerRunnable(actionOnCompletion) : null;
            this.payload = payload;
        }
    }

    /**
     * Pairs a runnable with a Handler for the looper of the thread that created it, or for the
     * main looper when that thread has none, so post() runs the runnable there.
     */
    public static final class HandlerRunnable {
        public final Runnable runnable;
        public final Handler handler;

        public HandlerRunnable(Runnable runnable) {
            this.runnable = runnable;
            this.handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        }

        public void post() {
            this.handler.post(this.runnable);
        }
    }

    /**
     * Per-child state: its position in orderedHolders, starting offsets, current wrapped timeline,
     * the periods it serves and whether it is prepared or removed. uid is a new object for each
     * holder, so each holder is its own child in snapshots.
     */
    public static final class MediaSourceHolder implements Comparable<MediaSourceHolder> {
        public final MediaSource mediaSource;
        public final Object uid;
        public ConcatenatedTimeline timeline;
        public List<DeferredMediaPeriod> activePeriods;
        public int index;
        public int periodOffset;
        public int windowOffset;
        public boolean isPrepared;
        public boolean isRemoved;

        public MediaSourceHolder(MediaSource mediaSource) {
            this.mediaSource = mediaSource;
            this.timeline = new ConcatenatedTimeline();
            this.activePeriods = new ArrayList();
            this.uid = new Object();
        }

        public void reset(int index, int periodIndexOffset, int windowIndexOffset) {
            this.index = index;
            this.periodOffset = periodIndexOffset;
            this.windowOffset = windowIndexOffset;
            this.isPrepared = false;
            this.isRemoved = false;
            // Clearing the periods and flags lets a holder be inserted again after release.
            this.activePeriods.clear();
        }

        @Override
        public int compareTo(MediaSourceHolder other) {
            // Ordering by windowOffset alone is what findIndexByPosition's binary search relies
            // on.
            return this.windowOffset - other.windowOffset;
        }
    }

}
