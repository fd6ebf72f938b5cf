/*
 * Pairs a status with book details; either may be null.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

import com.belroto.meb.asynctask.webservice.Status

data class GetBookDetailsResponse(val status: Status?, val books: GetBookDetailsData?)
