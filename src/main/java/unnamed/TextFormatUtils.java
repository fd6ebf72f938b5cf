package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Text in the user's language (string arrays) and numbers written for people: counts with
 * thousands separators, ids padded on the left to a fixed width.
 */
public class TextFormatUtils {

    public static String[] getStringArray(int resId) {
        return StringResources.getResources().getStringArray(resId);
    }

    /**
     * 1234567 becomes "1,234,567".
     */
    public static String formatNumber(int number) {
        return NumberFormat.getIntegerInstance(Locale.US).format(number);
    }

    public static String format(int number) {
        return formatNumber(number);
    }

    /**
     * text with pad put before it until it is length long; longer text is kept whole.
     */
    public static String padLeft(String text, int length, String pad) {
        StringBuilder padded = new StringBuilder();
        while (padded.length() + text.length() < length) {
            padded.append(pad);
        }
        return padded.append(text).toString();
    }

    public static String leftPad(String text, int length, String pad) {
        return padLeft(text, length, pad);
    }
}
