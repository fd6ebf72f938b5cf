/*
 * Request for the unpaged shelf sync, without page_no or the cloud flag.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class SyncMyBooksRequest(val token: String, val version: Int, val content_type_list: List<String>, val show_bundle_type_support: Int?) : BaseRequest()
