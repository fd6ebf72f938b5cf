package unnamed;

import java.lang.reflect.Field;

/** Translates a {@link Field} to a name. */
public interface FieldNameTranslator {
    /**
     * The name is derived from the Field alone, with no other context.
     */
    String translateName(Field field);
}
