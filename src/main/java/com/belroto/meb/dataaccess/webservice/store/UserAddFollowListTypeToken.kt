/*
 * Subclasses Gson's TypeToken so that its type property yields StatusOnlyResponse for
 * deserialization.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.google.gson.reflect.TypeToken

internal class UserAddFollowListTypeToken : TypeToken<StatusOnlyResponse>()
