package com.belroto.meb.store.serie

import unnamed.AuthorInfo
import unnamed.Book3
import unnamed.FollowAuthorViewModel

interface IDialogFollowPresenter {
    fun onCategoryClicked(book: Book3)
    fun onAuthorClicked(authorName: String)
    fun onPublisherClicked(book: Book3)
    fun onSeriesClicked(book: Book3)
    /**
     * followType carries the type, id and name of the target.
     */
    fun onClickFollow(isFollowed: Boolean, followType: AuthorInfo, followAuthorViewModel: FollowAuthorViewModel)
}
