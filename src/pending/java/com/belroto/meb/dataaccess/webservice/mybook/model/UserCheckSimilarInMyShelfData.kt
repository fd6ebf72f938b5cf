package com.belroto.meb.dataaccess.webservice.mybook.model

import unnamed.JsonKey

/**
 * The server key book_list is mapped onto bookList.
 */
data class UserCheckSimilarInMyShelfData(@JsonKey("book_list") val bookList: List<SimilarBookListData>?)
