/*
 * Captures GetBookDetailsResponse as a Gson TypeToken so replies can be parsed straight into that
 * type.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookDetailsResponse
import com.google.gson.reflect.TypeToken

internal class GetBookDetailTypeToken : TypeToken<GetBookDetailsResponse>()
