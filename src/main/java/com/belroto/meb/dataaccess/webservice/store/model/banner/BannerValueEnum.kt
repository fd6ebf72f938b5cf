/*
 * Each constant carries a string in data; the last three hold numeric group ids as text, not
 * category names.
 */
package com.belroto.meb.dataaccess.webservice.store.model.banner

/**
 * data is a var, so reassigning it changes that constant everywhere it is used.
 */
enum class BannerValueEnum(var data: String) {
    ALL("all"),
    FICTION("fiction"),
    CARTOON("cartoon"),
    NONFICTION("nonfiction"),
    MAGAZINE("magazine"),
    ETC("etc"),
    NIP_BOOK("naiinpann_book"),
    ROMANCE_FICTION("romance_fiction"),

    NOVEL_CATEGORY_GROUP_ID("13"),
    CARTOON_CATEGORY_GROUP_ID("15"),
    OTHER_CATEGORY_GROUP_ID("16")
}
