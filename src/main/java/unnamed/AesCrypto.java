/*
 * Encrypts byte data or UTF-8 text with AES-CBC under a key derived from a password and a fresh
 * random salt, then packs the salt, the IV and the ciphertext into one length-prefixed byte array
 * that can be hex encoded. Decryption parses that layout, derives the key again from the stored
 * salt and decrypts. decryptFromHex and decryptWithFallback try a legacy scheme when that fails:
 * the password seeds a SHA1PRNG-style generator that yields a 128-bit key, and the data is
 * decrypted with a plain "AES" cipher. The nested provider and SecureRandom subclass supply that
 * generator on newer SDK levels.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

import com.belroto.meb.util.obsoleted_crypto.SHA1PRNG_SecureRandomImpl;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    /**
     * Shared provider instance that getProvider returns and that each Sha1SecureRandom is built
     * with.
     */
    public static CryptoProvider provider = new CryptoProvider();

    /**
     * Any failure, including checked exceptions, reaches the caller unchanged through sneakyThrow,
     * so this method declares none.
     */
    public static String encryptToHex(String key, String text) {
        try {
            return toHex(encrypt(key, text.getBytes("UTF-8")));
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * @return byte[] containing serialized encrypted data in the following format:
     * 32bit Integer salt length, salt, 32bit Integer IV length, IV,
     * 32bit Integer encrypted data length, encrypted data
     */
    public static byte[] encrypt(String code, byte[] data) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        // A new SecureRandom on each call supplies both the salt and the IV.
        SecureRandom random = new SecureRandom();
        byte[] encryptedData;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // Random 32-byte salt
        byte[] salt = new byte[32];
        random.nextBytes(salt);
        // Because the salt is new on each call, the same password gives a different key, and so
        // different output, for each message.
        SecretKey secret = deriveKey(salt, code);

        //Random IV
        int ivLength = cipher.getBlockSize();
        // The IV length equals the cipher block size, which is 16 bytes for AES.
        byte[] ivData = new byte[ivLength];
        random.nextBytes(ivData);
        cipher.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(ivData));
        encryptedData = cipher.doFinal(data);

        //Store values in byte-buffer
        ByteBuffer byteBuffer = ByteBuffer.allocate(12 + salt.length + ivData.length + encryptedData.length);
        // The 12 extra bytes are the three 4-byte int length prefixes; for a 5-byte input PKCS5
        // padding gives 16 ciphertext bytes, so the buffer is 12 + 32 + 16 + 16 = 76 bytes.
        byteBuffer.putInt(salt.length);
        byteBuffer.put(salt);
        byteBuffer.putInt(ivData.length);
        byteBuffer.put(ivData);
        byteBuffer.putInt(encryptedData.length);
        byteBuffer.put(encryptedData);

        // The allocated size equals the sum of everything written, so the backing array is exactly
        // filled.
        return byteBuffer.array();
    }


    /**
     * Returns "" when both the salted and the legacy decryption fail, after logging; it never
     * throws for bad input.
     */
    public static String decryptFromHex(String key, String eHex) {
        String decryptedString = "";
        Exception firstError = null;
        Exception ex = null;
        try {
            decryptedString = new String(decrypt(key, hexToBytes(eHex)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            firstError = e;
        }

        // The legacy attempt also runs when salted decryption succeeded but produced an empty
        // plaintext.
        if("".equals(decryptedString) || decryptedString.isEmpty() ) {
            try {
                // Unlike the salted path, this decodes the bytes with the platform default
                // charset.
                decryptedString = new String(decryptLegacy(key, hexToBytes(eHex)));
            }catch(Exception ex2){
                ex = ex2;
                ex.printStackTrace();
            }
        }
        if(decryptedString.isEmpty()){
            // The log records only the key length, the hex length and the two exception messages,
            // not the key or data.
            AppLogger.error("AES.decrypt fail", new Throwable("password length:"+key.length()+"encrypted length:"+eHex.length()+""
                    +(firstError==null?"":firstError.getMessage())+""
                    +(ex!=null?ex.getMessage():"")
            ));
        }
        return decryptedString;
    }

    /**
     * legacy decryption with a key generated from the password bytes
     **/
    @Deprecated
    public static byte[] decryptLegacy(String password, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The password bytes, taken in the platform default charset, become the seed of the legacy
        // key generator.
        return decryptAes(generateLegacyKey(password.getBytes()), data);
    }

    public static byte[] decrypt(String password, byte[] data) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] result;

        ByteBuffer dataBuffer = ByteBuffer.wrap(data);

        // Each length prefix needs four bytes; when fewer remain, getInt throws
        // BufferUnderflowException, and a negative length makes the array allocation throw
        // NegativeArraySizeException.
        int saltLen = dataBuffer.getInt();
        if (dataBuffer.remaining() < saltLen) {
            // InvalidParameterException is unchecked, so callers catching only the declared
            // exceptions will not see it.
            throw new InvalidParameterException("Invalid Encrypted Data");
        }
        byte[] encParam = new byte[saltLen];
        dataBuffer.get(encParam, 0, saltLen);

        if (dataBuffer.remaining() < 2) {
            throw new InvalidParameterException("Invalid Encrypted Data");
        }
        int ivLen = dataBuffer.getInt();

        if (dataBuffer.remaining() < ivLen) {
            throw new InvalidParameterException("Invalid Encrypted Data");
        }
        byte[] ivData = new byte[ivLen];
        dataBuffer.get(ivData, 0, ivLen);

        if (dataBuffer.remaining() < 2) {
            throw new InvalidParameterException("Invalid Encrypted Data");
        }
        int dataLen = dataBuffer.getInt();

        if (dataBuffer.remaining() < dataLen) {
            throw new InvalidParameterException("Invalid Encrypted Data");
        }
        byte[] encData = new byte[dataLen];
        dataBuffer.get(encData, 0, dataLen);

        // The key is derived again from the stored salt; a wrong password usually shows up as
        // BadPaddingException from doFinal.
        cipher.init(Cipher.DECRYPT_MODE, deriveKey(encParam, password), new IvParameterSpec(ivData));
        result = cipher.doFinal(encData);
        return result;

    }

    /**
     * decrypt with the derived key and, if that fails, with the legacy key <br>
     * if decryption fails for both returns null
     */
    public static byte[] decryptWithFallback(String principalKey, byte[] encrypted) {
        // Null is the failure signal: both attempts catch every Exception, so this returns null
        // rather than throwing.
        byte[] plain = null;
        try {
            plain = decrypt(principalKey, encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (plain == null) {
            try {
                plain = decryptLegacy(principalKey, encrypted);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        return plain;
    }

    /**
     * The bare "AES" transformation uses the provider's default mode and padding with no IV; the
     * key must be 16, 24 or 32 bytes, or init throws InvalidKeyException.
     */
    public static byte[] encryptAes(byte[] secretKey, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec key = new SecretKeySpec(secretKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /**
     * decryption with given key
     **/
    public static byte[] decryptAes(byte[] secretKey, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec key = new SecretKeySpec(secretKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Concatenating a byte[] logs its identity string, not its contents.
        GlobalVariables.logCheckPair("Check","encrypted: '" + encrypted +"'");
        byte[] decrypted = cipher.doFinal(encrypted);

        GlobalVariables.logCheckPair("Check","decrypted: " + decrypted + "'");
        return decrypted;
    }


    /**
     * legacy key generation from a seeded SHA1PRNG
     **/
    @Deprecated
    @SuppressLint("DeletedProvider")
    public static byte[] generateLegacyKey(byte[] salt) throws NoSuchAlgorithmException, NoSuchProviderException {
        // decryptLegacy depends on this giving the same key for the same password on each call, so
        // the generator is seeded before it produces any output.
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr;
        if (Build.VERSION.SDK_INT < 17) {
            sr = SecureRandom.getInstance("");
        } else if (Build.VERSION.SDK_INT < 23) {
            sr = SecureRandom.getInstance("", "Crypto");
        } else {
            // On SDK 23 and above the generator is the in-app Sha1SecureRandom instead of a
            // platform lookup.
            sr = new Sha1SecureRandom();
        }
        sr.setSeed(salt);
        // A 128-bit key length gives a 16-byte key.
        kgen.init(128, sr);
        byte[] aesKey = kgen.generateKey().getEncoded();
        return aesKey;
    }

    @Deprecated
    public static final class CryptoProvider extends Provider {
        /**
         * The provider name "Crypto" is the same name the SDK 17 to 22 branch passes to
         * SecureRandom.getInstance.
         */
        public CryptoProvider() {
            super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

    @Deprecated
    public final static class Sha1SecureRandom extends SecureRandom {
        public Sha1SecureRandom() {
            // Wraps the SHA1PRNG implementation together with the shared provider from
            // getProvider.
            super(new SHA1PRNG_SecureRandomImpl(), AesCrypto.getProvider());
        }
    }

    public static CryptoProvider getProvider() {
        return provider;
    }

    /**
     * derives an AES key from the password and salt
     **/
    public static SecretKey deriveKey(byte[] salt, String password) throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecretKey secretKey = null;
        // 1000 iterations and a 256-bit length give a 32-byte AES key; encryption and decryption
        // must pass the same salt to get the same key.
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, 1000, 256);
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("");
        byte[] keyBytes = secretKeyFactory.generateSecret(keySpec).getEncoded();
        secretKey = new SecretKeySpec(keyBytes, "AES");
        return secretKey;
    }

    public static byte[] hexToBytes(String str) {
        // Reads two characters per byte, so an odd trailing character is ignored: "0aF" gives one
        // byte, 0x0a.
        int len = str.length() / 2;
        byte[] buffer = new byte[len];
        for (int i = 0; i < len; i++) {
            // Parsing "FF" gives 255, and byteValue narrows it to -1; a non-hex pair throws
            // NumberFormatException.
            buffer[i] = Integer.valueOf(str.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        return buffer;
    }

    public static String toHex(byte[] buffer) {
        // Null input gives an empty string, not an exception.
        if (buffer == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            appendHex(sb, buffer[i]);
        }

        return sb.toString();
    }

    public static void appendHex(StringBuffer sb, byte b) {
        final String HEXCASES = "0123456789ABCDEF";
        // The shift sign-extends negative bytes, so the mask keeps only the high nibble: b = -1
        // gives (b >> 4) = -1, masked to 15, so the output is "FF" in uppercase.
        sb.append(HEXCASES.charAt((b >> 4) & 0x0f)).append(HEXCASES.charAt(b & 0x0f));
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
