@file:JvmName("StoreBundleDataKt")

package com.belroto.meb.dataaccess.webservice.bundle.model

import java.util.Date
import unnamed.BundleInfo

/**
 * The arguments are positional, so this order must track the BundleInfo constructor exactly.
 */
fun StoreBundleData.map(serverDateTime:Date, localDate:Date) : BundleInfo {
    return BundleInfo(bundle_type,
        bundle_type_name,
        bundle_type_description,
        is_show_in_store,
        expire_date,
        localDate,
        serverDateTime,
        store_background_img,
        store_logo_img,
        store_mini_logo_img,
        bundle_type_item_list?.map { it.map() } ?: listOf(),
        book_count
    )
}
