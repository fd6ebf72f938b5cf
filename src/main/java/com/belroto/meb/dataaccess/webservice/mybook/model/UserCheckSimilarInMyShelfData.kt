package com.belroto.meb.dataaccess.webservice.mybook.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The server key book_list is mapped onto bookList.
 */
data class UserCheckSimilarInMyShelfData(@JsonKey("book_list") val bookList: List<SimilarBookListData>?)
