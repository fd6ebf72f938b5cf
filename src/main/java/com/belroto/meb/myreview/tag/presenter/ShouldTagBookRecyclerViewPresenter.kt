/*
 * Handles the see-all action for books needing tags by opening the full list screen from the held
 * activity.
 */
package com.belroto.meb.myreview.tag.presenter

import android.app.Activity
import android.content.Intent
import com.belroto.meb.myreview.tag.AllShouldTagBookActivity

class ShouldTagBookRecyclerViewPresenter(val mActivity: Activity): IShouldTagBookRecyclerViewPresenter {
    override fun onClickSeeAll() {
        // Each click launches a new screen, with the held activity as the launch context.
        mActivity.startActivity(Intent(mActivity, AllShouldTagBookActivity::class.java))
    }
}
