/*
 * Groups five error strings as compile-time constants in a companion object, so callers can match
 * a response string against them without creating an instance.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

class RequestFreeSubViaWebData {
    companion object {
        const val ERROR_NO_FREE_SUBS = "requestFreeSubscriptionViaWebNoFreeSubs"
        const val ERROR_INVALID_SUBS_ID = "requestFreeSubscriptionViaWebInvalidSubsPackageID"
        /**
         * Because these are const val, they can be used directly as when branches and in
         * annotations.
         */
        const val ERROR_ALREADY_USED_PROMO_CODE =
            "requestFreeSubscriptionViaWebYouAlreadyUsedThisPromoCode"
        const val ERROR_ADULT_ONLY_SUBS = "requestFreeSubscriptionViaWebAdultOnly"
        const val ERROR_CANNOT_ADD_SUBS_TO_MY_SUBS =
            "requestFreeSubscriptionViaWebCannotAddSubsToMySubs"
    }
}
