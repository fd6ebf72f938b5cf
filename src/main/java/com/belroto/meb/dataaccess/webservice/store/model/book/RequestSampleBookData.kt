/*
 * Declares an empty class with no fields or members.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

class RequestSampleBookData
