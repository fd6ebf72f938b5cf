/*
 * Final class whose constructor only checks its Field argument through
 * Preconditions4.checkNotNull.
 */
package unnamed;

import java.lang.reflect.Field;

public final class AccessibleFieldHolder {

    public AccessibleFieldHolder(Field field) {
        Preconditions4.checkNotNull(field);
    }
}
