/*
 * A singleton (String) -> Unit whose invoke does nothing with the name.
 */
package com.belroto.meb.setting

object NameCallback : (String) -> Unit {
    override fun invoke(name: String) {
    }
}
