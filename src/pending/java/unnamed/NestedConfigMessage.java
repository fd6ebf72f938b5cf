/*
 * Lite message holding an enabled flag, a header condition, a body condition and a string label,
 * each with its own presence bit in bitField0. Getters for the object fields fall back to that
 * type's default instance when unset, and the label starts as the empty string. dynamicMethod is
 * the single dispatch point, keyed through MessageSwitchMap, for new instances, builders, message
 * info, the default instance and a parser that is built once on first use. ConfigEntryBuilder
 * changes the message it wraps and calls copyOnWrite first when that message has already been
 * built.
 */
package unnamed;

public final class NestedConfigMessage extends FieldOrder<NestedConfigMessage, NestedConfigMessage.ConfigEntryBuilder>  implements MessageOrBuilder {

    public NestedConfigMessage() {
        label = "";
    }

    /**
     * Presence bits: 1 enabled, 2 header, 4 body, 8 label. Of the code here, only setLabel sets a
     * bit.
     */
    public int bitField0;
    public boolean enabled;
    public StringMatchCondition header;
    public NumericCondition body;
    public String label;

    public final boolean hasEnabled() {
        return (bitField0 & 1) != 0;
    }
    public final boolean isEnabled() {
        return enabled;
    }
    public final boolean hasHeader() {
        return (bitField0 & 2) != 0;
    }
    public final StringMatchCondition getHeader() {
        StringMatchCondition header = this.header;
        return header == null ? StringMatchCondition.getDefaultInstance() : header;
    }
    public final boolean hasBody() {
        return (bitField0 & 4) != 0;
    }
    public final NumericCondition getBody() {
        NumericCondition body = this.body;
        return body == null ? NumericCondition.getDefaultInstance() : body;
    }
    public final boolean hasLabel() {
        return (bitField0 & 8) != 0;
    }
    public final String getLabel() {
        return label;
    }
    
    @Override
    public final Object dynamicMethod(int i, Object object, Object object2) {
        // i is 1-based and is mapped through MessageSwitchMap.ordinalMap, so the case numbers are
        // the mapped values rather than i itself; any value without a case reaches the exception.
        switch (MessageSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new NestedConfigMessage();
            case 2:
                return new ConfigEntryBuilder();
            case 3:
                Object[] objects = new Object[]{"", "", "", "", ""};
                return FieldOrder.newMessageInfo(defaultInstance, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                MessageParser messageParser = parser;
                // Double-checked lazy creation: parser is volatile, and the second read inside the
                // lock stops two threads from each installing their own parser.
                if (messageParser == null) {
                    synchronized (NestedConfigMessage.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new FieldOrder.GeneratedParser<NestedConfigMessage>(defaultInstance);
                            parser = messageParser;
                        }
                        return messageParser;
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }
    public static final NestedConfigMessage defaultInstance;
    public static volatile MessageParser<NestedConfigMessage> parser;
    public static NestedConfigMessage getInstance() {
        return defaultInstance;
    }
    public static NestedConfigMessage getDefaultInstance() {
        return defaultInstance;
    }
    static {
        // Created and registered once when the class loads, so getInstance and getDefaultInstance
        // return the same object from then on.
        defaultInstance = new NestedConfigMessage();
        FieldOrder.registerDefaultInstance(NestedConfigMessage.class, defaultInstance);
    }

	public static void setLabelOf(NestedConfigMessage nestedConfigMessage, String string) {
		nestedConfigMessage.setLabel(string);
	}

	public final void setLabel(String string) {
		// getClass() throws NullPointerException on a null argument before any field changes, so a
		// null label never sets bit 8.
		string.getClass();
		bitField0 |= 8;
		label = string;
	}

	public static final class ConfigEntryBuilder extends FieldOrder.GeneratedBuilderBase<NestedConfigMessage,ConfigEntryBuilder> implements MessageOrBuilder {
		public ConfigEntryBuilder() {
			super(NestedConfigMessage.getDefaultInstance());
		}
		
		public final ConfigEntryBuilder setLabel(String string) {
			// When the wrapped message was already built, copyOnWrite runs before the write, and
			// the flag is cleared so later setters skip that step.
			if (isBuilt) {
				copyOnWrite();
				isBuilt = false;
			}
			NestedConfigMessage.setLabelOf((NestedConfigMessage) instance, string);
			return this;
		}
	}
}
