/*
 * Adapts the web-service failure hook to the add-review flow: every network failure becomes a
 * Network failure carrying only its description.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.mybook.model.AddBookReviewFailure

class AddBookReviewFailureCallback(
    private val onFail: (AddBookReviewFailure) -> Unit,
) : OnFailureCallback {
    override fun onFailure(code: Int, description: String, throwable: Throwable?) = onFail(AddBookReviewFailure.Network(description))
}
