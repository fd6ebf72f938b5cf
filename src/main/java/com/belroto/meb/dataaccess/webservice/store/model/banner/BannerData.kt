/*
 * Describes one banner entry: every field is a required String except is_require_token, which may
 * be null.
 */
package com.belroto.meb.dataaccess.webservice.store.model.banner

data class BannerData(
        val path: String,
        val action: String,
        val desc: String,
        val name: String,
        val thumbnail_path: String,
        val display_name: String,
        val is_require_token: Boolean?)
