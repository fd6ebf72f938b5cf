/*
 * Builds hex MD5 digests and mixes two 32-character hex strings. md5Of and md5 pass a string to
 * the MD5 library and return its hex form. mixKeys walks both inputs position by position. Each
 * digit of packageKey decides whether the matching character of packageEnc goes through
 * nextHexChar or is only uppercased.
 */
package unnamed;

import com.twmacinta.util.MD5;

import java.io.UnsupportedEncodingException;

public class HashUtils {

    public static String md5Of(String prefix, String suffix, String hostId, boolean sandbox, String apiKey) {
        // The flag is written as 1 or 0, so md5Of("a","b","h",true,"k") hashes "abh1k".
        String key = prefix + suffix + hostId + Integer.toString(sandbox ? 1 : 0) + apiKey;
        MD5 md5 = new MD5();
        try {
            md5.Update(key, null);
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is only printed; asHex still runs and its result is returned.
            e.printStackTrace();
        }
        return md5.asHex();
    }

    public static String mixKeys(String packageEnc, String packageKey) {
        StringBuilder rtn = new StringBuilder();
        // Exactly 32 positions are read, so both strings need at least 32 characters or charAt
        // throws.
        for (int i = 0; i < 32; i++) {
            // For digit 0, ceil(value/16) is 0; for digits 1 through 15 it is 1 (7/16 rounds up to
            // 1). A non-hex character gives -1, which also rounds to 0, so toShift is only ever 0
            // or 1.
            int toShift = (int) Math.ceil(hexDigitValue(packageKey.charAt(i)) / 16d);
            char toConvert = packageEnc.charAt(i);
            for (int j = 0; j < toShift; j++) {
                toConvert = nextHexChar(toConvert);
            }
            // Unshifted letters are still uppercased: key '0' with 'b' gives 'B'.
            if (toShift == 0 && Character.isLowerCase(toConvert)) {
                toConvert = Character.toUpperCase(toConvert);
            }
            rtn.append(toConvert);
        }
        return rtn.toString();
    }

    public static String md5(String key) {
        MD5 md5 = new MD5();
        try {
            md5.Update(key, null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return md5.asHex();
    }

    /**
     * Returns -1 for any character that is not a hex digit.
     */
    public static int hexDigitValue(char c) {
        return Character.digit(c, 16);
    }

    /**
     * Maps each hex digit through a fixed table. Lowercase a to f map the same as their uppercase
     * forms, and any other character becomes '0'.
     */
    public static char nextHexChar(char c) {
        switch (c) {
            case '0':
                return '0';
            case '1':
                return '2';
            case '2':
                return '4';
            case '3':
                return '6';
            case '4':
                return '8';
            case '5':
                return 'A';
            case '6':
                return 'C';
            case '7':
                return 'E';
            case '8':
                return '1';
            case '9':
                return '3';
            case 'A':
                return '5';
            case 'B':
                return '7';
            case 'C':
                return '9';
            case 'D':
                return 'B';
            case 'E':
                return 'D';
            case 'F':
                return 'F';
        }
        switch (c) {
            case 'a':
                return '5';
            case 'b':
                return '7';
            case 'c':
                return '9';
            case 'd':
                return 'B';
            case 'e':
                return 'D';
            case 'f':
                return 'F';
            default:
                return '0';
        }
    }
}
