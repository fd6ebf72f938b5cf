@file:JvmName("BundleTypeDataKt")

package com.belroto.meb.dataaccess.webservice.bundle.model

import java.util.Date
import unnamed.Book2

/**
 * Both clocks are passed through unchanged, so the result can compare server time against device
 * time.
 */
fun BundleTypeData.map(severDateTime:Date, localDateTime:Date) : Book2 {
    return Book2(
            bundle_type = this.bundle_type,
            expire_date = this.expire_date,
            serverDateTime = severDateTime,
            localDateTime = localDateTime
    )
}
