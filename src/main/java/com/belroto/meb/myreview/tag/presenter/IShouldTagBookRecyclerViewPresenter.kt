/*
 * Declares a presenter contract that adds a single action for handling a see-all click.
 */
package com.belroto.meb.myreview.tag.presenter

import unnamed.BasePresenter

interface IShouldTagBookRecyclerViewPresenter : BasePresenter {
    fun onClickSeeAll()
}
