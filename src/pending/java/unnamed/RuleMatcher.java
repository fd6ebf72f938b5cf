/*
 * Evaluates audience filter conditions against a value and returns a three-state Boolean: true or
 * false for a definite answer, or null when the value is missing or the condition is incomplete or
 * malformed. String conditions enter through matchAudience, which normalizes case and then
 * delegates to matchString. Numeric values enter through compareNumericString, compareLong or
 * compareDouble, which convert to BigDecimal and share compareDecimal. applyNegation flips a
 * result but passes null through unchanged. Subclasses supply isEnabled, isValid and getType and
 * carry public fields for a label, a kind, two bounds and two result slots.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import unnamed.NumericCondition.ComparisonType;
import unnamed.StringMatchCondition.MatchType;

public abstract class RuleMatcher {


    /**
     * Returns null for a null value, a missing or UNKNOWN match type, an IN_LIST with no entries,
     * or any other type without an expression. A null condition is rejected by
     * Preconditions.checkNotNull before anything else runs.
     */
    public static Boolean matchAudience(
            String value,
        StringMatchCondition stringMatchCondition,
            FilterLogger logger) {
        Preconditions.checkNotNull(stringMatchCondition);

        if(value == null) {
            return null;
        }
        if(!stringMatchCondition.hasMatchType() || stringMatchCondition.getMatchType() == MatchType.UNKNOWN_MATCH_TYPE
                || (stringMatchCondition.getMatchType() == MatchType.IN_LIST ?
                        stringMatchCondition.getExpressionListCount() == 0 : !stringMatchCondition.hasExpression()))
        {
            return null;
        }
        boolean matchCaseSensitive = stringMatchCondition.isCaseSensitive();
        MatchType matchType = stringMatchCondition.getMatchType();
        String audienceValue;

        // For case-insensitive matching, the expression is upper-cased with a fixed Locale.ENGLISH
        // so it matches the value, which matchString upper-cases the same way regardless of device
        // locale. Example: expression "abc" with BEGINS_WITH becomes "ABC", and value "abcdef"
        // becomes "ABCDEF", so the match succeeds. REGEXP keeps its text because the pattern is
        // compiled case-insensitively instead, and IN_LIST compares against the list.
        if(!matchCaseSensitive && matchType != MatchType.REGEXP && matchType != MatchType.IN_LIST) {
            audienceValue = stringMatchCondition.getExpression().toUpperCase(Locale.ENGLISH);
        }
        else {
            audienceValue = stringMatchCondition.getExpression();
        }
        // When there are no entries this is null, not an empty list, so matchString sees a null
        // list.
        List<String> matchTerm = stringMatchCondition.getExpressionListCount() == 0 ? null
                : stringMatchCondition.getExpressionList();

        // Each entry is upper-cased into a new unmodifiable list, and the condition's own list is
        // left unchanged.
        if(!matchCaseSensitive && matchTerm != null) {
            List<String> consolidateList = new ArrayList<>(matchTerm.size());
            for(String item : matchTerm) {
                consolidateList.add(item.toUpperCase(Locale.ENGLISH));
            }
            matchTerm = Collections.unmodifiableList(consolidateList);
        }

        // For REGEXP the expression is passed both as matchValue and as regexValue; for every
        // other type regexValue is null.
        return matchString(
                value,
                matchType,
                matchCaseSensitive,
                audienceValue,
                matchTerm,
                matchType == MatchType.REGEXP ? audienceValue : null,
                logger);
    }

    /**
     * Can be called directly with prepared inputs. It upper-cases the value itself when matching
     * is case-insensitive, but it expects matchValue and the matchList entries to be upper-cased
     * already, as matchAudience does; otherwise case-insensitive matches fail.
     */
    public static Boolean matchString(
        String value,
        MatchType matchType,
        boolean matchCaseSensitive,
        String matchValue,
        List<String> matchList,
        String regexValue,
        FilterLogger logger)
    {
        if(value == null) {
            return null;
        }
        // IN_LIST needs a non-empty list and ignores matchValue. Every other type, REGEXP
        // included, needs a non-null matchValue, even though REGEXP compiles regexValue.
        if(matchType == MatchType.IN_LIST) {
            if(matchList == null || matchList.size() == 0) {
                return null;
            }
        }
        else if(matchValue == null) {
            return null;
        }
        if(!matchCaseSensitive && matchType != MatchType.REGEXP) {
            value = value.toUpperCase(Locale.ENGLISH);
        }

        switch (matchType) {
            case REGEXP:
                Pattern pattern;
                try {
                    // The pattern is compiled on every call. A syntax error is logged when a
                    // logger is given and turns into null instead of an exception. When matching
                    // is case-insensitive, UNICODE_CASE extends case folding beyond ASCII.
                    pattern = Pattern.compile(
                            regexValue,
                            matchCaseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                }
                catch(PatternSyntaxException ex) {
                    if(logger != null) {
                        logger.warning().log(
                                "Invalid regular expression in REGEXP audience filter. expression", regexValue);
                    }
                    return null;
                }
                // matches() needs the whole value to match, so the pattern "ab" does not match
                // "abc".
                return pattern.matcher(value).matches();

            case BEGINS_WITH:
                return value.startsWith(matchValue);

            case ENDS_WITH:
                return value.endsWith(matchValue);

            case PARTIAL:
                return value.contains(matchValue);

            case EXACT:
                return value.equals(matchValue);

            // The value must equal one entry exactly; a partial overlap with an entry is not
            // enough.
            case IN_LIST:
                return matchList.contains(value);

            default: return null;
        }
    }

    /**
     * Text rejected by NumberUtils.isNumeric, or text BigDecimal cannot parse, gives null. Parsed
     * text is exact, so delta 0 makes EQUAL an exact comparison.
     */
    public static Boolean compareNumericString(String value, NumericCondition numericCondition) {
        if(!NumberUtils.isNumeric(value)) {
            return null;
        }
        try {
            return compareDecimal(new BigDecimal(value), numericCondition, 0.0D);
        }
        catch(NumberFormatException ignored) { return null; }
    }

    /**
     * Every long converts to BigDecimal exactly, so delta is 0 and EQUAL means exact equality.
     */
    public static Boolean compareLong(long value, NumericCondition numericCondition) {
        try {
            return compareDecimal(new BigDecimal(value), numericCondition, 0.0D);
        }
        catch(NumberFormatException ignored) { return null; }
    }

    /**
     * The double is converted with its full binary expansion, and Math.ulp(value) becomes the
     * delta, so EQUAL accepts values strictly within two ulps. Example: for 1.0 the ulp is 2^-52,
     * so the window is 1 ± 2^-51, ends excluded. For NaN or infinity the BigDecimal constructor
     * throws NumberFormatException, which gives null.
     */
    public static Boolean compareDouble(double value, NumericCondition numericCondition) {
        try {
            return compareDecimal(new BigDecimal(value), numericCondition, Math.ulp(value));
        }
        catch(NumberFormatException ignored) { return null; }
    }

    /**
     * Validates before comparing. The result is null for a missing or UNKNOWN comparison type, a
     * BETWEEN without both bounds, any other type without a comparison value, or a bound or value
     * that fails isNumeric or BigDecimal parsing. BETWEEN fills start and end, and the other types
     * fill value.
     */
    public static Boolean compareDecimal(
        BigDecimal decimal,
        NumericCondition numericCondition,
        double delta)
    {
        Preconditions.checkNotNull(numericCondition);

        if(!numericCondition.hasComparisonType() || numericCondition.getComparisonType()
                == ComparisonType.UNKNOWN_COMPARISON_TYPE
                || (numericCondition.getComparisonType() == ComparisonType.BETWEEN ?
                !numericCondition.hasMinValue() || !numericCondition.hasMaxValue()
                : !numericCondition.hasComparisonValue()))
        {
            return null;
        }

        BigDecimal start;
        BigDecimal end = null;
        ComparisonType conditionType = numericCondition.getComparisonType();
        BigDecimal value;

        if(numericCondition.getComparisonType() == ComparisonType.BETWEEN) {
            if(!NumberUtils.isNumeric(numericCondition.getMinValue())
                    || !NumberUtils.isNumeric(numericCondition.getMaxValue()))
            {
                return null;
            }
            try {
                start = new BigDecimal(numericCondition.getMinValue());
                end = new BigDecimal(numericCondition.getMaxValue());
                value = null;
            }
            catch(NumberFormatException exception) {
                return null;
            }
        }
        else {
            if(!NumberUtils.isNumeric(numericCondition.getComparisonValue())) {
                return null;
            }
            try {
                value = new BigDecimal(numericCondition.getComparisonValue());
                start = null;
            }
            catch(NumberFormatException exception) {
                return null;
            }
        }

        if(conditionType == ComparisonType.BETWEEN) {
            if(start == null) { return null; }
        }
        else if(value == null) { return null; }

        // BigDecimal.compareTo returns exactly -1, 0 or 1 and ignores scale. So == -1 and == 1 are
        // strict less-than and greater-than tests, and 2.0 counts as equal to 2.00.
        switch (conditionType) {
            case LESS_THAN:
                return decimal.compareTo(value) == -1;

            case GREATER_THAN:
                return decimal.compareTo(value) == 1;

            case EQUAL:
                // A nonzero delta turns EQUAL into an open window of 2*delta on each side.
                // Example: value 10 and delta 0.5 give the window (9, 11); 9 fails the first test
                // because compareTo returns 0, 10.9 passes, and 11 fails the second test.
                if(delta != 0.0D) {
                    if(decimal.compareTo(value.subtract(new BigDecimal(delta).multiply(
                        new BigDecimal(2)))) != 1)
                    {
                        return false;
                    }
                    else { return decimal.compareTo(
                        value.add(new BigDecimal(delta).multiply(new BigDecimal(2)))) == -1; }
                }
                else { return decimal.compareTo(value) == 0; }

            // Inclusive at both ends: with min 1 and max 5, both 1 and 5 match but 5.0001 does
            // not. If min is greater than max, nothing matches.
            case BETWEEN:
                return decimal.compareTo(start) != -1 && decimal.compareTo(end) != 1;

            default: return null;
        }
    }

    public abstract boolean isEnabled();

    public abstract boolean isValid();

    public abstract int getType();

    /**
     * Null stays null; otherwise the result is value XOR negated. So true with negated true gives
     * false, and false with negated true gives true.
     */
    public static Boolean applyNegation(Boolean value, boolean negated) {
        return value == null ? null : value != null &&
                value != negated;
    }

    public String label;
    public int kind;

    public Long minValue;
    public Long maxValue;

    /**
     * Boxed Booleans, so each slot can hold null as well as true or false, the same three states
     * the static methods return.
     */
    public Boolean matchResult;
    public Boolean negatedResult;

    public RuleMatcher(String label, int kind) {
        this.label = label;
        this.kind = kind;
    }
}
