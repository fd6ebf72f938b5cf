package com.belroto.meb.dataaccess.webservice.user.model

class RemoteHasMebCoinData(val has_transaction: Int?)
