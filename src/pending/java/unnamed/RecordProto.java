/*
 * A message with name, label, timestamp, score, ratio and a list of child records. Presence is
 * tracked as bits in flags: setters set a bit, and clear methods unset it and restore the default.
 * Builder edits its instance through the static *Of helpers. When its built flag is set, it calls
 * copyOnWrite first and then clears the flag. dynamicMethod maps an index through
 * DispatchTable.methodIndex to answer requests for a new instance, a builder, message info, the
 * default instance or the parser.
 */
package unnamed;

import java.util.List;

public final class RecordProto extends FieldOrder<RecordProto, RecordProto.Builder> implements If0 {
    public static final RecordProto defaultInstance;
    /**
     * Bits used here: 1 for name, 2 for label, 4 for timestamp, 16 for score.
     */
    public int flags;
    public String name = "";
    public String label = "";
    public long timestamp;
    public double score;
    public float ratio;
    public ProtoList<RecordProto> children = FieldOrder.emptyProtoList();

    /**
     * Volatile so the double-checked locking in dynamicMethod case 5 publishes a fully made
     * parser.
     */
    public static volatile MessageParser<RecordProto> parser;

    public RecordProto() {
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.createBuilder();
    }

    static {
        // The default instance is made and registered when the class loads, before any newBuilder
        // call can need it.
        defaultInstance = new RecordProto();
        FieldOrder.registerDefault(RecordProto.class, defaultInstance);
    }

    public static RecordProto getDefaultInstance() {
        return defaultInstance;
    }

    public static final class Builder extends FieldOrder.GeneratedBuilderBase<RecordProto, Builder> implements If0 {
        public Builder() {
            super(RecordProto.getDefaultInstance());
        }

        /**
         * Each builder setter checks built and calls copyOnWrite before editing, so the edit lands
         * on the instance as it stands after that call.
         */
        public final Builder setName(String name) {
            if (built) {
                copyOnWrite();
                built = false;
            }
            RecordProto.setNameOf((RecordProto) instance, name);
            return this;
        }

        public final Builder setLabel(String label) {
            if (built) {
                copyOnWrite();
                built = false;
            }
            RecordProto.setLabelOf((RecordProto) instance, label);
            return this;
        }

        public final Builder setTimestamp(long timestamp) {
            if (built) {
                copyOnWrite();
                built = false;
            }
            RecordProto.setTimestampOf((RecordProto) instance, timestamp);
            return this;
        }

        /**
         * The argument is ignored. dynamicMethod case 2 calls this with null.
         */
        public Builder(DispatchTable table) {
            this();
        }

        public final Builder clearLabel() {
            if (built) {
                copyOnWrite();
                built = false;
            }
            RecordProto.clearLabelOf((RecordProto) instance);
            return this;
        }

        public final Builder setScore(double score) {
            if (built) {
                copyOnWrite();
                built = false;
            }
            RecordProto.setScoreOf((RecordProto) instance, score);
            return this;
        }

        public final Builder clearTimestamp() {
            if (built) {
                copyOnWrite();
                built = false;
            }
            RecordProto.clearTimestampOf((RecordProto) instance);
            return this;
        }

        public final Builder clearScore() {
            if (built) {
                copyOnWrite();
                built = false;
            }
            RecordProto.clearScoreOf((RecordProto) instance);
            return this;
        }
    }

    public final String getName() {
        return name;
    }

    public final boolean hasLabel() {
        return (flags & 2) != 0;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean hasTimestamp() {
        return (flags & 4) != 0;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean hasScore() {
        return (flags & 16) != 0;
    }

    public final double getScore() {
        return score;
    }

    public final List<RecordProto> getChildrenList() {
        return children;
    }

    public final int getChildrenCount() {
        return children.size();
    }

    public final void setName(String name) {
        // Throws NullPointerException on null before flags changes, so the bit and the field stay
        // in step.
        name.getClass();
        this.flags |= 1;
        this.name = name;
    }

    public final void clearLabel() {
        // -3 is ~2, so only the label bit is cleared. For example, flags 7 becomes 5.
        this.flags &= -3;
        // The label is reset to the default instance's label rather than to a literal.
        this.label = defaultInstance.label;
    }

    public final void setLabel(String label) {
        label.getClass();
        this.flags |= 2;
        this.label = label;
    }

    public final void clearTimestamp() {
        // -5 is ~4, so only the timestamp bit goes.
        this.flags &= -5;
        this.timestamp = 0L;
    }

    public final void setTimestamp(long time) {
        this.flags |= 4;
        this.timestamp = time;
    }

    public final void clearScore() {
        // -17 is ~16, so only the score bit goes.
        this.flags &= -17;
        this.score = 0.0;
    }

    public final void setScore(double score) {
        this.flags |= 16;
        this.score = score;
    }

    public final boolean hasName() {
        return (flags & 1) != 0;
    }

    /**
     * These static helpers are the entry points Builder uses to change its instance.
     */
    public static void clearScoreOf(RecordProto record) {
        record.clearScore();
    }

    public static void setNameOf(RecordProto record, String name) {
        record.setName(name);
    }

    public static void setLabelOf(RecordProto record, String label) {
        record.setLabel(label);
    }

    public static void clearTimestampOf(RecordProto record) {
        record.clearTimestamp();
    }

    public static void clearLabelOf(RecordProto record) {
        record.clearLabel();
    }

    public static void setTimestampOf(RecordProto record, long timestamp) {
        record.setTimestamp(timestamp);
    }

    public static void setScoreOf(RecordProto record, double score) {
        record.setScore(score);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The method number is one-based here, so method 0 would index -1 and throw.
        switch (DispatchTable.methodIndex[method - 1]) {
            case 1:
                return new RecordProto();
            case 2:
                return new Builder(null);
            case 3: {
                // The local array shadows the field, which is why the next line names
                // RecordProto.defaultInstance explicitly.
                Object[] defaultInstance = new Object[]{"", "", "", "", "", "", "", RecordProto.class};
                return FieldOrder.buildMessageInfo(RecordProto.defaultInstance, "", defaultInstance);
            }
            case 4:
                return defaultInstance;
            case 5: {
                // Reads the volatile field once, and locks only when it is still null. The second
                // read inside the lock stops two threads from each creating a parser.
                MessageParser<RecordProto> parser = RecordProto.parser;
                if (parser == null) {
                    synchronized (RecordProto.class) {
                        parser = RecordProto.parser;
                        if (parser == null) {
                            parser = new FieldOrder.GeneratedParser<>(defaultInstance);
                            RecordProto.parser = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                // Any index the table maps outside 1 to 7 is rejected.
                throw new UnsupportedOperationException();
        }
    }
}
