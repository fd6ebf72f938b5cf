/*
 * Holds two string fields, code and label, plus a shared default instance created at class load.
 * The single integer-keyed dispatcher dynamicMethod supplies the FieldOrder base with new
 * instances, builders, the default instance and a lazily built parser.
 */
package unnamed;

public final class PurchaseRecord extends FieldOrder<PurchaseRecord, PurchaseRecord.PurchaseRecordBuilder> implements MessageOrBuilder {
    public static final PurchaseRecord defaultInstance;
    /**
     * Volatile so the double-checked locking in dynamicMethod publishes a fully built parser to
     * other threads.
     */
    public static volatile MessageParser<PurchaseRecord> parser;
    public int bitField;
    public String code = "";
    public String label = "";

    public final String getLabel() {
        return label;
    }

    public final String getCode() {
        return code;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // i is one-based, and the methodMap value, not i, picks the case; other values throw.
        switch (SwitchMapHolder.methodMap[i - 1]) {
            case 1:
                return new PurchaseRecord();
            case 2:
                return new PurchaseRecordBuilder(null);
            case 3:
                Object[] objects = {"", "", ""};
                return FieldOrder.newMessageInfo(defaultInstance, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                // Checked again inside the lock so concurrent first calls create one parser.
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (PurchaseRecord.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new FieldOrder.GeneratedParser<>(defaultInstance);
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static PurchaseRecord getDefaultInstance() {
        return defaultInstance;
    }

    static {
        defaultInstance = new PurchaseRecord();
        FieldOrder.registerDefaultInstance(PurchaseRecord.class, defaultInstance);
    }

    public static final class PurchaseRecordBuilder extends FieldOrder.GeneratedBuilderBase<PurchaseRecord, PurchaseRecordBuilder> implements MessageOrBuilder {
        public PurchaseRecordBuilder() {
            super(PurchaseRecord.getDefaultInstance());
        }

        /**
         * The argument is ignored; dynamicMethod passes null.
         */
        public PurchaseRecordBuilder(SwitchMapHolder switchMapHolder) {
            this();
        }
    }
}
