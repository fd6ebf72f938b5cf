package unnamed;

/**
 * Maps enum ordinals to fixed case numbers used to switch over ValueType and CollectionType. Each
 * store catches NoSuchFieldError, so a constant missing from the runtime enum leaves its slot at
 * 0.
 */
public final class FieldTypeSwitchMaps {
    /**
     * Sized to the enum's value count; ordinals not assigned below stay 0, which no case number
     * matches.
     */
    public static final int[] $SwitchMap$unnamed$ValueType = new int[ValueType.values().length];
    public static final int[] $SwitchMap$unnamed$CollectionType;

    static {
        try {
            $SwitchMap$unnamed$ValueType[ValueType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$ValueType[ValueType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored2) {
        }
        try {
            $SwitchMap$unnamed$ValueType[ValueType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored3) {
        }
        // Assigned inside the static block, after the ValueType entries.
        $SwitchMap$unnamed$CollectionType = new int[CollectionType.values().length];
        try {
            $SwitchMap$unnamed$CollectionType[CollectionType.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored4) {
        }
        try {
            $SwitchMap$unnamed$CollectionType[CollectionType.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored5) {
        }
        try {
            $SwitchMap$unnamed$CollectionType[CollectionType.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored6) {
        }
    }
}
