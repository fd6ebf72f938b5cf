/*
 * Response to the set-reading-position call, holding only the status.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import com.belroto.meb.asynctask.webservice.Status

data class UserSetCurrentReadingPageResponse(val status: Status)
