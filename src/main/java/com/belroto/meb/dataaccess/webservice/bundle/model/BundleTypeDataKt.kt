/*
 * Turns a BundleTypeData into a BundleInfo, passing its type, expiry date and the two supplied
 * timestamps positionally.
 */
@file:JvmName("BundleTypeDataKt")

package com.belroto.meb.dataaccess.webservice.bundle.model

import java.util.Date
import unnamed.BundleInfo

fun BundleTypeData.map(severDateTime:Date, localDateTime:Date) : BundleInfo {
    return BundleInfo(
            this.bundle_type,
            this.expire_date,
            severDateTime,
            localDateTime
    )
}
