/*
 * Derives short hex keys from MD5 digests and passes them, with the caller's book and licence
 * data, to a native library that decrypts a file and returns its bytes. The constructor fixes a
 * four-digit base key from paramA, paramB and paramC. decryptContent derives a date key, a book
 * key and their combined key for each call, then decodes the native result as UTF-8.
 */
package com.belroto.meb;

import com.twmacinta.util.MD5;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;

import unnamed.GlobalVariables;

public class EpubJni {

    static {
        System.loadLibrary("epub-jni");
    }

    public String uid;
    public String deviceId;
    public String paramA;
    public String paramC;
    public String paramB;
    public String baseKey;

    public EpubJni(String uid, String deviceId, String paramA, String paramB, String paramC)
    {
        this.uid = uid;
        this.deviceId = deviceId;
        this.paramA = paramA;
        this.paramB = paramB;
        this.paramC = paramC;

        // Each MD5 hex digest gives its first 5 hex digits, at most 0xFFFFF each, so the sum is at
        // most 0x2FFFFD. Its hex string is then cut to the first 4 characters.
        baseKey = Integer.toHexString(hexAtoi(md5(paramA).substring(0, 5))
                + hexAtoi(md5(paramB).substring(0, 5))
                + hexAtoi(md5(paramC).substring(0, 5)));
        if (baseKey.length() > 4)
            baseKey = baseKey.substring(0, 4);
    }

    private int hexAtoi(String s) {
        return Integer.parseInt(s, 16);
    }

    public final String md5(String s)
    {
        // Null and empty inputs both hash as the text "null", so they give the same digest as the
        // string "null" itself.
        if (s == null || s.equals(""))
            s = "null";
        MD5 md5 = new MD5();
        try {
            md5.Update(s, null);
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return md5.asHex();
    }

    public String decryptContent(String filePath, String key, String isbn, String p_code, String contractId, int sA, int sB, int lA, int lB)
    {
        String tmp = null, d = null, m = null;
        String result = null, eA = null;
        int s = 0, e = 0;
        int dateCode = 0;
        int encTime = 0;

        GlobalVariables.logCheck("Check", "ByteOrder: " + ByteOrder.nativeOrder().toString());

        // For example, sA 12345 and sB 345 give s = 2000, and lA 10 and lB 25 give e = 15, so
        // dateCode = 20000015. e is not made absolute and can be negative.
        s = Math.abs((sA - sB) % 10000);
        e = (lB - lA) % 10000;
        dateCode = s*10000 + e;

        tmp = "date-" + Integer.toString(dateCode);
        d = md5(tmp);
        if (d.length() > 4)
            d = d.substring(0, 4);

        tmp ="meb-" + p_code + contractId + isbn;
        m = md5(tmp);
        if (m.length() > 4)
            m = m.substring(0, 4);

        // Integer average of three values of up to four hex digits each, so eA has at most four
        // hex digits.
        encTime = hexAtoi(baseKey) + hexAtoi(d) + hexAtoi(m);
        encTime = encTime / 3;
        eA = Integer.toHexString(encTime);

        // Returns null if UTF-8 decoding throws; the exception is only printed.
        try {
            byte[] decryptedContent = loadFile(filePath, uid, deviceId, key, paramA, paramB, paramC, baseKey, isbn, p_code, contractId, m, sA, sB, lA, lB, dateCode, d, eA, filePath + ".txt");
            String prefix = "get result from native ";
            GlobalVariables.logCheck("Check", prefix + decryptedContent.length + " bytes");
            result = new String(decryptedContent, "UTF-8");

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        return result;
    }

    /**
     * Implemented in the "epub-jni" library loaded by the static block. It receives every derived
     * key and filePath plus ".txt" as an output path.
     */
    public native byte[] loadFile(String filePath, String uid, String deviceId, String key, String paramA, String paramB, String paramC, String baseKey, String isbn, String pCode, String contractId, String metaKey, int sA, int sB, int lA, int lB, int dateCode, String dateKey, String encKey, String outputPath);

}
