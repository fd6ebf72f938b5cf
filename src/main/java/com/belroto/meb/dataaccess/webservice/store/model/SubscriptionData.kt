/*
 * Nullable subscription fields, including its packages, as received before conversion to
 * BookSubscription.
 */
package com.belroto.meb.dataaccess.webservice.store.model

class SubscriptionData(
    val subs_id: Int?,
    val subs_name: String?,
    val publisher: String?,
    val adult_only: Int?,
    val packages: List<SubscriptionPackageData>?,
)
