package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import unnamed.TypeToken

/**
 * Type token so the delete-follow reply parses into StatusOnlyResponse.
 */
internal class StoreAPIUserDeleteFollowListSpecialInlinedParseClosure1x1 : TypeToken<StatusOnlyResponse>()
