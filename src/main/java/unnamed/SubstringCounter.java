package unnamed;

/**
 * Counts how often a text occurs in another, occurrences not overlapping.
 */
public final class SubstringCounter {

    public static int countOccurrences(String text, String part) {
        int count = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + part.length())) {
            count++;
        }
        return count;
    }
}
