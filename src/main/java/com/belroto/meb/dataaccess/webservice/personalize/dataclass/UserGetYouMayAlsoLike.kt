/*
 * Holds the request, failure cases and response payload for a paged "you may also like" book
 * lookup. Request extends BaseRequest; Gson maps the reply into Data, and callers branch on Fail.
 */
package com.belroto.meb.dataaccess.webservice.personalize.dataclass

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.belroto.meb.dataaccess.webservice.store.model.book.CacheBookData
import com.google.gson.annotations.SerializedName

/**
 * @class   UserGetYouMayAlsoLike
 * @brief   User get you may also like web-service structure
 */
class UserGetYouMayAlsoLike {

    /**
     * Paging is driven by target_page_no and first/last sort keys. The nullable category list,
     * version and id may be omitted.
     */
    data class Request (
            val token:String,
            val page_cache:String,
            val show_cat_id_list:List<Int>?,
            val target_page_no:String,
            val first_sort_key:String,
            val last_sort_key:String,
            val change_to:String,
            val result_per_page:Int,
            val version:String?,
            val id:Int?
    ) : BaseRequest()

    /**
     * Because Fail is sealed, a when over its six objects needs no else branch.
     */
    sealed class Fail(){
        object InvalidToken:Fail()
        object InvalidCategoryId:Fail()
        object InvalidPage:Fail()
        object InvalidPageCache:Fail()
        object EmptyItem:Fail()
        object NetworkFail:Fail()
    }

    /**
     * Every field is nullable, so missing JSON keys yield nulls. server_datetime and version lack
     * SerializedName, so their JSON keys must match the property names exactly.
     */
    data class Data(
            @SerializedName("book_list")
            val bookList:List<CacheBookData>?,
            @SerializedName("first_sort_key")
            val firstSortKey:String?,
            @SerializedName("last_sort_key")
            val lastSortKey:String?,
            @SerializedName("result_per_page")
            val resultPerPage:Int?,
            val server_datetime:String?,
            val version:String?
    )
}
