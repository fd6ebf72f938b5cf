/*
 * Holds a message with enabled, visible, active, priority, nested and name fields, plus a builder
 * that writes into a held message instance. A static block creates the shared default instance and
 * registers it. dynamicMethod maps a numeric operation code through MessageSwitchMap to a case.
 * The cases create a new message or builder, return message info, the default instance, a lazily
 * created shared parser, or the initialization byte 1. Presence of a field is tracked in
 * bitField0.
 */
package unnamed;

public final class ConfigMessage extends FieldOrder<ConfigMessage, ConfigMessage.ConfigMessageBuilder> implements MessageOrBuilder {
    public static final ConfigMessage defaultInstance;
    public static volatile MessageParser<ConfigMessage> parser;
    /**
     * Bit 2 marks name as set, and hasExtra reads bit 32.
     */
    public int bitField0;
    public boolean enabled;
    public boolean visible;
    public int priority;
    public boolean active;
    public NestedConfigMessage nested;
    public String name = "";

    public static final class ConfigMessageBuilder extends FieldOrder.GeneratedBuilderBase<ConfigMessage, ConfigMessage.ConfigMessageBuilder> implements MessageOrBuilder {
        public ConfigMessageBuilder() {
            super(ConfigMessage.getDefaultInstance());
        }

        public ConfigMessageBuilder(MessageSwitchMap switchMap) {
            this();
        }

        public final ConfigMessageBuilder setName(String value) {
            // Once the builder's message has been built, copyOnWrite runs before the write and the
            // flag is cleared.
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            ConfigMessage.applyName((ConfigMessage) this.message, value);
            return this;
        }
    }

    static {
        ConfigMessage configMessage = new ConfigMessage();
        defaultInstance = configMessage;
        FieldOrder.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public ConfigMessage() {
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) defaultInstance.toBuilder();
    }

    public static ConfigMessage getDefaultInstance() {
        return defaultInstance;
    }

    public final void setName(String value) {
        // Calling getClass on a null value throws NullPointerException before the presence bit or
        // field changes.
        value.getClass();
        this.bitField0 |= 2;
        this.name = value;
    }

    public final boolean hasName() {
        return (this.bitField0 & 2) != 0;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getName() {
        return this.name;
    }

    public final NestedConfigMessage getNested() {
        NestedConfigMessage nestedConfigMessage = this.nested;
        // Never returns null; an unset nested value reads as the nested default instance.
        return nestedConfigMessage == null ? NestedConfigMessage.getDefaultInstance() : nestedConfigMessage;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean hasExtra() {
        return (this.bitField0 & 32) != 0;
    }

    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The method code is 1-based into switchMap; codes mapping outside cases 1 to 7 throw
        // UnsupportedOperationException.
        switch (MessageSwitchMap.switchMap[method - 1]) {
            case 1:
                return new ConfigMessage();
            case 2:
                return new ConfigMessageBuilder(null);
            case 3:
                Object[] objects = {"", "", "", "", "", "", ""};
                return FieldOrder.newMessageInfo(defaultInstance, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                MessageParser<ConfigMessage> messageParser = parser;
                // Double-checked locking on the volatile field creates at most one parser, even
                // when several threads race on the first call.
                if (messageParser == null) {
                    synchronized (ConfigMessage.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new FieldOrder.GeneratedParser<>(defaultInstance);
                            parser = messageParser;
                        }
                    }
                    return messageParser;
                }
                return messageParser;
            case 6:
                // Returns 1 as a byte.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void applyName(ConfigMessage configMessage, String value) {
        configMessage.setName(value);
    }
}
