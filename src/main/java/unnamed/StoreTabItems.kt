/*
 * Shorter names for store tab rows: two title aliases and one banner alias.
 */
package unnamed

typealias SectionTitleItem = CategoryTitleItem

typealias TitleHeaderItem = CategoryTitleItem

typealias BannerItem = StoreBannerItem
