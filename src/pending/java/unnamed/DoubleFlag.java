/*
 * Flag value holder whose getValue turns a stored value into a Double, logging an error and
 * returning null when it cannot.
 */
package unnamed;

import android.util.Log;

public final class DoubleFlag extends FlagValueHolder {
    public DoubleFlag(final FlagDefinitionBuilder flagDefinitionBuilder, final String s, final Double n) {
        super(flagDefinitionBuilder, s, n, null);
    }

    @Override
    public final Object getValue(final Object o) {
        return this.coerceToDouble(o);
    }

    public final Double coerceToDouble(final Object o) {
        if (o instanceof Double) {
            return (Double) o;
        }
        // A Float widens exactly; other numeric types such as Integer or Long match no branch and
        // fall through to the error path.
        if (o instanceof Float) {
            return ((Float) o).doubleValue();
        }
        if (o instanceof String) {
            try {
                return Double.parseDouble((String) o);
            } catch (NumberFormatException ex) {
                // 파싱에 실패하면 아래에서 오류를 기록한다.
            }
        }
        final String name = super.getName();
        String value2 = String.valueOf(o);
        // The capacity is both lengths plus 27, the length of the fixed text; a name "a" and value
        // "x" give 29.
        StringBuilder sb = new StringBuilder((String.valueOf(name).length() + 27) + String.valueOf(value2).length());
        sb.append("Invalid double value for ");
        sb.append(name);
        sb.append(": ");
        sb.append(value2);
        value2 = sb.toString();
        Log.e("PhenotypeFlag", value2);
        return null;
    }
}
