/*
 * Carries a book id, an optional promo code (null by default) and a platform on top of
 * BaseRequest.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

import com.belroto.meb.asynctask.webservice.BaseRequest

class GetBookDetailsRequest(val book_id: Int, val promo_code: String? = null, val platform : String) : BaseRequest() {


}
