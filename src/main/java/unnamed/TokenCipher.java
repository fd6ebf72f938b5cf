package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The login token as stored in users.enc_token: encrypted with a key made from this device's UUID,
 * so a copied database does not log in on another device.
 */
public final class TokenCipher {

    private TokenCipher() {
    }

    private static byte[] deviceKey() {
        return GlobalVariables.md5Bytes(GlobalVariables.getDeviceUuid(GlobalVariables.getAppContext()).toString());
    }

    public static String encrypt(String token) {
        try {
            return encodeToken(token);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The token, or null when the stored value does not decrypt on this device.
     */
    public static String decrypt(String encToken, String userName) {
        try {
            String token = decodeUserToken(encToken);
            return token.isEmpty() ? null : token;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decodeUserToken(String encToken) throws Exception {
        return new String(AesCrypto.decryptAes(deviceKey(), AesCrypto.hexToBytes(encToken)), StandardCharsets.UTF_8);
    }

    public static String encodeToken(String token) throws Exception {
        return AesCrypto.toHex(AesCrypto.encryptAes(deviceKey(), token.getBytes(StandardCharsets.UTF_8)));
    }
}
