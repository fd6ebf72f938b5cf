/*
 * Message type with a repeated BatchItem list, a label, start and end times and a priority, plus a
 * builder that edits a wrapped instance. Presence of the scalar fields is kept in bitField: bit 1
 * for label, 2 for start time, 4 for end time and 8 for priority. Every builder setter follows one
 * pattern: if the instance was built, copyOnWrite runs and isBuilt is cleared before the change,
 * then a static helper calls the matching instance method. dynamicMethod answers the base class by
 * opcode, and the static block registers the default instance at class load.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class RecordBatch extends FieldOrder<RecordBatch, RecordBatch.RecordBatchBuilder>
        implements MessageOrBuilder {
    public static final RecordBatch DEFAULT_INSTANCE = new RecordBatch();
    /**
     * Created lazily by dynamicMethod; it is volatile so the double-checked lock there publishes a
     * fully built parser.
     */
    public static volatile MessageParser<RecordBatch> parser;
    public int bitField;
    /**
     * Starts as emptyProtobufList(); ensureItemsMutable swaps in FieldOrder.mutableCopy(items)
     * before the first change.
     */
    public ProtoList<BatchItem> items = emptyProtobufList();
    public String label = "";
    public long startTime;
    public long endTime;
    public int priority;

    public static RecordBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class RecordBatchBuilder
            extends FieldOrder.GeneratedBuilderBase<RecordBatch, RecordBatchBuilder>
            implements MessageOrBuilder {

        public RecordBatchBuilder() {
            super(RecordBatch.getDefaultInstance());
        }

        public final RecordBatchBuilder setItem(int i, BatchItem item) {
            // Once the instance is built, copyOnWrite runs before the first change; clearing
            // isBuilt lets later setters skip that step.
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            RecordBatch.setItemIn((RecordBatch) this.instance, i, item);
            return this;
        }

        public final BatchItem getItem(int i) {
            return ((RecordBatch) this.instance).getItem(i);
        }

        public final RecordBatchBuilder setEndTime(long j) {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            RecordBatch.applyEndTime((RecordBatch) this.instance, j);
            return this;
        }

        /**
         * The item builder is built at call time and the resulting item is stored at index i.
         */
        public final RecordBatchBuilder setItemFromBuilder(int i, BatchItem.Builder itemBuilder) {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            RecordBatch.setItemIn((RecordBatch) this.instance, i, (BatchItem) ((FieldOrder) itemBuilder.build()));
            return this;
        }

        public final RecordBatchBuilder addItem(BatchItem item) {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            RecordBatch.addItemTo((RecordBatch) this.instance, item);
            return this;
        }

        public final RecordBatchBuilder addAllItems(Iterable<? extends BatchItem> iterable) {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            RecordBatch.addAllItemsTo((RecordBatch) this.instance, iterable);
            return this;
        }

        public final RecordBatchBuilder addItemFromBuilder(BatchItem.Builder itemBuilder) {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            RecordBatch.addItemTo((RecordBatch) this.instance, (BatchItem) ((FieldOrder) itemBuilder.build()));
            return this;
        }

        public final RecordBatchBuilder removeItem(int i) {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            RecordBatch.removeItemFrom((RecordBatch) this.instance, i);
            return this;
        }

        public final RecordBatchBuilder clearItems() {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            RecordBatch.clearItemsOf((RecordBatch) this.instance);
            return this;
        }

        public final RecordBatchBuilder setLabel(String str) {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            RecordBatch.setLabelOf((RecordBatch) this.instance, str);
            return this;
        }

        public final RecordBatchBuilder setStartTime(long j) {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            RecordBatch.setStartTimeOf((RecordBatch) this.instance, j);
            return this;
        }

        public final String getLabel() {
            return ((RecordBatch) this.instance).getLabel();
        }

        public final long getStartTime() {
            return ((RecordBatch) this.instance).getStartTime();
        }

        public final long getEndTime() {
            return ((RecordBatch) this.instance).getEndTime();
        }

        public final List<BatchItem> getItemsList() {
            // Wrapped unmodifiable so that edits go through the builder setters, which apply
            // copyOnWrite.
            return Collections.unmodifiableList(((RecordBatch) this.instance).getItemsList());
        }

        public final int getItemCount() {
            return ((RecordBatch) this.instance).getItemCount();
        }

        /**
         * Ignores its argument; dynamicMethod calls it with null to create a builder.
         */
        public RecordBatchBuilder(MethodSwitchMap switchMap) {
            this();
        }
    }

    public static RecordBatchBuilder newBuilder() {
        // Returns a fresh builder on each call, started from the shared default instance.
        return (RecordBatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void ensureItemsMutable() {
        // Runs before every set, add or remove, so a list that is not modifiable is never changed
        // in place.
        if (!this.items.isModifiable()) {
            this.items = FieldOrder.mutableCopy(this.items);
        }
    }

    public final void setItem(int i, BatchItem item) {
        // getClass() throws NullPointerException for a null item before the list is touched.
        item.getClass();
        ensureItemsMutable();
        this.items.set(i, item);
    }

    public final BatchItem getItem(int i) {
        return this.items.get(i);
    }

    public final void setEndTime(long j) {
        // Sets presence bit 4 even when j is 0, so hasEndTime is true after any call.
        this.bitField |= 4;
        this.endTime = j;
    }

    public final void addItem(BatchItem item) {
        item.getClass();
        ensureItemsMutable();
        this.items.add(item);
    }

    public final void addAllItems(Iterable<? extends BatchItem> iterable) {
        ensureItemsMutable();
        MessageBase.addAll(iterable, this.items);
    }

    public final void removeItem(int i) {
        ensureItemsMutable();
        this.items.remove(i);
    }

    public final void clearItems() {
        // Replaces the list reference instead of clearing the old list, so a list obtained earlier
        // from getItemsList keeps its contents.
        this.items = emptyProtobufList();
    }

    public final void setLabel(String str) {
        // A null label throws NullPointerException before bit 1 is set.
        str.getClass();
        this.bitField |= 1;
        this.label = str;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setStartTime(long j) {
        this.bitField |= 2;
        this.startTime = j;
    }

    public final boolean hasStartTime() {
        // Tests presence bit 2, so a start time of 0 that was set explicitly still counts as
        // present.
        return (this.bitField & 2) != 0;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final boolean hasEndTime() {
        return (this.bitField & 4) != 0;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final List<BatchItem> getItemsList() {
        // Returns the live list with no wrapper; the builder adds the unmodifiable wrapper.
        return this.items;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final boolean hasPriority() {
        // Bit 8 marks priority; the setters in this class set only bits 1, 2 and 4.
        return (this.bitField & 8) != 0;
    }

    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final Object dynamicMethod(int opcode, Object arg0, Object arg1) {
        // The opcode is mapped through MethodSwitchMap.cases before dispatch, so the case numbers
        // are values from that table, not raw opcodes.
        switch (MethodSwitchMap.cases[opcode - 1]) {
            case 1:
                return new RecordBatch();
            case 2:
                return new RecordBatchBuilder(null);
            case 3:
                Object[] objArr = {"", "", BatchItem.class, "", "", "", ""};
                return FieldOrder.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser<RecordBatch> messageParser = parser;
                // Double-checked locking: the unlocked read skips the lock once a parser exists,
                // and the second read under the class lock stops two threads from both creating
                // one.
                if (messageParser == null) {
                    synchronized (RecordBatch.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new FieldOrder.GeneratedParser<>(DEFAULT_INSTANCE);
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                // Any other mapped value throws UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Static entry points used by the builder; each forwards to the instance method for the same
     * action.
     */
    public static void setItemIn(RecordBatch RecordBatch, int i, BatchItem item) {
        RecordBatch.setItem(i, item);
    }

    public static void applyEndTime(RecordBatch RecordBatch, long j) {
        RecordBatch.setEndTime(j);
    }

    public static void addItemTo(RecordBatch RecordBatch, BatchItem item) {
        RecordBatch.addItem(item);
    }

    public static void addAllItemsTo(RecordBatch RecordBatch, Iterable iterable) {
        RecordBatch.addAllItems(iterable);
    }

    public static void removeItemFrom(RecordBatch RecordBatch, int i) {
        RecordBatch.removeItem(i);
    }

    public static void clearItemsOf(RecordBatch RecordBatch) {
        RecordBatch.clearItems();
    }

    public static void setLabelOf(RecordBatch RecordBatch, String str) {
        RecordBatch.setLabel(str);
    }

    public static void setStartTimeOf(RecordBatch RecordBatch, long j) {
        RecordBatch.setStartTime(j);
    }

    static {
        // Registers DEFAULT_INSTANCE with FieldOrder at class load, after the static field above
        // has been initialized.
        FieldOrder.registerDefaultInstance(RecordBatch.class, DEFAULT_INSTANCE);
    }
}
