package com.belroto.meb.dataaccess.webservice.mybook.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Data class, so equality uses all four fields, list included. Only the list is non-null, so its
 * JSON key must be present.
 */
data class SimilarBookListData(
    @JsonKey("book_id"                  ) val bookId                  : Int?                              ,
    @JsonKey("book_name"                ) val bookName                : String?                           ,
    @JsonKey("similar_in_shelf"         ) val similarInShelf          : Boolean?                          ,
    @JsonKey("user_similar_book_id_list") val userSimilarBookIdList   : List<UserSimilarBookData>         ,
)
