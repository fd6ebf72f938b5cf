/*
 * Holds a number as either a long or a double, with the integral flag choosing which field is
 * live, and exposes it through Number's conversions. Integral values are compared exactly as
 * longs. Any pair with a decimal is compared as doubles. equals follows compareValues, so integral
 * 3 equals decimal 3.0.
 */
package unnamed;

public final class FlexibleNumber extends Number implements Comparable {

    public long integer;
    public double decimal;
    /**
     * Chooses the live field: integer when true, decimal when false.
     */
    public boolean integral;

    public FlexibleNumber(long longNumber) {
        integer = longNumber;
        integral = true;
    }

    public static FlexibleNumber of(long longNumber) {
        return new FlexibleNumber(longNumber);
    }

    @Override
    public final byte byteValue() {
        // Narrows through int and keeps the low 8 bits, so 300 becomes 44.
        return (byte) (int) longValue();
    }

    @Override
    public final int compareTo(Object obj) {
        return compareValues((FlexibleNumber) obj);
    }

    @Override
    public final double doubleValue() {
        if (integral)
            return integer;
        else
            return decimal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FlexibleNumber)
            return compareValues((FlexibleNumber) obj) == 0;
        else
            return false;
    }

    @Override
    public final float floatValue() {
        return (float) doubleValue();
    }

    @Override
    public final int hashCode() {
        // Hashes the truncated long, so decimal 3.7 and integral 3 share a hash.
        return new Long(longValue()).hashCode();
    }

    @Override
    public final int intValue() {
        return (int) longValue();
    }

    public final boolean isDecimal() {
        return !integral;
    }

    public final boolean isIntegral() {
        return integral;
    }

    @Override
    public final long longValue() {
        // The cast truncates toward zero, so -2.9 gives -2.
        if (integral)
            return integer;
        else
            return (long) decimal;
    }

    @Override
    public final short shortValue() {
        return (short) (int) longValue();
    }

    @Override
    public final String toString() {
        if (integral)
            return Long.toString(integer);
        else
            return Double.toString(decimal);
    }

    public final int compareValues(FlexibleNumber other) {
        // Two integral values compare exactly. A mixed pair goes through double, where longs above
        // 2^53 can round.
        if (integral && other.integral)
            return (new Long(integer)).compareTo(other.integer);
        else
            return Double.compare(doubleValue(), other.doubleValue());
    }
}
