package unnamed

/**
 * ブロッキングの有無を示すヒント。
 */
enum class BlockingHint {
    /**
     * 非ブロック実装。
     */
    NON_BLOCKING,

    /**
     * ブロックの可能性のある実装。
     */
    PROBABLY_BLOCKING
}
