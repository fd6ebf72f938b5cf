/*
 * Implements IWebServiceManager; callMultipleRequest takes a list of ApiRequest objects, each
 * paired with an IGenericCallback.
 */
package com.belroto.meb.dataaccess.webservice

import com.belroto.meb.asynctask.webservice.IGenericCallback
import unnamed.ApiRequest

class WebServiceManager : IWebServiceManager{

	fun callMultipleRequest(requestList: List<Pair<ApiRequest, IGenericCallback<Any>>>){

	}

}
