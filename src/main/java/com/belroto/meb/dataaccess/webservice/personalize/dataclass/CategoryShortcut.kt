/*
 * Holds one category shortcut mapped by Gson from JSON, with a display label derived from its two
 * name fields.
 */
package com.belroto.meb.dataaccess.webservice.personalize.dataclass

import com.google.gson.annotations.SerializedName

data class CategoryShortcut(
    @SerializedName("target_id")
    val targetId: Int = 0,

    @SerializedName("color")
    var color: String? = "b0d237",

    @SerializedName("enable")
    val enable: Boolean = true,

    @SerializedName("name")
    private var name: String? = null,

    @SerializedName("shortname")
    val shortName: String? = null
) {
    /**
     * Uses shortName, else name, else an empty string; an empty but non-null shortName still wins
     * over name.
     */
    val shortCutName: String
        get() = shortName ?: name ?: ""
}
