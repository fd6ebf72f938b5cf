/*
 * Request telling the service which message id the user last received.
 */
package com.belroto.meb.dataaccess.webservice.notification.model

class SetLatestReceivedMessageRequest(val app_domain: String,
                                      val msg_id: Int,
                                      val token: String,
                                      val user_id: Int)
