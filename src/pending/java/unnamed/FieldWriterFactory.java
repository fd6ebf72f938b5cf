/*
 * Keeps two FieldWriter2 instances: LITE, always a FieldWriterImpl, and FULL, created by
 * reflection and null when that fails. getFullOrThrow turns a null FULL into an
 * IllegalStateException.
 */
package unnamed;

public final class FieldWriterFactory {

    public static final FieldWriter2<?> LITE = new FieldWriterImpl();
    /**
     * Computed once during class initialization, and being final, it never changes afterward.
     */
    public static final FieldWriter2<?> FULL = loadFull();

    public static FieldWriter2<?> getLite() {
        return LITE;
    }

    public static FieldWriter2<?> getFullOrThrow() {
        if (FULL != null) {
            return FULL;
        }
        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }

    // Returns null when the full runtime class is not available.
    public static FieldWriter2<?> loadFull() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            return (FieldWriter2<?>) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
