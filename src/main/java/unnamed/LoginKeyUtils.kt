/*
 * Encrypts and decrypts an opt key as hex through AesCrypto, keyed by the device UUID string, and
 * URL-encodes text as UTF-8.
 */
package unnamed

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

fun encryptOptKey(username: String, userId: String, optKey: String): String {
    return AesCrypto.encryptToHex(
        GlobalVariables.getDeviceUuid(GlobalVariables.getGlobalContext()).toString(),
        username + userId + optKey
    )
}

/**
 * Falls back to the unencoded input if UTF-8 is reported unsupported.
 */
fun urlEncode(originalUrl: String) = try {
    URLEncoder.encode(originalUrl, "utf-8")
} catch (e: UnsupportedEncodingException) {
    originalUrl
}

fun decryptOptKey(encOptKey: String): String {
    val decryptedKey = AesCrypto.decryptFromHex(
        GlobalVariables.getDeviceUuid(GlobalVariables.getGlobalContext()).toString(),
        encOptKey
    )
    // Strips user name plus server id, and the !! throws when the server id is null.
    return decryptedKey.replace(GlobalVariables.getCurrentUserProfile().getUserName() + GlobalVariables.getCurrentUserProfile().getServerId()!!, "")
}
