// Stand-in for the legacy platform SHA1PRNG engine (not served): a SecureRandom engine whose output
// is fixed by its seed, built on SHA-1; AesCrypto's legacy key derivation seeds it.
package com.belroto.meb.util.obsoleted_crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandomSpi;

public class SHA1PRNG_SecureRandomImpl extends SecureRandomSpi {

    private byte[] state = new byte[0];
    private long counter;
    private byte[] block = new byte[0];
    private int used;

    private static MessageDigest sha1() {
        try {
            return MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected synchronized void engineSetSeed(byte[] seed) {
        MessageDigest digest = sha1();
        digest.update(state);
        digest.update(seed);
        state = digest.digest();
        counter = 0;
        used = block.length;
    }

    @Override
    protected synchronized void engineNextBytes(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            if (used >= block.length) {
                MessageDigest digest = sha1();
                digest.update(state);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    digest.update((byte) (counter >>> shift));
                }
                counter++;
                block = digest.digest();
                used = 0;
            }
            bytes[i] = block[used++];
        }
    }

    @Override
    protected byte[] engineGenerateSeed(int numBytes) {
        byte[] seed = new byte[numBytes];
        new java.security.SecureRandom().nextBytes(seed);
        return seed;
    }
}
