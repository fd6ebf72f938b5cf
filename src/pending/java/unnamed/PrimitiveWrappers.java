/*
 * Maps each of the nine primitive classes, void included, to its wrapper class. The resulting
 * read-only map answers both primitive checks and wrapping.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PrimitiveWrappers {

  /**
   * Records the pair in both directions, one entry per map.
   */
  public static void putPair(Map<Class<?>, Class<?>> forward, Map<Class<?>, Class<?>> backward, Class<?> key, Class<?> value) {
    forward.put(key, value);
    backward.put(value, key);
  }

  public static final Map<Class<?>, Class<?>> sPrimitiveToWrapper;

  static {
    Map<Class<?>, Class<?>> primToWrap = new HashMap<Class<?>, Class<?>>(16);
    Map<Class<?>, Class<?>> wrapToPrim = new HashMap<Class<?>, Class<?>>(16);

    putPair(primToWrap, wrapToPrim, boolean.class, Boolean.class);
    putPair(primToWrap, wrapToPrim, byte.class, Byte.class);
    putPair(primToWrap, wrapToPrim, char.class, Character.class);
    putPair(primToWrap, wrapToPrim, double.class, Double.class);
    putPair(primToWrap, wrapToPrim, float.class, Float.class);
    putPair(primToWrap, wrapToPrim, int.class, Integer.class);
    putPair(primToWrap, wrapToPrim, long.class, Long.class);
    putPair(primToWrap, wrapToPrim, short.class, Short.class);
    putPair(primToWrap, wrapToPrim, void.class, Void.class);

    sPrimitiveToWrapper = Collections.unmodifiableMap(primToWrap);
    Collections.unmodifiableMap(wrapToPrim);
  }

  public static boolean isPrimitive(Type type) {
      // Takes any Type, but only the nine primitive Class objects are keys, so wrapper classes and
      // generic types give false.
      return sPrimitiveToWrapper.containsKey(type);
  }

  public static <T> Class<T> wrap(Class<T> type) {
      Map<Class<?>, Class<?>> wrappers = sPrimitiveToWrapper;
      Preconditions4.checkNotNull(type);

      Class<T> wrapped = (Class<T>) wrappers.get(type);
      // Non-primitive classes come back unchanged: wrap(int.class) gives Integer.class, while
      // wrap(String.class) gives String.class.
      return (wrapped == null) ? type : wrapped;
  }
}
