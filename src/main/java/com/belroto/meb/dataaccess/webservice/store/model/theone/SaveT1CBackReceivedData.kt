/*
 * Defines a request carrying a token, order number, external order id, customer mobile id and hash
 * value. It also defines Data, which returns a total point balance that may be null, and the
 * failure cases a caller branches on.
 */
package com.belroto.meb.dataaccess.webservice.store.model.theone

import com.belroto.meb.asynctask.webservice.BaseRequest

class SaveT1CBackReceivedData {

    class Request(
            val token: String,
            val ext_order_id: String,
            val order_no: String,
            val customer_mobile_id: String,
            val hash_value: String
    ): BaseRequest()

    class Data(
            val total_balance_point: Int?
    )


    sealed class Failure {
        object SuccessWithNoData : Failure()
        object ConnectionTimeOut : Failure()

        class GsonError(val api: String, val method: String): Failure()
        class Unknown(val code: Int, val description: String) : Failure()
    }
}
