package com.belroto.meb.store.mainstore.buffet

import unnamed.BundleInfo

/**
 * A buffet store as the buffet tab reads it: a bundle type with its name, expiry label and book
 * count.
 */
val BundleInfo.id: Int get() = bundleType

val BundleInfo.name: String get() = bundleName.orEmpty()

val BundleInfo.subtitle: String get() = expireDateLabel

val BundleInfo.count: Int get() = position

val BundleInfo.isVisible: Boolean get() = showInStore
