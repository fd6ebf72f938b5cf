# Part of the stand-in server for the app's servers: searches (keyword search with filters/sort/paging, auto-complete, genre tags, scanner search, books by id).
import datetime

import cart
import catalog
from catalog import search_result
from core import ApiError, action, g, gint, gints, glist, now, ok, optional_user, page_slice, parse_dt


def _txt(s):
    return (s or "").lower()


def matches(st, b, ftype, value, exact=False):
    v = _txt(str(value or "")).strip()
    if not v:
        return True
    if v.startswith("series:"):
        # "series: <series name>": the books of that series (the app's search for a whole series)
        s = catalog.series(st, b["series_id"]) if b.get("series_id") else None
        return bool(s) and _txt(s["series_name"]) == v.split(":", 1)[1].strip()
    pub = _txt(catalog.publisher(st, b["publisher_id"])["publisher_name"])
    title = _txt(b["book_name"]) + " " + _txt(b.get("latin_title"))
    ftype = (ftype or "all").lower()
    if exact:
        # exact_keyword: the whole title, author or publisher name, not a part of it
        names = {"title": [_txt(b["book_name"]), _txt(b.get("latin_title"))], "author": [_txt(b["author"])],
                 "publisher": [pub]}.get(ftype, [_txt(b["book_name"]), _txt(b["author"]), pub])
        return v in names
    if ftype == "id":
        return str(b["book_id"]) == v
    if ftype == "isbn":
        return v.replace("-", "") == _txt(b.get("isbn")).replace("-", "")
    if ftype == "author_code":
        return v == _txt(b.get("author_code"))
    if ftype == "tag":
        names = [_txt(t["tag_name"]) for t in st["catalog"]["genre_tags"] if t["tag_id"] in b.get("tags", [])]
        return v in names or v in [str(t) for t in b.get("tags", [])]
    if ftype == "title":
        return v in title
    if ftype == "author":
        return v in _txt(b["author"])
    if ftype == "publisher":
        return v in pub or v == str(b["publisher_id"])
    return v in title or v in _txt(b["author"]) or v in pub or v == _txt(b.get("isbn")) or v == str(b["book_id"])


def _to_dt(x):
    if x in (None, "", 0):
        return None
    try:
        f = float(x)
    except (TypeError, ValueError):
        return parse_dt(x)
    if f > 1e11:
        return datetime.datetime.fromtimestamp(f / 1000.0)
    if f > 1e9:
        return datetime.datetime.fromtimestamp(f)
    if 19000101 <= f <= 30001231:
        s = str(int(f))
        return datetime.datetime(int(s[:4]), int(s[4:6]), int(s[6:]))
    if 1900 <= f <= 3000:
        return datetime.datetime(int(f), 1, 1)
    return None


SORTS = {"book_name": lambda b: b["book_name"],
         "book_baht_price": lambda b: float(b.get("price_baht", 0)),
         "book_dollar_price": lambda b: float(b.get("price_dollar", 0)),
         "sale_count": lambda b: b.get("sale_count", 0), "rating": catalog.rating,
         "date": lambda b: b.get("create_date", "")}


def run_search(ctx, data, user):
    st = ctx.state
    flt = g(data, "filter", default={}) or {}
    if not isinstance(flt, dict):
        flt = {"type": "all", "value": str(flt)}
    ftype, value = flt.get("type", "all"), flt.get("value", "")
    price = str(g(data, "price", "type", default="all")).lower()
    out = []
    content = [str(x) for x in glist(data, "content_type_list", "book_id_list")]
    cats = gints(data, "category_id_list")
    pub = gint(data, "user_id_publisher")
    avail = str(g(data, "search_label", "searchLabel", default="all")).lower()
    is_mag = str(g(data, "is_mag", default="all")).lower()
    start = _to_dt(g(data, "from_created_at", "start_created_at", "startCreatedAt", "start_created"))
    end = _to_dt(g(data, "to_created_at", "end_created_at", "endCreatedAt", "end_created"))
    lo, hi = g(data, "from_book_price"), g(data, "to_book_price")
    bundle_type = gint(data, "bundle_type")
    file_type = g(data, "file_type")
    exact = gint(data, "exact_keyword") == 1
    for b in catalog.books(st):
        if not catalog.visible(st, b, user):
            continue
        if not matches(st, b, ftype, value, exact):
            continue
        p = float(b.get("price_baht", 0))
        if price == "free" and p > 0 or price == "paid" and p <= 0:
            continue
        if content and b.get("content_type", "book") not in content:
            continue
        if cats and b["category_id"] not in cats and catalog.group_of(st, b) not in cats:
            continue
        if pub and b["publisher_id"] != pub:
            continue
        released = (parse_dt(b.get("create_date")) or now()) <= now()
        if avail == "yes" and not released or avail == "no" and released:
            continue
        if is_mag == "yes" and not b.get("subs_id") or is_mag == "no" and b.get("subs_id"):
            continue
        created = parse_dt(b.get("create_date"))
        if start and created and created < start or end and created and created > end:
            continue
        if lo not in (None, "") and p < float(lo) or hi not in (None, "") and p > float(hi):
            continue
        if bundle_type and b["book_id"] not in (catalog.bundle(st, bundle_type) or {"book_ids": []})["book_ids"]:
            continue
        if file_type and b["file_type"] != file_type:
            continue
        out.append(b)
    sort = g(data, "sort", default={}) or {}
    by = sort.get("by") if isinstance(sort, dict) else None
    desc = (sort.get("type", "desc") if isinstance(sort, dict) else "desc") != "asc"
    if by in SORTS:
        out.sort(key=lambda b: (SORTS[by](b), b["book_id"]), reverse=desc)
    else:
        out.sort(key=lambda b: (0 if matches(st, b, "title", value) else 1, b["book_name"]))
    return out


@action("Store", "userSearchBooks")
def search_books(ctx, data):
    user = optional_user(ctx, data)
    found = run_search(ctx, data, user)
    per = gint(data, "result_per_page", "limit", default=20) or 20
    page, total = page_slice(found, gint(data, "page_no", "page", default=1), per)
    if not page:
        raise ApiError(12, "STOREUsSearchBkNotFoundBook")
    return ok({"count": total, "books": [search_result(ctx, b) for b in page]})


@action("Search", "userSearchAutoCompleteBookBySearchService")
def auto_complete(ctx, data):
    st = ctx.state
    kw = str(g(data, "keyword", default="")).strip().lower()
    if not kw:
        raise ApiError(1, "Search_userSearchAutoCompleteBookBySearchService_InvalidKeyword")
    fields = [str(x) for x in glist(data, "search_field_list")] or ["book_name", "book_author", "publisher_writer"]
    words = []
    for b in catalog.books(st):
        if not b.get("enable", True):
            continue
        cands = []
        if "book_name" in fields:
            cands += [b["book_name"], b.get("latin_title") or ""]
        if "book_author" in fields:
            cands.append(b["author"])
        if "publisher_writer" in fields:
            cands.append(catalog.publisher(st, b["publisher_id"])["publisher_name"])
        for c in cands:
            if c and kw in c.lower() and c not in words:
                words.append(c)
    words.sort(key=lambda w: (not w.lower().startswith(kw), w))
    page, total = page_slice(words, gint(data, "page_no", default=1), gint(data, "result_per_page", default=10))
    return ok({"count": total, "time": 0.01, "books": page})


@action("GenreTags", "userSearchBookByGenreTags")
def search_by_genre_tags(ctx, data):
    st = ctx.state
    user = optional_user(ctx, data)
    tags = gints(data, "tag_id_list")
    if not tags:
        raise ApiError(1, "GenreTags_userSearchBookByGenreTags_InvalidInputTagId")
    cats = gints(data, "category_id_list")
    cid = gint(data, "category_id")
    if cid:
        cats.append(cid)
    grp = gint(data, "category_group_id")
    price = str(g(data, "price", default="all")).lower()
    bundle_type = gint(data, "bundle_type")
    out = []
    for b in catalog.books(st):
        if not catalog.visible(st, b, user) or not set(tags) <= set(b.get("tags", []) + user_tags_of(st, b["book_id"])):
            continue
        if cats and b["category_id"] not in cats:
            continue
        if grp and catalog.group_of(st, b) != grp:
            continue
        if bundle_type and b["book_id"] not in (catalog.bundle(st, bundle_type) or {"book_ids": []})["book_ids"]:
            continue
        p = float(b.get("price_baht", 0))
        if price == "free" and p > 0 or price == "paid" and p <= 0:
            continue
        out.append(b)
    by = g(data, "sort_by", "condition", default="")
    if by in ("popular", "hit", "sale_count"):
        out.sort(key=lambda b: -b.get("sale_count", 0))
    elif by in ("rating",):
        out.sort(key=lambda b: -catalog.rating(b))
    else:
        out.sort(key=lambda b: b.get("create_date", ""), reverse=True)
    per = gint(data, "result_per_page", default=20)
    page, total = page_slice(out, gint(data, "page_no", default=1), per)
    if not page:
        raise ApiError(12, "GenreTags_userSearchBookByGenreTags_NotFoundBook")
    return ok({"count": total, "books": [search_result(ctx, b) for b in page]})


def user_tags_of(st, book_id):
    out = []
    for t in st["social"]["user_tags"]:
        if t["book_id"] == book_id:
            out.extend(t["tag_ids"])
    return out


@action("Store", "userSearchItems")
def search_items(ctx, data):
    """Scanner search: a promo code, an ISBN or a keyword."""
    st = ctx.state
    user = optional_user(ctx, data)
    flt = g(data, "filter", default={}) or {}
    value = str(flt.get("value", "") if isinstance(flt, dict) else flt).strip()
    promo = next((p for p in st["catalog"]["promo_codes"] if p["code"].lower() == value.lower()), None)
    if promo and promo.get("book_id"):
        items, rtype = [catalog.book(st, promo["book_id"])], "promo"
    else:
        d = dict(data)
        d["filter"] = {"type": "isbn" if value.replace("-", "").isdigit() and len(value) >= 10 else "all", "value": value}
        items, rtype = run_search(ctx, d, user), "search"
    per = gint(data, "result_per_page", default=80)
    page, total = page_slice(items, gint(data, "page_no", default=1), per)
    if not page:
        raise ApiError(12, "STOREUsSearchBkNotFoundBook")
    rows = [catalog.legacy_book(ctx, b) for b in page]
    if rtype == "promo":
        # the scanner's list shows (and hands the detail) the book's price by the code
        for r in rows:
            pp = cart.promo_price(st, user, catalog.book(st, r["book_id"]), value)
            r["book_baht_price"] = r["buying_price"] = r["book_baht_price"] if pp is None else pp
    return ok({"result_type": rtype, "count": total, "items": rows})


@action("Store", "userSearchBooksIgnorStore")
def search_books_ignore_store(ctx, data):
    """Books by id, whatever store they are sold in (cart recommendations)."""
    st = ctx.state
    ids = gints(data, "book_id_list")
    found = [b for b in (catalog.book(st, i) for i in ids) if b]
    per = gint(data, "result_per_page", default=50)
    page, total = page_slice(found, gint(data, "page_no", default=1), per)
    out = []
    for b in page:
        p = catalog.promotion_for(st, b["book_id"])
        now_price, base = catalog.price(st, b)
        out.append({"book_id": b["book_id"], "book_name": b["book_name"], "adult": 1 if b.get("adult_only") else 0,
                    "book_baht_price": now_price, "book_dollar_price": float(b.get("price_dollar", 0)),
                    "book_cover_price": float(b.get("price_cover", 0)), "book_thumbnail_path": catalog.thumb_dir(ctx, b["book_id"]),
                    "thumbnail_edition": b.get("thumbnail_edition", 1), "unpromoted": 0 if p else 1,
                    "quota_max_order_success": p["quota"] if p else None, "quota_used_order_success": p["used"] if p else None,
                    "promotion_price_baht": float(p["price_baht"]) if p else None,
                    "promotion_price_dollar": float(p.get("price_dollar", 0)) if p else None,
                    "original_price_baht": base if p else None,
                    "original_price_dollar": float(b.get("price_dollar", 0)) if p else None})
    if not out:
        raise ApiError(12, "Store_userSearchBooksIgnorStore_NotFoundBook")
    return ok({"count": total, "books": out})
