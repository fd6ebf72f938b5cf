/*
 * SerializedName maps each snake_case JSON key onto a camelCase property. As a data class, it gets
 * equals, hashCode, copy and componentN from all four properties.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import com.google.gson.annotations.SerializedName

data class SimilarBookListData(
    @SerializedName("book_id"                  ) val bookId                  : Int?                              ,
    @SerializedName("book_name"                ) val bookName                : String?                           ,
    @SerializedName("similar_in_shelf"         ) val similarInShelf          : Boolean?                          ,
    @SerializedName("user_similar_book_id_list") val userSimilarBookIdList   : List<UserSimilarBookData>         ,
)
