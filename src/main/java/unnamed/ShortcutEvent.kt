package unnamed

/**
 * ショートカットのイベント
 * @param storeType 表示するストアのタイプ
 */
class ShortcutEvent(val storeType: StoreTabType)
