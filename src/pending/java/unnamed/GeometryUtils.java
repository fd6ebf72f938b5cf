package unnamed;

/**
 * Small set of math and geometry helpers.
 */
public final class GeometryUtils {

  /** Simple Euclidean distance helper. */
  public static float distance(float x1, float y1, float x2, float y2) {
    return (float) Math.hypot(x2 - x1, y2 - y1);
  }

  /**
   * Returns the distance from a point to the corner of a rect that's furthest from it.
   */
  public static float maxCornerDistance(
      float px, float py,
      float left, float top,
      float right, float bottom) {
    // The corners are checked in the order top-left, top-right, bottom-right, bottom-left.
    float tl = distance(px, py, left, top);
    float tr = distance(px, py, right, top);
    float br = distance(px, py, right, bottom);
    float bl = distance(px, py, left, bottom);
    return maxOfFour(tl, tr, br, bl);
  }

  /**
   * On ties the later argument wins, because the comparisons are strict; for example (2, 2, 1, 1)
   * returns b. With a NaN argument the result can depend on argument order.
   */
  public static float maxOfFour(float a, float b, float c, float d) {
    if (a > b && a > c && a > d) {
      return a;
    }
    if (b > c && b > d) {
      return b;
    }
    if (c > d) {
      return c;
    }
    return d;
  }

  /**
   * Checks whether a + range reaches at least b.
   */
  public static boolean isWithinRange(float a, float b, float range) {
    // The check is inclusive: a=1, b=3, range=2 gives true.
    return (a + range) >= b;
  }

  /**
   * Linearly interpolates between two values:
   * t = 0 gives a, t = 1 gives b.
   */
  public static float lerp(float a, float b, float t) {
    // t outside 0 to 1 extrapolates. For example a=0, b=10, t=1.5 gives 15.
    return a * (1f - t) + b * t;
  }

}
