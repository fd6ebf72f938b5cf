/*
 * Declares one click handler for a menu hit, taking a target string and a CacheCondition.
 */
package com.belroto.meb.store.mainstore.adapteritem.presenter

import unnamed.CacheCondition

interface IMenuHitPresenter {

    fun onClickMenuHit(target: String, condition: CacheCondition)

}
