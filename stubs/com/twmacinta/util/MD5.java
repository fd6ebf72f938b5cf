// Stand-in for Fast MD5 (com.twmacinta.util.MD5, not served): the same digest through the JDK's
// MessageDigest.
package com.twmacinta.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    private final MessageDigest digest;
    private byte[] result;

    public MD5() {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void Update(byte[] buffer) {
        result = null;
        digest.update(buffer);
    }

    public void Update(String s) {
        Update(s.getBytes());
    }

    public void Update(String s, String charsetName) throws UnsupportedEncodingException {
        Update(charsetName == null ? s.getBytes() : s.getBytes(charsetName));
    }

    public byte[] Final() {
        if (result == null) {
            result = digest.digest();
        }
        return result;
    }

    public String asHex() {
        StringBuilder sb = new StringBuilder();
        for (byte b : Final()) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
