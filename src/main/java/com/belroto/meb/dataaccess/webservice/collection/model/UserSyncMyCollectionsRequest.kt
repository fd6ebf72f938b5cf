/*
 * Holds a token and an integer version as a BaseRequest payload.
 */
package com.belroto.meb.dataaccess.webservice.collection.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserSyncMyCollectionsRequest(val token: String, val version: Int): BaseRequest()
