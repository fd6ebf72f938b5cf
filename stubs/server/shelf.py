# Part of the stand-in server for the app's servers: the user's shelf (sync with verify code, cloud/archive, restore, download start, keys, collections).
import catalog
import files
from catalog import shelf
from core import (ApiError, action, fmt, g, gint, gints, glist, md5, now, now_s, ok, ok_status, page_slice, parse_dt,
                  require_user)

# MyBookManager.checkVerifyCode: MD5(user id + Constants.HASH_SALT + server datetime + "SALT_PLACEHOLDER" + expiry dates).
# Constants (and so HASH_SALT) is not in the app's tree; this value must match whatever the app defines there.
HASH_SALT = "SALT_PLACEHOLDER"
SECOND_SALT = "SALT_PLACEHOLDER"
SYNC_PAGE_SIZE = 100


def verify_code(user_id, server_datetime, expire_dates):
    joined = "".join(d for d in expire_dates if d and str(d).lower() != "null")
    return md5("%s%s%s%s%s" % (user_id, HASH_SALT, server_datetime, SECOND_SALT, joined))


def bump(st, user):
    sh = shelf(st, user["user_id"])
    sh["version"] = sh.get("version", 1) + 1
    return sh["version"]


def add_book(st, user, book_id, source="buy", is_sample=False, expire_date=None, expire_type=None, bundle_type=None,
             price=0.0, order_no=None):
    """Put a book on the user's shelf (or upgrade a sample to the full book)."""
    sh = shelf(st, user["user_id"])
    key = str(book_id)
    e = sh["books"].get(key)
    if e and e["status"] != "deleted" and not e.get("is_sample") and not is_sample and not e.get("borrow_expired_date"):
        e["status"] = "shelf"
    else:
        e = {"book_id": int(book_id), "buy_date": now_s(), "status": "shelf", "is_sample": bool(is_sample),
             "source": source, "borrow_expired_date": fmt(expire_date) if expire_date else None,
             "expire_type": expire_type, "bundle_type": bundle_type, "price": price, "order_no": order_no}
        old = sh["books"].get(key)
        if old:
            for k in ("current_page_pdf", "current_chapter_epub", "current_position_epub", "current_chapter_audio",
                      "current_sec_audio", "reading_pdf_date", "reading_epub_date", "reading_audio_datetime"):
                if k in old:
                    e[k] = old[k]
        sh["books"][key] = e
    e["v"] = bump(st, user)
    b = catalog.book(st, book_id)
    if b and not is_sample and source in ("buy", "coin", "t1c", "web", "payatall"):
        b["sale_count"] = b.get("sale_count", 0) + 1
        st.save("books")
    st.save("user_data")
    return e


def set_status(st, user, book_id, status):
    e = shelf(st, user["user_id"])["books"].get(str(book_id))
    if not e:
        return None
    e["status"] = status
    e["v"] = bump(st, user)
    return e


def sync_book(ctx, b, e):
    st = ctx.state
    pub = catalog.publisher(st, b["publisher_id"])
    c = catalog.category(st, b["category_id"])
    s = catalog.series(st, b.get("series_id"))
    sub = catalog.subscription(st, b.get("subs_id"))
    sample = bool(e.get("is_sample"))
    size, count = files.file_sizes(b)
    ssize, scount = files.file_sizes(b, True)
    alt = b.get("alter")
    return {
        "book_id": b["book_id"], "book_id_offset": b.get("book_id_offset", 0), "book_name": b["book_name"],
        "book_author": b["author"], "publisher_id": b["publisher_id"], "publisher_name": pub["publisher_name"],
        "category_id": b["category_id"], "category_name": c["category_name"],
        "book_thumbnail_path": catalog.thumb_dir(ctx, b["book_id"]), "thumbnail_edition": b.get("thumbnail_edition", 1),
        "book_related": None, "book_related_score": None, "subs_id": str(b["subs_id"]) if b.get("subs_id") else None,
        "subs_name": sub["subs_name"] if sub else None, "series_id": b.get("series_id"),
        "series_name": s["series_name"] if s else None, "series_issue_id": b.get("series_issue"),
        "parent_package_book_id": None, "buy_date": e["buy_date"], "borrow_expired_date": e.get("borrow_expired_date"),
        "expire_type": e.get("expire_type"), "create_date": b.get("create_date"), "toc_ver": b.get("toc_ver", 1),
        "allow_capture": bool(b.get("allow_capture", False)), "pdf_start": None, "pdf_end": None,
        "mark_as_finish": bool(e.get("mark_as_finish")), "content_type": b.get("content_type", "book"),
        "is_sample": sample, "has_struct": bool(b.get("has_struct")), "invert_read_direction": 1 if b.get("invert") else 0,
        "alter_is_available": bool(alt), "book_file_size": size, "book_file_count": count,
        "sample_file_size": ssize, "sample_file_count": scount, "book_edition": b.get("edition", 1),
        "pack_size": b.get("pack_size", 2), "file_type": b["file_type"], "page_count": files.page_count(b, sample),
        "alter_book_file_size": 1200 * alt["page_count"] if alt else None, "alter_book_file_count": alt["page_count"] if alt else None,
        "alter_sample_file_size": None, "alter_sample_file_count": None, "alter_book_edition": 1 if alt else None,
        "alter_pack_size": b.get("pack_size", 2) if alt else None, "alter_file_type": alt["file_type"] if alt else None,
        "alter_page_count": files.page_count(b, sample, True) if alt else None,
        "current_page_pdf": e.get("current_page_pdf"), "reading_pdf_date": e.get("reading_pdf_date"),
        "current_chapter_epub": e.get("current_chapter_epub"), "current_position_epub": e.get("current_position_epub"),
        "reading_epub_date": e.get("reading_epub_date"),
        "epub_chapter_count": len(files.epub_chapters(b, sample)) if b["file_type"] == "mpub" else None,
        "current_chapter_audio": e.get("current_chapter_audio"), "current_sec_audio": e.get("current_sec_audio"),
        "reading_audio_datetime": e.get("reading_audio_datetime"),
        "audio_chapter_list": [{"chapter_id": x["chapter_id"], "duration": x["duration"], "sequence_no": i + 1}
                               for i, x in enumerate(b.get("audio_chapters", []))] or None,
    }


def cloud_book(ctx, b, e):
    st = ctx.state
    pub = catalog.publisher(st, b["publisher_id"])
    c = catalog.category(st, b["category_id"])
    s = catalog.series(st, b.get("series_id"))
    sub = catalog.subscription(st, b.get("subs_id"))
    return {"book_id": b["book_id"], "book_name": b["book_name"], "book_author": b["author"],
            "publisher_id": b["publisher_id"], "publisher_name": pub["publisher_name"], "category_id": b["category_id"],
            "category_name": c["category_name"], "book_thumbnail_path": catalog.thumb_dir(ctx, b["book_id"]),
            "thumbnail_edition": b.get("thumbnail_edition", 1), "book_baht_price": float(b.get("price_baht", 0)),
            "book_dollar_price": float(b.get("price_dollar", 0)), "book_t1c_price": float(b.get("price_t1c", 0)),
            "subs_id": str(b["subs_id"]) if b.get("subs_id") else None, "subs_name": sub["subs_name"] if sub else None,
            "series_id": b.get("series_id"), "series_name": s["series_name"] if s else None,
            "series_issue_id": b.get("series_issue"), "content_type": b.get("content_type", "book"),
            "buy_date": e["buy_date"], "reading_pdf_date": e.get("reading_pdf_date"),
            "reading_epub_date": e.get("reading_epub_date"), "reading_audio_datetime": e.get("reading_audio_datetime")}


def bundle_types(st, user):
    out = []
    for b in st["catalog"]["bundles"]:
        exp = catalog.bundle_expiry(st, user, b["bundle_type"])
        if exp:
            out.append({"bundle_type": b["bundle_type"], "expire_date": fmt(exp)})
    return out


@action("MyBook", "syncMyBooksIncremental2")
def sync_incremental2(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    sh = shelf(st, user["user_id"])
    current = sh.get("version", 1)
    since = gint(data, "version", "lastTransId", default=0) or 0
    full = since <= 0 or since > current
    types = [str(x) for x in glist(data, "content_type_list", "contentTypes")]
    entries = []
    for key in sorted(sh["books"], key=lambda k: sh["books"][k].get("buy_date", ""), reverse=True):
        e = sh["books"][key]
        b = catalog.book(st, key)
        if not b or (types and b.get("content_type", "book") not in types):
            continue
        if full or e.get("v", 0) > since:
            entries.append((b, e))
    in_shelf = [(b, e) for b, e in entries if e["status"] == "shelf"]
    page_no = gint(data, "page_no", default=1) or 1
    page, total = page_slice(in_shelf, page_no, SYNC_PAGE_SIZE)
    has_next = page_no * SYNC_PAGE_SIZE < total
    server_dt = now_s()
    books_in_shelf = [sync_book(ctx, b, e) for b, e in page]
    last = not has_next
    deleted = [b["book_id"] for b, e in entries if e["status"] == "deleted"] if (last and not full) else []
    moved = [b["book_id"] for b, e in entries if e["status"] in ("cloud", "archive")] if last else []
    cloud = None
    if last and gint(data, "show_books_in_cloud", default=0) == 1:
        cloud = [cloud_book(ctx, catalog.book(st, k), e) for k, e in sh["books"].items()
                 if e["status"] == "cloud" and catalog.book(st, k)]
    bts = bundle_types(st, user)
    return ok({"update": True, "latest_app_ver": st["catalog"]["app_versions"]["latest"],
               "max_latest_app_ver": st["catalog"]["app_versions"]["max_latest"],
               "and_eink_latest_app_ver": st["catalog"]["app_versions"]["eink"],
               "win_latest_app_ver": st["catalog"]["app_versions"]["win"],
               "bundle_type": bts[0]["bundle_type"] if bts else -1, "bundle_type_list": bts,
               "server_datetime": server_dt,
               "server_verifycode": verify_code(user["user_id"], server_dt, [x["borrow_expired_date"] for x in books_in_shelf]),
               "version": current, "version_type": "full" if full else "incremental", "has_next_page": has_next,
               "result_per_page": SYNC_PAGE_SIZE, "books_in_shelf": books_in_shelf, "books_deleted": deleted,
               "books_moved_to_cloud": moved, "books_in_cloud": cloud})


@action("MyBook", "syncMyBooks")
def sync_legacy(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    sh = shelf(st, user["user_id"])
    since = gint(data, "version", default=0) or 0
    cur = sh.get("version", 1)
    books = [sync_book(ctx, catalog.book(st, k), e) for k, e in sh["books"].items()
             if e["status"] == "shelf" and catalog.book(st, k)]
    server_dt = now_s()
    return {"status": ok()["status"], "update": 1 if since != cur else 0, "version": cur, "server_datetime": server_dt,
            "server_verifycode": verify_code(user["user_id"], server_dt, [x["borrow_expired_date"] for x in books]),
            "books": books if since != cur else []}


@action("MyBook", "confirmBooksDeleted")
def confirm_books_deleted(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    out = []
    for bid in gints(data, "book_id_list"):
        e = shelf(st, user["user_id"])["books"].get(str(bid))
        out.append({"book_id": bid, "confirm": (e is None) or e["status"] in ("deleted", "cloud", "archive")})
    return ok({"books": out})


def _key_entry(ctx, b, e):
    sample = bool(e.get("is_sample"))
    alt = b.get("alter")
    return {"book_id": b["book_id"], "opt_key": b["opt_key"], "page_count": files.page_count(b, sample),
            "book_path": files.book_path(ctx, b, sample), "alter_opt_key": alt.get("opt_key") if alt else None,
            "alter_page_count": files.page_count(b, sample, True) if alt else -1,
            "alter_book_path": files.book_path(ctx, b, sample, alter=True) if alt else None, "pdf_start": None, "pdf_end": None}


@action("MyBook", "userGetMultipleOptkey")
def get_multiple_optkey(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    out = []
    for bid in gints(data, "book_id", "book_id_list"):
        e = catalog.owned(st, user, bid, include_sample=True)
        b = catalog.book(st, bid)
        if e and b:
            out.append(_key_entry(ctx, b, e))
    return ok({"book": out})


@action("MyBook", "userGetMyBookID")
def get_my_book_id(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    sh = shelf(st, user["user_id"])
    full = [e for e in sh["books"].values() if e["status"] in ("shelf", "cloud") and not e.get("is_sample")]
    samples = [e for e in sh["books"].values() if e["status"] == "shelf" and e.get("is_sample")]
    if not full and not samples:
        raise ApiError(11, "MyBooks_userGetMyBookID_NotFoundBook")
    return ok({"count": len(full), "count_sample": len(samples),
               "books": [{"id": e["book_id"], "del": e["status"] == "cloud", "borrow_expired_date": e.get("borrow_expired_date"),
                          "expire_type": e.get("expire_type")} for e in full],
               "sample": [{"id": e["book_id"]} for e in samples]})


@action("MyBook", "deleteFromMyBook")
def delete_from_my_book(ctx, data):
    """Legacy "remove from shelf": the book goes to My Cloud (a sample is removed for good)."""
    st = ctx.state
    user = require_user(ctx, data)
    for bid in gints(data, "book_id_list"):
        e = shelf(st, user["user_id"])["books"].get(str(bid))
        if e and e["status"] == "shelf":
            set_status(st, user, bid, "deleted" if e.get("is_sample") else "cloud")
    st.save("user_data")
    return ok_status("MYBOOKDeleteFromMyBookSuccess")


@action("MyBook", "userSearchMyCloud")
def search_my_cloud(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    sh = shelf(st, user["user_id"])
    kw = str(g(data, "filter_value", default="")).strip().lower()
    ftype = str(g(data, "filter_type", default="all")).lower()
    rows = []
    for k, e in sh["books"].items():
        b = catalog.book(st, k)
        if not b or e["status"] != "cloud":
            continue
        if ftype == "free" and float(b.get("price_baht", 0)) > 0:
            continue
        if kw and kw not in (b["book_name"] + " " + b["author"] + " " + (b.get("latin_title") or "")).lower():
            continue
        rows.append((b, e))
    total_cloud = sum(1 for e in sh["books"].values() if e["status"] == "cloud")
    titles = {}
    for b, e in sorted(rows, key=lambda x: x[1]["buy_date"], reverse=True):
        key = ("series", b["series_id"]) if b.get("series_id") else (("subs", b["subs_id"]) if b.get("subs_id") else ("book", b["book_id"]))
        titles.setdefault(key, []).append((b, e))
    tlist = []
    for key, items in titles.items():
        b0 = items[0][0]
        s = catalog.series(st, b0.get("series_id"))
        sub = catalog.subscription(st, b0.get("subs_id"))
        tlist.append({"subs_id": b0.get("subs_id"), "subs_name": sub["subs_name"] if sub else None,
                      "series_id": b0.get("series_id"), "series_name": s["series_name"] if s else None,
                      "create_date": items[0][1]["buy_date"], "book_list": [cloud_book(ctx, b, e) for b, e in items]})
    per = gint(data, "result_per_page", default=20)
    start = gint(data, "item_no", default=0) or 0
    page = tlist[start:start + per] if per > 0 else tlist
    if not page:
        raise ApiError(11, "MyBook_userSearchMyCloud_NotFoundBook")
    return ok({"count": len(tlist), "total_book_count": total_cloud, "title_list": page})


@action("MyBook", "userMoveBookFromMyCloudToArchive")
def move_to_archive(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    ids = gints(data, "book_id_list")
    if not ids:
        raise ApiError(2, "MyBook_userMoveBookFromMyCloudToArchive_InvalidBookIdList")
    for bid in ids:
        e = shelf(st, user["user_id"])["books"].get(str(bid))
        if e and e["status"] in ("cloud", "shelf"):
            set_status(st, user, bid, "archive")
    st.save("user_data")
    return ok_status("MyBook_userMoveBookFromMyCloudToArchive_Success")


@action("MyBook", "userMoveAllFreeBookFromMyCloudToArchive")
def move_all_free_to_archive(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    for k, e in list(shelf(st, user["user_id"])["books"].items()):
        b = catalog.book(st, k)
        if b and e["status"] == "cloud" and float(b.get("price_baht", 0)) <= 0:
            set_status(st, user, k, "archive")
    st.save("user_data")
    return ok_status("MyBook_userMoveAllFreeBookFromMyCloudToArchive_Success")


@action("Users", "userRestoreDeletedBook")
def restore_deleted_book(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    ids = gints(data, "book_id_list") or ([gint(data, "book_id")] if gint(data, "book_id") else [])
    if ids == [-1]:
        # book_id -1: every book in My Cloud (MyCloudManager.restoreAllFromMyCloud)
        ids = [int(k) for k, e in shelf(st, user["user_id"])["books"].items() if e["status"] == "cloud"]
    if not ids:
        raise ApiError(3, "Users_userRestoreDeletedBook_InvalidInputBookId")
    done = 0
    for bid in ids:
        e = shelf(st, user["user_id"])["books"].get(str(bid))
        if e and e["status"] in ("cloud", "archive"):
            set_status(st, user, bid, "shelf")
            done += 1
    if not done:
        raise ApiError(3, "Users_userRestoreDeletedBook_InvalidInputBookId")
    st.save("user_data")
    return ok_status("Users_userRestoreDeletedBook_Success")


def _owned_for_reading(ctx, user, bid):
    st = ctx.state
    b = catalog.book(st, bid)
    e = catalog.owned(st, user, bid, include_sample=True)
    if not b or not e or e["status"] != "shelf":
        raise ApiError(11, "MYBOOKNotFoundBook")
    return b, e


@action("MyBook", "BookDownloadStartMeb")
def book_download_start(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    b, e = _owned_for_reading(ctx, user, gint(data, "book_id"))
    exp = parse_dt(e.get("borrow_expired_date"))
    if exp and exp < now():
        raise ApiError(21, "MYBOOKBorrowExpired")
    sample = bool(e.get("is_sample"))
    alt = b.get("alter")
    size, count = files.file_sizes(b, sample)
    ssize, scount = files.file_sizes(b, True)
    chapters = catalog.audio_chapter_list(b) if b["file_type"] == "mp3meb" else None
    if chapters and sample:
        chapters = chapters[:1]
    return {"status": ok()["status"], "book_id": b["book_id"], "page_count": files.page_count(b, sample),
            "opt_key": b["opt_key"], "book_path": files.book_path(ctx, b, sample),
            "book_path_spare": files.book_path(ctx, b, sample, spare=True), "pack_size": b.get("pack_size", 2),
            "file_type": b["file_type"], "content_type": b.get("content_type", "book"),
            "current_page_pdf": e.get("current_page_pdf"), "current_chapter_epub": e.get("current_chapter_epub"),
            "current_position_epub": e.get("current_position_epub"), "current_chapter_audio": e.get("current_chapter_audio"),
            "current_sec_audio": e.get("current_sec_audio"), "alter_is_available": 1 if alt else 0,
            "alter_opt_key": alt.get("opt_key") if alt else None,
            "alter_page_count": files.page_count(b, sample, True) if alt else -1,
            "alter_book_path": files.book_path(ctx, b, sample, alter=True) if alt else None,
            "alter_book_path_spare": files.book_path(ctx, b, sample, alter=True, spare=True) if alt else None,
            "alter_pack_size": b.get("pack_size", 2) if alt else None, "alter_file_type": alt["file_type"] if alt else None,
            "alter_book_edition": 1 if alt else None, "book_name": b["book_name"], "book_author": b["author"],
            "publisher_id": b["publisher_id"], "category_id": b["category_id"], "book_file_size": size,
            "book_file_count": count, "sample_file_size": ssize, "sample_file_count": scount,
            "book_edition": b.get("edition", 1), "buy_date": e["buy_date"],
            "book_thumbnail_path": catalog.thumb_dir(ctx, b["book_id"]), "book_related": None, "book_related_score": None,
            "subs_id": b.get("subs_id"), "has_struct": 1 if b.get("has_struct") else 0,
            "book_id_offset": b.get("book_id_offset", 0), "invert_read_direction": 1 if b.get("invert") else 0,
            "borrow_expired_date": e.get("borrow_expired_date"), "expire_type": e.get("expire_type"),
            "create_date": b.get("create_date"), "toc_ver": b.get("toc_ver", 1), "series_id": b.get("series_id"),
            "public_ip_address": "127.0.0.1", "server_datetime": now_s(),
            "epub_chapter_count": len(files.epub_chapters(b, sample)) if b["file_type"] == "mpub" else 0,
            "audio_duration": sum(x["duration"] for x in (chapters or [])) or None, "audio_chapter_list": chapters}


@action("MyBook", "bookStructDownload")
def book_struct_download(ctx, data):
    user = require_user(ctx, data)
    b, e = _owned_for_reading(ctx, user, gint(data, "book_id"))
    if not b.get("has_struct"):
        raise ApiError(12, "MYBOOKNotFoundStruct")
    out = files.struct_json(ctx, b)
    out["status"] = ok()["status"]
    return out


@action("MyBook", "isMyBooksValid")
def is_my_books_valid(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    invalid = [e["book_id"] for e in shelf(st, user["user_id"])["books"].values() if e["status"] == "shelf"
               and e.get("borrow_expired_date") and parse_dt(e["borrow_expired_date"]) < now()]
    return ok({"valid": not invalid, "expired_book_id_list": invalid, "server_datetime": now_s()})


# ---------------------------------------------------------------- collections
def _colls(st, user):
    return st["user_data"]["collections"].setdefault(str(user["user_id"]), {"version": 1, "items": []})


def coll_data(c):
    return {"collection_id": c["collection_id"], "collection_name": c["collection_name"], "edit_date": c["edit_date"],
            "book_id_list": c["book_id_list"], "deleted": 1 if c.get("deleted") else 0}


def coll_status():
    s = ok()["status"]
    s["isSuccess"] = True
    return s


@action("Collection", "userSyncMyCollections2")
def sync_collections(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    cs = _colls(st, user)
    client_v = str(g(data, "version", default=""))
    changed = client_v != str(cs["version"])
    return {"status": coll_status(),
            "data": {"collections": [coll_data(c) for c in cs["items"]] if changed else [],
                     "collection_sequence_no_list": [{"collection_id": c["collection_id"], "sequence_no": c["sequence_no"]}
                                                     for c in cs["items"] if not c.get("deleted")],
                     "version": str(cs["version"]), "is_update": changed}}


@action("Collection", "updateCollections")
def update_collections(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    cs = _colls(st, user)
    by_id = {c["collection_id"]: c for c in cs["items"]}
    matched = []
    stamp = now_s()
    for c in glist(data, "create_collection_list"):
        if not isinstance(c, dict) or not c.get("collection_name"):
            raise ApiError(3, "Collection_updateCollections_InvalidCollectionName")
        new_id = st.next_id("collection", 5000)
        item = {"collection_id": new_id, "collection_name": c["collection_name"], "sequence_no": gint(c, "sequence_no", default=0),
                "book_id_list": gints(c, "book_id_list"), "edit_date": stamp, "deleted": False}
        cs["items"].append(item)
        by_id[new_id] = item
        matched.append({"client_collection_id": gint(c, "client_collection_id", default=0), "collection_id": new_id})
    for c in glist(data, "update_collection_list"):
        item = by_id.get(gint(c, "collection_id"))
        if not item or item.get("deleted"):
            raise ApiError(4, "Collection_updateCollections_NotFoundCollection")
        item.update({"collection_name": c.get("collection_name", item["collection_name"]),
                     "sequence_no": gint(c, "sequence_no", default=item["sequence_no"]),
                     "book_id_list": gints(c, "book_id_list"), "edit_date": stamp})
    for cid in gints(data, "delete_collection_list"):
        item = by_id.get(cid)
        if item:
            item.update({"deleted": True, "edit_date": stamp})
    for s in glist(data, "collection_sequence_no_list"):
        item = by_id.get(gint(s, "collection_id"))
        if item:
            item["sequence_no"] = gint(s, "sequence_no", default=item["sequence_no"])
            item["edit_date"] = stamp
    cs["version"] += 1
    st.save("user_data")
    return {"status": coll_status(),
            "data": {"version": str(cs["version"]),
                     "collection_sequence_no_list": [{"collection_id": c["collection_id"], "sequence_no": c["sequence_no"]}
                                                     for c in cs["items"] if not c.get("deleted")],
                     "match_create_collection": matched, "collections": [coll_data(c) for c in cs["items"]]}}
