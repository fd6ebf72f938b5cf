package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import unnamed.TypeToken

/**
 * Type token so the add-follow reply parses into StatusOnlyResponse.
 */
internal class StoreAPIUserAddFollowListSpecialInlinedParseClosure1x1 : TypeToken<StatusOnlyResponse>()
