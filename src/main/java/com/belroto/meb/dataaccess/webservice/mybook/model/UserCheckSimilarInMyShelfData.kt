package com.belroto.meb.dataaccess.webservice.mybook.model

import com.google.gson.annotations.SerializedName

/**
 * The "book_list" key maps to bookList, which may be null.
 */
data class UserCheckSimilarInMyShelfData(@SerializedName("book_list") val bookList: List<SimilarBookListData>?)
