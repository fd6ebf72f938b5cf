package com.belroto.meb.dataaccess.webservice.user.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserRemoteHasMebCoin {
    class Request(val token: String) : BaseRequest()

    sealed class Fail {
        object NetworkFail : Fail()
        object InvalidInputToken : Fail()
        object InvalidToken : Fail()
        object CannotConnectToMebcoin : Fail()
        object UnknownError : Fail()
    }

    companion object {
        fun handleOnFailed(errorCode: Int): Fail = when (errorCode) {
            1 -> Fail.InvalidInputToken
            -3, 2 -> Fail.InvalidToken
            12 -> Fail.CannotConnectToMebcoin
            -1 -> Fail.NetworkFail
            else -> Fail.UnknownError
        }
    }
}
