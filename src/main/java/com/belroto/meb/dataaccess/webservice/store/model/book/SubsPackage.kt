/*
 * All six fields are non-null: an id, an issue count, three Float prices, and auto_renew stored as
 * an Int rather than a Boolean.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

class SubsPackage(val subs_package_id: Int,
                  val subs_issue_num: Int,
                  val subs_price_baht: Float,
                  val subs_price_dollar: Float,
                  val subs_price_full: Float,
                  val auto_renew: Int)
