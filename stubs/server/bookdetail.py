# Part of the stand-in server for the app's servers: book detail, thumbnails, table of contents, samples and subscription details.
import json

import cart
import catalog
import files
import shelf
from catalog import thumb_dir
from core import (ApiError, action, g, gint, gints, now_s, ok, optional_user, require_user)


def toc_string(b):
    return json.dumps(b.get("toc") or [], ensure_ascii=False)


def short(ctx, b):
    return {"book_id": b["book_id"], "book_thumbnail_path": thumb_dir(ctx, b["book_id"]),
            "thumbnail_edition": b.get("thumbnail_edition", 1)}


def related(st, b):
    same = [x for x in catalog.books(st) if x["book_id"] != b["book_id"] and x.get("enable", True)
            and (x["category_id"] == b["category_id"] or x["author"] == b["author"])]
    same.sort(key=lambda x: (x["author"] != b["author"], -catalog.rating(x)))
    return same[:6]


def detail(ctx, b, user):
    st = ctx.state
    pub = catalog.publisher(st, b["publisher_id"])
    c = catalog.category(st, b["category_id"])
    s = catalog.series(st, b.get("series_id"))
    sub = catalog.subscription(st, b.get("subs_id"))
    now_price, _ = catalog.price(st, b)
    size, count = files.file_sizes(b)
    ssize, scount = files.file_sizes(b, sample=True)
    p = catalog.promotion_for(st, b["book_id"])
    alt = b.get("alter")
    rel = related(st, b)
    issues = catalog.subs_issues(st, sub["subs_id"]) if sub else []
    narrator = b.get("narrator")
    return {
        "title": b["book_name"], "book_id": b["book_id"], "author": b["author"], "user_id_publisher": b["publisher_id"],
        "publisher": pub["publisher_name"], "category_id": b["category_id"], "category": c["category_name"],
        "description": b.get("description", ""), "book_file_size": size, "book_file_count": count,
        "sample_file_size": ssize if b.get("has_sample") else 0, "sample_file_count": scount if b.get("has_sample") else 0,
        "book_cover_price": float(b.get("price_cover", 0)), "book_dollar_price": float(b.get("price_dollar", 0)),
        "book_baht_price": now_price, "rating": catalog.rating(b),
        "book_related": ",".join(str(x["book_id"]) for x in rel), "book_edition": b.get("edition", 1),
        "adult_only": bool(b.get("adult_only")), "create_date": b.get("create_date"),
        "have_sample": bool(b.get("has_sample")),
        "tags": [t["tag_name"] for t in st["catalog"]["genre_tags"] if t["tag_id"] in b.get("tags", [])],
        "file_type": b["file_type"], "isbn": b.get("isbn"), "has_struct": bool(b.get("has_struct")),
        "subs_id": b.get("subs_id"), "subs_name": sub["subs_name"] if sub else None, "enable": b.get("enable", True),
        "deleted": 0, "book_splited": 1 if b["file_type"] == "meb" else 0, "sample_splited": 1 if b["file_type"] == "meb" else 0,
        "package_book_id": catalog.package_ids(b), "mag_id": b.get("subs_id"), "has_subs_package": bool(sub), "isbn_ebook": b.get("isbn"),
        "rating_count": b.get("rating_count", 0), "hall_movie": "movie" in b.get("hall", []),
        "hall_award": "award" in b.get("hall", []), "hall_bestseller": "bestseller" in b.get("hall", []),
        "youtube_url": b.get("youtube_url"), "thumbnail_edition": b.get("thumbnail_edition", 1), "mpub_upload": 0,
        "printed_version_url": None, "toc": toc_string(b), "toc_ver": b.get("toc_ver", 1), "series_id": b.get("series_id"),
        "series_issue_list": [{"issue_id": x.get("series_issue"), "book_id": x["book_id"], "issue_name": x["book_name"],
                               "is_final": bool(s and x.get("series_issue") == s.get("final_issue")),
                               "book_thumbnail_path": thumb_dir(ctx, x["book_id"]), "thumbnail_edition": x.get("thumbnail_edition", 1)}
                              for x in catalog.series_books(st, s["series_id"])] if s else None,
        "alter_is_available": bool(alt), "alter_book_file_size": 1200 * alt["page_count"] if alt else None,
        "alter_book_file_count": alt["page_count"] if alt else None, "alter_sample_file_size": None,
        "alter_sample_file_count": None, "alter_book_edition": 1 if alt else None,
        "alter_pack_size": b.get("pack_size", 2) if alt else None, "alter_file_type": alt["file_type"] if alt else None,
        "book_t1c_price": float(b.get("price_t1c", 0)), "book_restrict_comment": 0, "publisher_restrict_comment": 0,
        "estimate_word_count": b.get("word_count", 1200), "flexible_pricing_enable": False,
        "flexible_pricing_description": "", "content_type": b.get("content_type", "book"),
        "book_duration": sum(x["duration"] for x in b.get("audio_chapters", [])) or None,
        "sample_duration": min(60, sum(x["duration"] for x in b.get("audio_chapters", []))) or None,
        "user_id_narrator": narrator["id"] if narrator else None, "narrator_name": narrator["name"] if narrator else None,
        "borrow_max_borrow_quota": b.get("borrow_quota"), "borrow_max_borrow_day": b.get("borrow_days"),
        "borrow_current_borrow_amount": len([q for q in st["user_data"]["borrows"] if q["book_id"] == b["book_id"] and q["status"] == "borrowed"]),
        "borrow_current_user_in_queue": len([q for q in st["user_data"]["borrow_queues"] if q["book_id"] == b["book_id"] and q["status"] == "waiting"]),
        "book_thumbnail_path": thumb_dir(ctx, b["book_id"]),
        "genre_tag": genre_tag_data(st, b["book_id"]),
        "series_name": s["series_name"] if s else None,
        "promotion": catalog.promotion_item(ctx, p) if p else None, "server_datetime": now_s(), "privilege": [],
        "is_shop_campaign": False,
        "books_version_related_list": [{"book_id": x, "content_type": catalog.book(st, x).get("content_type", "book")}
                                       for x in b.get("version_related", [])],
        "packages": [catalog.package_full(x) for x in sub["packages"]] if sub else None,
        "subs_issue_list": ",".join(str(x["book_id"]) for x in issues) if sub else None,
        "bundle_type_list": [{"bundle_type": x["bundle_type"],
                              "expire_date": (catalog.bundle_expiry(st, user, x["bundle_type"]) and
                                              catalog.bundle_expiry(st, user, x["bundle_type"]).strftime("%Y-%m-%d %H:%M:%S"))
                              or "2000-01-01 00:00:00"} for x in catalog.book_bundles(st, b)],
        "article_code": b.get("article_code"), "category_code": c.get("category_code"),
        "publisher_code": pub.get("publisher_code"), "author_code": b.get("author_code"),
        "book_related_list": [short(ctx, x) for x in rel],
        "subs_issues": [short(ctx, x) for x in issues] if sub else None, "package_book_list": None,
        "is_completed": 1 if s and s.get("is_completed") else 0,
    }


def genre_tag_data(st, book_id):
    b = catalog.book(st, book_id)
    counts = {}
    for t in b.get("tags", []):
        counts[t] = counts.get(t, 0) + 5
    for ut in st["social"]["user_tags"]:
        if ut["book_id"] == book_id:
            for t in ut["tag_ids"]:
                counts[t] = counts.get(t, 0) + 1
    out = []
    for tid, score in sorted(counts.items(), key=lambda kv: -kv[1]):
        t = catalog.find(st["catalog"]["genre_tags"], "tag_id", tid)
        if t:
            out.append({"tag_id": tid, "tag_name": t["tag_name"], "tag_level": t.get("level", 1), "score": score,
                        "allow_search": 1})
    return out


@action("Store", "getBookDetailsApp")
def get_book_details(ctx, data):
    st = ctx.state
    # GetBookDetailsRequest(book_id, promo_code, platform) carries no token: the detail is the same for everyone.
    user = optional_user(ctx, data)
    bid = gint(data, "book_id")
    if bid is None:
        raise ApiError(1, "STOREGetBkAppDataError")
    b = catalog.book(st, bid)
    if b is None:
        raise ApiError(2, "STOREGetBkAppErrorQueryDetail")
    if not b.get("enable", True):
        raise ApiError(3, "STOREGetBkAppNotFound")
    promo = g(data, "promo_code")
    if user and promo:
        if promo.lower() in [c.lower() for c in st["user_data"]["used_promo_codes"].get(str(user["user_id"]), [])]:
            raise ApiError(4, "STOREGetBkAppPromoCodeWasUsed")
    d = detail(ctx, b, user)
    # the code's price for this book (a free-book code gives 0), which the buy button then asks for
    pp = cart.promo_price(st, user, b, promo) if promo else None
    if pp is not None:
        d["book_baht_price"] = pp
    return {"status": ok()["status"], "books": d}


@action("Store", "getBookThumbnailPath")
def get_book_thumbnail_path(ctx, data):
    st = ctx.state
    ids = gints(data, "book_id_list")
    if not ids:
        raise ApiError(1, "Store_getBookThumbnailPath_InvalidBookIdList")
    return ok({"books": [short(ctx, b) for b in (catalog.book(st, i) for i in ids) if b]})


@action("MyBook", "getBookThumbnailLink")
def get_book_thumbnail_link(ctx, data):
    b = catalog.book(ctx.state, gint(data, "book_id"))
    if not b:
        raise ApiError(1, "MYBOOKNotFoundBook")
    size = g(data, "size", default="small")
    if size not in files.THUMB_SIZES:
        size = "small"
    return {"status": ok()["status"], "link": thumb_dir(ctx, b["book_id"]) + "%s.gif" % size}


@action("Store", "userGetBookToc")
def get_book_toc(ctx, data):
    user = require_user(ctx, data)
    b = catalog.book(ctx.state, gint(data, "book_id"))
    if not b:
        raise ApiError(2, "Store_userGetBookToc_NotFoundBook")
    if not catalog.owned(ctx.state, user, b["book_id"], include_sample=True):
        raise ApiError(3, "Store_userGetBookToc_NotFoundBookInMyBook")
    return ok({"toc": toc_string(b), "toc_ver": b.get("toc_ver", 1)})


@action("Store", "getSampleBook")
def get_sample_book(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    b = catalog.book(st, gint(data, "book_id"))
    if not b:
        raise ApiError(1, "STOREGetSamBkErrorData")
    if catalog.owned(st, user, b["book_id"], include_sample=True):
        raise ApiError(5, "STOREGetSamBkAlreadyHaveThisBookInMyBook")
    if not b.get("has_sample"):
        raise ApiError(2, "STOREGetSamBkNoSample")
    if b.get("adult_only") and not catalog.is_adult_ok(user):
        raise ApiError(4, "กรุณายืนยันตัวตนก่อนอ่านหนังสือสำหรับผู้ใหญ่ / Please verify your ID card",
                       message="STOREGetSamBkNotFoundIdentificationCard", data={"value": ctx.url("/webview.php?action=verify_id_card")})
    shelf.add_book(st, user, b["book_id"], source="sample", is_sample=True)
    return ok({}, "STOREGetSamBkSuccess")


def subscription_data(ctx, sub):
    return {"subs_id": sub["subs_id"], "subs_name": sub["subs_name"],
            "publisher": catalog.publisher(ctx.state, sub["publisher_id"])["publisher_name"],
            "adult_only": 1 if sub.get("adult_only") else 0,
            "packages": [catalog.package_full(p) for p in sub["packages"]]}


@action("Store", "getSubscriptionDetailsApp")
def get_subscription_details(ctx, data):
    sub = catalog.subscription(ctx.state, gint(data, "subs_id"))
    if not sub:
        raise ApiError(2, "Store_getSubscriptionDetailsApp_NotFoundSubscription")
    return {"status": ok()["status"], "subscription": subscription_data(ctx, sub)}


@action("MyBook", "getMySubscriptionIssueLeft")
def get_issue_left(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    sid = gint(data, "subs_id", "book_id")
    subs = st["user_data"]["subscriptions"].get(str(user["user_id"]), {})
    entry = subs.get(str(sid))
    if entry is None:
        b = catalog.book(st, sid)
        if b and b.get("subs_id"):
            entry = subs.get(str(b["subs_id"]))
    return ok({"issue_left": entry["issues_left"] if entry else 0}, "MyBooksGetMySubscriptionIssueLeftSuccess")
