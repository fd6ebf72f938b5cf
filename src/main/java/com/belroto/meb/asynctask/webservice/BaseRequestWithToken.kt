/*
 * A base request that also carries a token string, fixed at construction.
 */
package com.belroto.meb.asynctask.webservice

class BaseRequestWithToken(val token: String): BaseRequest()
