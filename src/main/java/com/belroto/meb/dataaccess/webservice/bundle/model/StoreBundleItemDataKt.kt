/*
 * Turns a StoreBundleItemData into a BundleItem with named arguments, so argument order is free;
 * StoreBundleData.map applies it to each item.
 */
@file:JvmName("StoreBundleItemDataKt")

package com.belroto.meb.dataaccess.webservice.bundle.model

import unnamed.BundleItem

fun StoreBundleItemData.map() : BundleItem
{
    return BundleItem(
        id = this.bundle_type_item_id,
        name = this.bundle_type_item_name,
        extend_period = this.bundle_extend_period,
        baht_price = this.bundle_baht_price,
        dollar_price = this.bundle_dollar_price,
        t1c_price = this.bundle_t1c_price
    )
}
