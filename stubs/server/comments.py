# Part of the stand-in server for the app's servers: comments, replies, votes, hidden and picked comments, ratings, reviews and genre tags.
import base64
import binascii
import time

import catalog
from core import (ApiError, action, g, gint, gints, glist, now_s, ok, ok_status, optional_user, page_slice,
                  require_user, review_user, user_by_id)


def soc(st):
    return st["social"]


def micro():
    return "%.4f" % time.time()


def _book_from_guid(guid):
    try:
        return int(str(guid).split("_")[-1])
    except (TypeError, ValueError):
        return None


def _text(data, key="comment_message"):
    msg = g(data, key, default="") or ""
    if gint(data, "base64_encode", default=0) == 1:
        try:
            msg = base64.b64decode(msg).decode("utf-8")
        except (binascii.Error, ValueError, UnicodeDecodeError):
            raise ApiError(3, "Comment_InvalidBase64Message")
    return msg


def find_comment(st, key):
    c = next((c for c in soc(st)["comments"] if c["comment_key"] == key), None)
    if c is None:
        raise ApiError(4, "Comment_NotFoundComment")
    return c


def set_rating(st, user, book_id, rating):
    """One rating per user and book; the book's rating totals follow."""
    b = catalog.book(st, book_id)
    ratings = soc(st)["ratings"].setdefault(str(user["user_id"]), {})
    old = ratings.get(str(book_id))
    if b:
        if old:
            b["rating_total"] -= old
            b["rating_count"] -= 1
        if rating:
            b["rating_total"] = b.get("rating_total", 0) + rating
            b["rating_count"] = b.get("rating_count", 0) + 1
        st.save("books")
    if rating:
        ratings[str(book_id)] = rating
    else:
        ratings.pop(str(book_id), None)


def comment_data(st, c, viewer):
    u = user_by_id(st, c["user_id"])
    b = catalog.book(st, c["book_id"])
    up = sum(1 for v in c["votes"].values() if v == 1)
    down = sum(1 for v in c["votes"].values() if v == 2)
    owned = b and u and catalog.owned(st, u, b["book_id"])
    return {"comment_key": c["comment_key"], "title_edition_guid": "ebook_%d" % c["book_id"], "email": "",
            "display_name": c.get("display_name") or (u or {}).get("display_name", ""), "comment_message": c["message"],
            "create_micro_time_float": c["create"], "edit_micro_time_float": c.get("edit", c["create"]),
            "delete_reason": c.get("delete_reason"), "ip_address": "", "user_id_owner": "publisher_%d" % (b or {}).get("publisher_id", 0),
            "chapter_comment_order": 0, "comment_edition": c.get("edition", 1), "readawrite_comment_order": c["order"],
            "reply_comment_count": len([r for r in c["replies"] if not r.get("deleted")]), "user_id_commenter": c["user_id"],
            "deleted": 1 if c.get("deleted") else 0, "title_guid": "title_%d" % c["book_id"], "chapter_guid": c.get("chapter_guid"),
            "chapter_title": c.get("chapter_title"), "chapter_subtitle": c.get("chapter_subtitle"),
            "user_rating": c.get("rating", 0), "thumbs_down": down, "thumbs_up": up, "summary_vote": up - down,
            "user_vote_type": c["votes"].get(str(viewer["user_id"]), 0) if viewer else 0,
            "is_comment_hidden": 1 if viewer and viewer["user_id"] in c.get("hidden_by", []) else 0,
            "is_rating_only": 1 if not c["message"] and c.get("rating") else 0, "is_buyer": 1 if owned else 0,
            "is_picked": 1 if c.get("is_picked") else 0, "is_sticker_only": 0, "profileUrl": None}


def _sorted(items, sort_type):
    desc = str(sort_type or "desc").lower() not in ("asc", "old", "1", "sort_by_old")
    return sorted(items, key=lambda c: float(c["create"]), reverse=desc)


@action("Comment", "userGetComment")
def get_comment(ctx, data):
    st = ctx.state
    viewer = optional_user(ctx, data)
    bid = gint(data, "book_id") or _book_from_guid(g(data, "title_edition_guid"))
    items = [c for c in soc(st)["comments"] if c["book_id"] == bid and not c.get("deleted")]
    items = _sorted(items, g(data, "sort_type"))
    page, total = page_slice(items, gint(data, "page_no", default=1), gint(data, "result_per_page", default=20))
    return ok({"comment_list": [comment_data(st, c, viewer) for c in page], "count": total})


@action("Comment", "userGetUserRating")
def get_user_rating(ctx, data):
    st = ctx.state
    user = review_user(ctx, data)
    bid = _book_from_guid(g(data, "title_edition_guid"))
    return ok({"rating": soc(st)["ratings"].get(str(user["user_id"]), {}).get(str(bid), 0)})


@action("Comment", "userAddComment")
def add_comment(ctx, data):
    st = ctx.state
    user = review_user(ctx, data)
    bid = _book_from_guid(g(data, "title_edition_guid"))
    b = catalog.book(st, bid)
    if not b:
        raise ApiError(2, "Comment_userAddComment_InvalidTitleEditionGuid")
    msg = _text(data)
    rating = gint(data, "rating", default=0) or 0
    if not msg and not rating:
        raise ApiError(3, "Comment_userAddComment_EmptyComment")
    if rating < 0 or rating > 5:
        raise ApiError(3, "Comment_userAddComment_InvalidRating")
    order = st.next_id("comment", 900)
    c = {"comment_key": "cmt%d" % order, "order": order, "book_id": bid, "user_id": user["user_id"],
         "display_name": g(data, "display_name") or user.get("display_name"), "message": msg, "rating": rating,
         "create": micro(), "chapter_guid": g(data, "chapter_guid"), "chapter_title": g(data, "chapter_title"),
         "chapter_subtitle": g(data, "chapter_subtitle"), "votes": {}, "replies": [], "hidden_by": []}
    soc(st)["comments"].append(c)
    if rating:
        set_rating(st, user, bid, rating)
    st.save("social")
    return ok({"meb_comment_order": order, "title_comment_order": order, "chapter_comment_order": 0,
               "comment_key": c["comment_key"], "readawrite_comment_order": order})


def _own(c, user):
    if c["user_id"] != user["user_id"]:
        raise ApiError(6, "Comment_NotCommentOwner")


@action("Comment", "userEditComment")
def edit_comment(ctx, data):
    st = ctx.state
    user = review_user(ctx, data)
    c = find_comment(st, g(data, "comment_key"))
    _own(c, user)
    c["message"] = _text(data)
    r = gint(data, "rating")
    if r is not None and r != c.get("rating"):
        c["rating"] = r
        set_rating(st, user, c["book_id"], r)
    c["edit"] = micro()
    c["edition"] = c.get("edition", 1) + 1
    st.save("social")
    return ok(ok()["status"])


@action("Comment", "userAddReplyComment")
def add_reply(ctx, data):
    st = ctx.state
    user = review_user(ctx, data)
    c = find_comment(st, g(data, "comment_key"))
    msg = _text(data)
    if not msg:
        raise ApiError(3, "Comment_userAddReplyComment_EmptyComment")
    n = max([r["reply_comment_order"] for r in c["replies"]] + [0]) + 1
    c["replies"].append({"reply_comment_order": n, "user_id": user["user_id"], "message": msg, "create": micro(),
                         "display_name": g(data, "display_name") or user.get("display_name")})
    st.save("social")
    notify_reply(st, c, user, n)
    return ok({"reply_meb_comment_order": "%s#%d" % (c["comment_key"], n)})


def notify_reply(st, c, replier, n):
    if c["user_id"] == replier["user_id"]:
        return
    import settings
    b = catalog.book(st, c["book_id"])
    settings.add_notification(st, c["user_id"], {"type": "new_reply", "book_id": c["book_id"],
                                                 "book_name": b["book_name"] if b else "", "comment_key": c["comment_key"],
                                                 "comment_order": c["order"], "reply_comment_order": n,
                                                 "user_id_commenter": replier["user_id"],
                                                 "display_name_commenter": replier.get("display_name"),
                                                 "title": "มีคนตอบความคิดเห็นของคุณ", "body": "%s replied to your comment" % replier.get("display_name")})


@action("Comment", "userEditReplyComment")
def edit_reply(ctx, data):
    st = ctx.state
    user = review_user(ctx, data)
    c = find_comment(st, g(data, "comment_key"))
    r = next((r for r in c["replies"] if r["reply_comment_order"] == gint(data, "reply_comment_order")), None)
    if not r:
        raise ApiError(4, "Comment_NotFoundReplyComment")
    if r["user_id"] != user["user_id"]:
        raise ApiError(6, "Comment_NotCommentOwner")
    r["message"] = _text(data)
    r["edit"] = micro()
    st.save("social")
    return ok(ok()["status"])


@action("Comment", "userHideComment", "userUnHideComment")
def hide_comment(ctx, data):
    st = ctx.state
    user = review_user(ctx, data)
    c = find_comment(st, g(data, "comment_key"))
    hidden = c.setdefault("hidden_by", [])
    if ctx.action.lower() == "userhidecomment":
        if user["user_id"] not in hidden:
            hidden.append(user["user_id"])
    elif user["user_id"] in hidden:
        hidden.remove(user["user_id"])
    st.save("social")
    return ok(ok()["status"])


@action("Comment", "userVoteComment")
def vote_comment(ctx, data):
    st = ctx.state
    user = review_user(ctx, data)
    c = find_comment(st, g(data, "comment_key"))
    vt = gint(data, "vote_type", default=0)
    vt = 2 if vt in (-1, 2) else (1 if vt == 1 else 0)
    key = str(user["user_id"])
    if vt == 0 or c["votes"].get(key) == vt:
        c["votes"].pop(key, None)
    else:
        c["votes"][key] = vt
    st.save("social")
    return ok({"new_thumbs_up_count": sum(1 for v in c["votes"].values() if v == 1),
               "new_thumbs_down_count": sum(1 for v in c["votes"].values() if v == 2)})


@action("Comment", "userGetReplyComment")
def get_reply(ctx, data):
    st = ctx.state
    c = find_comment(st, g(data, "comment_key"))
    replies = [r for r in c["replies"] if not r.get("deleted")]
    page, total = page_slice(replies, gint(data, "page_no", default=1), gint(data, "result_per_page", default=0))
    return ok({"count": total, "reply_comment_list": [
        {"comment_key": c["comment_key"], "reply_comment_order": r["reply_comment_order"], "create_micro_time_float": r["create"],
         "edit_micro_time_float": r.get("edit", r["create"]), "user_id_owner": "user_%d" % c["user_id"],
         "comment_message": r["message"], "comment_edition": 1, "user_id_commenter": r["user_id"],
         "display_name": r.get("display_name"), "ip_address": "", "action_type": "reply", "actor_type": "user",
         "delete": 0, "delete_reason": None, "is_sticker_only": 0,
         "is_buyer": 1 if catalog.owned(st, user_by_id(st, r["user_id"]), c["book_id"]) else 0} for r in page]})


def picked_data(st, c):
    b = catalog.book(st, c["book_id"])
    return {"title_guid": "title_%d" % c["book_id"], "title_edition_guid": "ebook_%d" % c["book_id"], "chapter_guid": None,
            "title_comment_order": c["order"], "readawrite_comment_order": c["order"], "meb_comment_order": c["order"],
            "external_comment_order": 0, "chapter_comment_order": 0, "comment_message": c["message"],
            "create_micro_time_float": c["create"], "edit_micro_time_float": c.get("edit", c["create"]),
            "display_name": c.get("display_name"), "user_rating": c.get("rating", 0),
            "thumbs_up": sum(1 for v in c["votes"].values() if v == 1),
            "thumbs_down": sum(1 for v in c["votes"].values() if v == 2),
            "is_rating_only": 0, "comment_edition": c.get("edition", 1), "delete_reason": None, "deleted": 0,
            "user_id_commenter": c["user_id"], "user_id_owner": "publisher_%d" % b["publisher_id"],
            "comment_key": c["comment_key"], "reply_comment_count": len(c["replies"]), "title_edition_type": "ebook",
            "is_spoiled": 1 if c.get("is_spoiled") else 0, "is_comment_hidden": 0, "is_sticker_only": 0,
            "title_edition_name": b["book_name"], "title_edition_rating_count": str(b.get("rating_count", 0)),
            "title_edition_rating_total_score": str(b.get("rating_total", 0)),
            "thumbnail_edition": str(b.get("thumbnail_edition", 1)), "user_id_publisher": str(b["publisher_id"]),
            "author_name_list": [b["author"]]}


@action("Comment", "userSearchPickedComment")
def search_picked(ctx, data):
    st = ctx.state
    value = g(data, "value", "rel_id")
    bid = _book_from_guid(value) if value else None
    items = [c for c in soc(st)["comments"] if c.get("is_picked") and not c.get("deleted") and (bid is None or c["book_id"] == bid)]
    items = _sorted(items, "desc")
    page, total = page_slice(items, gint(data, "page_no", "page_offset", default=1), gint(data, "result_per_page", "page_size", default=30))
    return ok({"count": total, "comment_list": [picked_data(st, c) for c in page]})


@action("Comment", "userGetUserComment")
def get_user_comment(ctx, data):
    st = ctx.state
    user = review_user(ctx, data)
    items = [c for c in soc(st)["comments"] if c["user_id"] == user["user_id"] and not c.get("deleted")]
    items = _sorted(items, g(data, "sort_type"))
    lmk = g(data, "load_more_key")
    if not items and not lmk:
        # the review API's answer to a user who has written no review yet
        raise ApiError(8, "Comment_userGetUserComment_NotFoundComment")
    if isinstance(lmk, dict):
        try:
            cut = float(lmk["create_micro_time_float"]["N"])
            items = [c for c in items if float(c["create"]) < cut]
        except (KeyError, TypeError, ValueError):
            pass
    per = gint(data, "result_per_page", default=20) or 20
    page = items[:per]
    out = []
    for c in page:
        d = comment_data(st, c, user)
        b = catalog.book(st, c["book_id"])
        # The comment's place among the book's comments, oldest first (its page at one a page).
        title_order = 1 + sum(1 for x in soc(st)["comments"] if x["book_id"] == c["book_id"] and not x.get("deleted")
                              and float(x["create"]) < float(c["create"]))
        d.update({"title_comment_order": title_order, "meb_comment_order": c["order"], "external_comment_order": 0,
                  "action_type": "comment", "actor_type": "user", "title_edition_type": "ebook",
                  "title_edition_type_name": "E-Book", "title_name": b["book_name"] if b else "",
                  "title_thumbnail_path": catalog.thumb_dir(ctx, c["book_id"]), "book_thumbnail_path": catalog.thumb_dir(ctx, c["book_id"])})
        d.update({k: "" for k in ("chapter_guid", "chapter_title", "chapter_subtitle", "delete_reason") if d[k] is None})
        out.append(d)
    last = page[-1]["create"] if page else "0"
    # Like a store's last-evaluated key: only while more comments remain after this page.
    more = len(items) > len(page)
    return ok({"count": len(items), "comment_list": out,
               "load_more_key": {"create_micro_time_float": {"N": last}, "user_id": {"N": str(user["user_id"])},
                                 "user_edition_type_key": {"N": "%d_ebook" % user["user_id"]}} if more else None})


# ---------------------------------------------------------------- MEB reviews
@action("MyBook", "addBookReview")
def add_book_review(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    b = catalog.book(st, gint(data, "book_id"))
    if not b:
        raise ApiError(11, "MYBOOKNotFoundBook")
    rating = gint(data, "rating", default=0)
    if rating is None or not 1 <= rating <= 5:
        raise ApiError(2, "MYBOOKInvalidInput")
    spoiled = g(data, "is_spoiled", "isPublicReview", default=0)
    if str(spoiled) not in ("0", "1", "True", "False", "true", "false"):
        raise ApiError(3, "MYBOOKInvalidInputIsSpoiled")
    text = g(data, "review_detail", "message", default="") or ""
    rv = next((r for r in soc(st)["reviews"] if r["user_id"] == user["user_id"] and r["book_id"] == b["book_id"]), None)
    if rv is None:
        rv = {"row_id": st.next_id("review", 700), "user_id": user["user_id"], "book_id": b["book_id"]}
        soc(st)["reviews"].append(rv)
    rv.update({"rating": rating, "review_detail": text, "review_date": now_s(),
               "is_spoiled": 1 if str(spoiled) in ("1", "True", "true") else 0})
    set_rating(st, user, b["book_id"], rating)
    st.save("social")
    return ok({"book_ratings": catalog.rating(b), "rating_total": b["rating_total"], "rating_count": b["rating_count"]})


@action("MyBook", "getBookReview")
def get_book_review(ctx, data):
    st = ctx.state
    bid = gint(data, "book_id")
    items = sorted([r for r in soc(st)["reviews"] if r["book_id"] == bid], key=lambda r: r["review_date"], reverse=True)
    per = 10
    page, total = page_slice(items, gint(data, "page", default=1), per)
    out = [{"row_id": r["row_id"], "user_id": r["user_id"],
            "firstname": (user_by_id(st, r["user_id"]) or {}).get("display_name") or r.get("firstname"),
            "rating": r["rating"], "review_detail": r["review_detail"], "review_date": r["review_date"],
            "is_spoiled": r.get("is_spoiled", 0)} for r in page]
    return ok(out, page_count=(total + per - 1) // per)


# ---------------------------------------------------------------- genre tags
def _tag(st, tid):
    return catalog.find(st["catalog"]["genre_tags"], "tag_id", tid)


def _user_tags(st, user, book_id):
    return next((t for t in soc(st)["user_tags"] if t["user_id"] == user["user_id"] and t["book_id"] == book_id), None)


@action("GenreTags", "userSearchAssignedGenreTagByUser")
def assigned_by_user(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    items = [t for t in soc(st)["user_tags"] if t["user_id"] == user["user_id"] and t["tag_ids"]]
    bid, cid = gint(data, "book_id"), gint(data, "category_id", "categoryId")
    out = []
    for t in items:
        b = catalog.book(st, t["book_id"])
        if not b or (bid and b["book_id"] != bid) or (cid and b["category_id"] != cid):
            continue
        out.append({"book_id": b["book_id"], "category_id": b["category_id"], "book_name": b["book_name"],
                    "tag_list": [{"tag_id": x, "tag_name": _tag(st, x)["tag_name"]} for x in t["tag_ids"] if _tag(st, x)]})
    page, total = page_slice(out, gint(data, "page_no", default=1), gint(data, "result_per_page", default=40))
    return ok({"count": total, "assigned_list": page})


@action("GenreTags", "userSearchNotAssigneGenreTagsBookList")
def not_assigned_books(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    out = []
    for k, e in sorted(catalog.shelf(st, user["user_id"])["books"].items(), key=lambda kv: kv[1]["buy_date"], reverse=True):
        b = catalog.book(st, k)
        if not b or e["status"] == "deleted" or e.get("is_sample"):
            continue
        t = _user_tags(st, user, b["book_id"])
        if t and t["tag_ids"]:
            continue
        out.append({"book_id": b["book_id"], "book_name": b["book_name"], "category_id": b["category_id"],
                    "series_id": b.get("series_id") or 0, "buy_date": e["buy_date"]})
    page, total = page_slice(out, gint(data, "page_no", default=1), gint(data, "result_per_page", "itemPerPage", default=100))
    return ok({"count": total, "books": page})


@action("GenreTags", "userAssignGenreTags")
def assign_tags(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    bid = gint(data, "item_id", "book_id")
    if not catalog.book(st, bid):
        raise ApiError(3, "GenreTags_userAssignGenreTags_InvalidItemId")
    if not catalog.owned(st, user, bid):
        raise ApiError(4, "GenreTags_userAssignGenreTags_NotFoundBookInShelf")
    ids = gints(data, "tag_id_list")
    bad = [x for x in ids if not _tag(st, x)]
    if bad:
        raise ApiError(2, "GenreTags_userAssignGenreTags_InvalidTagId")
    t = _user_tags(st, user, bid)
    if t is None:
        t = {"user_id": user["user_id"], "book_id": bid, "tag_ids": []}
        soc(st)["user_tags"].append(t)
    t["tag_ids"] = ids
    t["date"] = now_s()
    st.save("social")
    return ok_status("GenreTags_userAssignGenreTags_Success")


@action("GenreTags", "userSearchGenreTags")
def search_genre_tags(ctx, data):
    st = ctx.state
    tags = list(st["catalog"]["genre_tags"])
    tid = gint(data, "tag_id")
    ids = gints(data, "tag_id_list")
    name = str(g(data, "tag_name", default="") or "").lower()
    cats = gints(data, "category_id_list")
    if tid:
        tags = [t for t in tags if t["tag_id"] == tid]
    if ids:
        tags = [t for t in tags if t["tag_id"] in ids]
    if name:
        tags = [t for t in tags if name in t["tag_name"].lower()]
    if cats:
        tags = [t for t in tags if not t.get("category_ids") or set(cats) & set(t["category_ids"])]
    for flag in ("is_default", "officer_only"):
        v = g(data, flag)
        if v not in (None, "", "all"):
            tags = [t for t in tags if str(int(bool(t.get(flag)))) == str(v) or (str(v) in ("yes", "true") and t.get(flag))]
    page, total = page_slice(tags, gint(data, "page_no", default=1), gint(data, "result_per_page", default=0))
    return ok({"count": total, "tag_list": [{"tag_id": t["tag_id"], "tag_name": t["tag_name"],
                                             "is_default": 1 if t.get("is_default") else 0,
                                             "officer_only": 1 if t.get("officer_only") else 0} for t in page]})


@action("GenreTags", "userGetGenreTagsByBookId")
def tags_by_book(ctx, data):
    import bookdetail
    st = ctx.state
    bid = gint(data, "item_id", "book_id")
    if not catalog.book(st, bid):
        raise ApiError(3, "GenreTags_userGetGenreTagsByBookId_InvalidItemId")
    return ok({"tag_list": bookdetail.genre_tag_data(st, bid)})
