/*
 * Holds a user's English and Thai first and last names plus a customer mobile id, all nullable.
 */
package com.belroto.meb.dataaccess.webservice.user.model.login

class TheOneUserInfoData(
    val firstname_en: String?,
    val lastname_en: String?,
    val firstname_th: String?,
    val lastname_th: String?,
    val customer_mobile_id: String?
)
