/*
 * Static regex helpers that get compiled patterns from PatternCache.
 */
package unnamed;

import java.util.regex.Matcher;

public final class RegexUtils {

    static {
        new RegexUtils();
    }

    public static Matcher getMatcher(String pattern, String input) {
        // A null input is rejected before any matching is attempted.
        Checks.notNull((Object) input, "Value");
        return PatternCache.getPattern(pattern).matcher(input);
    }

    public static boolean matches(String pattern, String input) {
        // Succeeds only when the pattern matches the entire input, not just a part of it.
        return getMatcher(pattern, input).matches();
    }

    private RegexUtils() {
        super();
    }

}
