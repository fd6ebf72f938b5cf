/*
 * Holds a parsed count and a list of Banner items.
 */
package com.belroto.meb.dataaccess.webservice.store.model

import unnamed.Banner

class GetGetAdBannerResponse(
    val count: Int,
    val _object: List<Banner>
)
