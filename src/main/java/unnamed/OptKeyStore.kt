package unnamed

import java.security.KeyStore

/**
 * Keys kept for a user in the Android key store.
 */
object OptKeyStore {

    private fun keyStore(): KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    fun hasStoredKey(userName: String): Boolean = keyStore().containsAlias(userName)

    fun removeStoredKey(userName: String) = keyStore().deleteEntry(userName)
}
