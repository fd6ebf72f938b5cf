# Part of the stand-in server for the app's servers: the e-library (borrowing with loan periods, borrow queues).
import datetime

import catalog
import shelf
from core import ApiError, action, fmt, g, gint, glist, now, now_s, ok, ok_status, optional_user, page_slice, parse_dt, require_user

USER_BORROW_LIMIT = 3
QUEUE_LIMIT = 10


def borrows(st):
    return st["user_data"]["borrows"]


def active_loans(st, book_id=None, user=None):
    out = []
    for x in borrows(st):
        if x["status"] != "borrowed":
            continue
        if parse_dt(x["expire_date"]) < now():
            x["status"] = "returned"
            continue
        if book_id is not None and x["book_id"] != book_id:
            continue
        if user is not None and x["user_id"] != user["user_id"]:
            continue
        out.append(x)
    return out


def _borrowable(st, bid, prefix):
    b = catalog.book(st, bid)
    if not b or not b.get("borrow_quota"):
        raise ApiError(2, prefix + "_NotFoundBook")
    return b


def lend(st, user, b):
    exp = now() + datetime.timedelta(days=b.get("borrow_days", 7))
    borrows(st).append({"user_id": user["user_id"], "book_id": b["book_id"], "borrow_date": now_s(), "expire_date": fmt(exp),
                        "status": "borrowed"})
    shelf.add_book(st, user, b["book_id"], source="borrow", expire_date=exp, expire_type="borrow")


@action("Borrow", "userRequestBorrowBooks")
def request_borrow(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    p = "Borrow_userRequestBorrowBooks"
    ids = [gint(data, "book_id")] if gint(data, "book_id") else [int(x) for x in glist(data, "book_id_list")]
    if not ids:
        raise ApiError(2, p + "_NotFoundBook")
    for bid in ids:
        b = _borrowable(st, bid, p)
        if active_loans(st, bid, user) or catalog.owned(st, user, bid):
            raise ApiError(5, p + "_AlreadyHaveBook")
        if any(q for q in st["user_data"]["borrow_queues"] if q["user_id"] == user["user_id"] and q["book_id"] == bid
               and q["status"] == "waiting"):
            raise ApiError(6, p + "_AlreadyInQueue")
        if len(active_loans(st, user=user)) >= USER_BORROW_LIMIT:
            raise ApiError(7, p + "_OverLimitUserBorrowQuota")
        if len(active_loans(st, bid)) >= b["borrow_quota"]:
            raise ApiError(8, p + "_OverLimitBookQuota")
        lend(st, user, b)
    st.save()
    return ok_status(p + "_Success")


@action("Borrow", "userRequestQueueBorrowBook")
def request_queue(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    p = "Borrow_userRequestQueueBorrowBook"
    b = _borrowable(st, gint(data, "book_id"), p)
    if active_loans(st, b["book_id"], user):
        raise ApiError(5, p + "_AlreadyHaveBook")
    qs = st["user_data"]["borrow_queues"]
    if any(q["user_id"] == user["user_id"] and q["book_id"] == b["book_id"] and q["status"] == "waiting" for q in qs):
        raise ApiError(6, p + "_AlreadyInQueue")
    if len([q for q in qs if q["book_id"] == b["book_id"] and q["status"] == "waiting"]) >= QUEUE_LIMIT:
        raise ApiError(9, p + "_OverLimitBookQueue")
    if len(active_loans(st, user=user)) >= USER_BORROW_LIMIT:
        raise ApiError(7, p + "_OverLimitUserBorrowQuota")
    qs.append({"queue_id": st.next_id("queue", 300), "user_id": user["user_id"], "book_id": b["book_id"],
               "status": "waiting", "date": now_s()})
    st.save()
    return ok_status(p + "_Success")


@action("Borrow", "userSearchBorrowBookQueue")
def search_queue(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    rows = []
    for q in st["user_data"]["borrow_queues"]:
        if q["user_id"] != user["user_id"] or q["status"] != "waiting":
            continue
        b = catalog.book(st, q["book_id"])
        c = catalog.category(st, b["category_id"])
        rows.append({"queue_id": q["queue_id"], "book_id": b["book_id"], "book_name": b["book_name"], "author": b["author"],
                     "user_id_publisher": b["publisher_id"], "book_publisher": catalog.publisher(st, b["publisher_id"])["publisher_name"],
                     "category_id": b["category_id"], "category_name": c["category_name"], "file_type": b["file_type"],
                     "book_thumbnail_path": catalog.thumb_dir(ctx, b["book_id"]), "thumbnail_edition": b.get("thumbnail_edition", 1),
                     "queue_no": 1 + len([x for x in st["user_data"]["borrow_queues"] if x["book_id"] == b["book_id"]
                                          and x["status"] == "waiting" and x["queue_id"] < q["queue_id"]])})
    page, total = page_slice(rows, gint(data, "page_no", default=1), gint(data, "result_per_page", default=20))
    return ok({"count": total, "queue_list": page})


@action("Borrow", "userCancelBorrowQueue")
def cancel_queue(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    q = next((q for q in st["user_data"]["borrow_queues"] if q["queue_id"] == gint(data, "queue_id")
              and q["user_id"] == user["user_id"] and q["status"] == "waiting"), None)
    if not q:
        raise ApiError(11, "Borrow_userCancelBorrowQueue_NotFoundQueue")
    q["status"] = "cancelled"
    st.save()
    return ok_status("Borrow_userCancelBorrowQueue_Success")


@action("Borrow", "userGetCacheBorrowFeatureCategory")
def borrow_feature_category(ctx, data):
    st = ctx.state
    user = optional_user(ctx, data)
    per = gint(data, "result_per_page", default=10)
    lendable = [b for b in catalog.books(st) if b.get("borrow_quota") and catalog.visible(st, b, user)]
    groups, cats = [], []
    for gid in [x["category_group_id"] for x in st["catalog"]["category_groups"]]:
        bs = [b for b in lendable if catalog.group_of(st, b) == gid]
        if bs:
            groups.append({"category_group_id": gid, "category_group_name": catalog.category_group(st, gid)["category_group_name"],
                           "book_list": [catalog.legacy_book(ctx, b) for b in bs[:per]]})
    for cid in sorted({b["category_id"] for b in lendable}):
        bs = [b for b in lendable if b["category_id"] == cid]
        cats.append({"category_id": cid, "category_name": catalog.category(st, cid)["category_name"],
                     "book_list": [catalog.legacy_book(ctx, b) for b in bs[:per]]})
    return ok({"category_group_book_list": groups, "category_book_list": cats})
