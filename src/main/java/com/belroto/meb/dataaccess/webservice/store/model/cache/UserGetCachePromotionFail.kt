/*
 * The two ways loading cached promotions can fail: no books, or no internet.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

sealed class UserGetCachePromotionFail {
    object BookEmpty : UserGetCachePromotionFail()
    object InternetFail : UserGetCachePromotionFail()
}
