/*
 * Gson TypeToken subclass that fixes UserSetCurrentReadingPageResponse as the generic type for
 * reflective deserialization.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.dataaccess.webservice.mybook.model.UserSetCurrentReadingPageResponse

import com.google.gson.reflect.TypeToken

class UserSetCurrentReadingPageResponseType : TypeToken<UserSetCurrentReadingPageResponse>()
