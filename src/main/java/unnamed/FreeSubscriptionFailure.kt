package unnamed

/**
 * Why a free (or promo-code) subscription was refused.
 */
enum class FreeSubscriptionFailure {
    NoToken,
    NotAllowed,
    InvalidSubscriptionId,
    CannotAddSubscription,
    AlreadyUsedPromoCode,
    NoFreeSubscription,
    AdultContentRestriction,
    Unknown
}
