package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime annotation for a type or field that names an associated class.
 */
@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface NullSafeBinding {
    // Defaults to true when not given.
    boolean nullSafe() default true;

    // The associated class. It must always be supplied.
    Class<?> value();
}
