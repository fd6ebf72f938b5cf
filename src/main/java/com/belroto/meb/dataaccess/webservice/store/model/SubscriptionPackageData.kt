/*
 * Nullable fields of one subscription package as received; toBusinessModel substitutes defaults
 * and does not copy article_code into BookSubscriptionPackage.
 */
package com.belroto.meb.dataaccess.webservice.store.model

class SubscriptionPackageData(
    val subs_package_id: Int?,
    val subs_issue_num: Int?,
    val subs_package_name: String?,
    val subs_price_baht: Double?,
    val subs_price_dollar: Double?,
    val subs_price_full: Double?,
    val auto_renew: Int?,
    val subs_time: String?,
    val subs_price_t1c: Double?,
    val article_code: String?,
)
