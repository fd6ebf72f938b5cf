/*
 * Callbacks the book detail screen sends to its presenter for thumbnail taps, the main action and
 * refreshes, with a nested interface for comment events: submit, menu, like, report and opening a
 * hidden comment.
 */
package com.belroto.meb.bookdetail;

import android.view.View;

import com.belroto.meb.view.IPresenter;

import unnamed.TitledListable;
import unnamed.CommentItemModel;

public interface IBookDetailPresenter extends IPresenter{

    public void onClickBookThumbnail();

    public void onClickBookDetailAction();

    public void onBookDetailRefresh();

    public interface ICommentPresenter
    {
        public void onCommentSubmitted(TitledListable commentItemModel);

        public void onCommentMenuClick(View v,CommentItemModel commentItemModel);

        public void onCommentLike(CommentItemModel commentItemModel);

        public void onCommentReport(CommentItemModel commentItemModel);

        public void onClickOnHiddenComment(CommentItemModel commentItemModel);
    }
}
