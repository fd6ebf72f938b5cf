/*
 * Tracks the cache version for one condition. Gson maps the condition from "condition_name". The
 * version starts at "-2", resetCacheVersion restores that value, and updateVersion ignores null.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import com.google.gson.annotations.SerializedName

data class ConditionCacheWithVersionModel(
    @SerializedName(value = "condition_name")
    val condition: String,
    var version: String = "-2"
) {
    fun resetCacheVersion() {
        version = "-2"
    }
    fun updateVersion(version: String?) {
        version?.let {
            this.version = version
        }
    }
}
