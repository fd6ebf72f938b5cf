/*
 * One book action, with id, date and type all held as strings.
 */
package com.belroto.meb.dataaccess.webservice.bundle.model

class ReadingHistoryData(
        val book_id:String,
        val action_date:String,
        val action_type:String
)
