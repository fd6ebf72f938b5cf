# Part of the stand-in server for the app's servers: the book catalogue, prices, ownership and the book shapes the app's models read.
import json

from core import fmt, parse_dt, now, now_s, g

FILE_FORMATS = {"meb": "pdf", "mpub": "epub", "mp3meb": "audio"}


# ---------------------------------------------------------------- lookups
def books(state):
    return state["books"]["books"]


def book(state, book_id):
    try:
        book_id = int(book_id)
    except (TypeError, ValueError):
        return None
    for b in books(state):
        if b["book_id"] == book_id:
            return b
    return None


def cat(state):
    return state["catalog"]


def find(lst, key, val):
    for x in lst:
        if str(x.get(key)) == str(val):
            return x
    return None


def publisher(state, pid):
    return find(cat(state)["publishers"], "publisher_id", pid) or {"publisher_id": pid, "publisher_name": ""}


def category(state, cid):
    return find(cat(state)["categories"], "category_id", cid) or {"category_id": cid, "category_name": "", "category_group_id": 0}


def category_group(state, gid):
    return find(cat(state)["category_groups"], "category_group_id", gid)


def series(state, sid):
    return find(cat(state)["series"], "series_id", sid) if sid else None


def subscription(state, subs_id):
    return find(cat(state)["subscriptions"], "subs_id", subs_id) if subs_id else None


def subs_package(state, package_id):
    for s in cat(state)["subscriptions"]:
        for p in s["packages"]:
            if str(p["subs_package_id"]) == str(package_id):
                return s, p
    return None, None


def bundle(state, bundle_type):
    return find(cat(state)["bundles"], "bundle_type", bundle_type)


def bundle_item(state, item_id):
    for b in cat(state)["bundles"]:
        for it in b["items"]:
            if str(it["bundle_type_item_id"]) == str(item_id):
                return b, it
    return None, None


def thumb_dir(ctx, book_id):
    """The app appends small.gif / large.gif / <size>.gif to this directory URL."""
    return ctx.url("/store/server1/%d/Thumbnail/" % int(book_id))


def series_books(state, sid):
    return sorted([b for b in books(state) if b.get("series_id") == sid and b.get("enable", True)],
                  key=lambda b: b.get("series_issue", 0))


def subs_issues(state, subs_id):
    return sorted([b for b in books(state) if b.get("subs_id") == subs_id and b.get("enable", True)],
                  key=lambda b: b.get("create_date", ""))


def book_bundles(state, b):
    return [x for x in cat(state)["bundles"] if b["book_id"] in x["book_ids"]]


def group_of(state, b):
    return category(state, b["category_id"]).get("category_group_id", 0)


def rating(b):
    return round(b["rating_total"] / b["rating_count"], 2) if b.get("rating_count") else 0.0


# ---------------------------------------------------------------- promotions and prices
def active_promotions(state, at=None):
    at = at or now()
    out = []
    for p in cat(state)["promotions"]:
        s, e = parse_dt(p["start_date"]), parse_dt(p["end_date"])
        if p.get("deleted") or (s and at < s) or (e and at > e):
            continue
        out.append(p)
    return out


def promotion_for(state, book_id):
    for p in active_promotions(state):
        if book_id in p["book_ids"]:
            return p
    return None


def price(state, b):
    """(price paid now in baht, original baht)."""
    base = float(b.get("price_baht", 0))
    p = promotion_for(state, b["book_id"])
    if p and p["benefit_type"] == 1 and p["used"] < p["quota"]:
        return float(p["price_baht"]), base
    return base, base


# ---------------------------------------------------------------- ownership
def shelf(state, uid):
    return state["user_data"]["shelves"].setdefault(str(uid), {"version": 1, "books": {}})


def owned(state, user, book_id, include_sample=False):
    if not user:
        return None
    e = shelf(state, user["user_id"])["books"].get(str(book_id))
    if not e or e["status"] == "deleted":
        return None
    if e.get("is_sample") and not include_sample:
        return None
    return e


def owns_for_good(state, user, book_id):
    """Owned without an expiry (a rental, loan or buffet copy can still be bought)."""
    e = owned(state, user, book_id)
    return bool(e and not e.get("borrow_expired_date"))


def bundle_expiry(state, user, bundle_type):
    if not user:
        return None
    exp = state["user_data"]["bundle_members"].get(str(user["user_id"]), {}).get(str(bundle_type))
    d = parse_dt(exp)
    return d if d and d > now() else None


def package_ids(b):
    """A package book's books as the app reads them: their ids joined by commas."""
    return ",".join(str(i) for i in b["package_book_ids"]) if b.get("package_book_ids") else None


def is_adult_ok(user):
    return bool(user and user.get("id_card_verified"))


# ---------------------------------------------------------------- shapes
def audio_chapter_list(b):
    return [{"chapter_id": c["chapter_id"], "chapter_name": c["chapter_name"], "edition": 1,
             "duration": c["duration"], "sequence_no": i + 1, "file_count": c.get("file_count", 1),
             "file_size": c.get("file_size", 0)} for i, c in enumerate(b.get("audio_chapters", []))]


def cache_book(ctx, b, user=None):
    """CacheBookData (Gson: booleans are booleans)."""
    st = ctx.state
    pub = publisher(st, b["publisher_id"])
    c = category(st, b["category_id"])
    s = series(st, b.get("series_id"))
    sub = subscription(st, b.get("subs_id"))
    now_price, base = price(st, b)
    p = promotion_for(st, b["book_id"])
    d = {
        "book_id": b["book_id"], "book_name": b["book_name"], "book_author": b["author"],
        "book_publisher": pub["publisher_name"], "publisher_name": pub["publisher_name"],
        "book_cover_price": float(b.get("price_cover", 0)), "book_baht_price": now_price,
        "book_dollar_price": float(b.get("price_dollar", 0)), "book_ratings": rating(b),
        "rating_count": b.get("rating_count", 0), "book_thumbnail_path": thumb_dir(ctx, b["book_id"]),
        "article_code": b.get("article_code"), "has_struct": bool(b.get("has_struct")),
        "file_type": b["file_type"], "hall_movie": "movie" in b.get("hall", []),
        "hall_award": "award" in b.get("hall", []), "hall_bestseller": "bestseller" in b.get("hall", []),
        "has_subs_package": bool(sub), "subs_id": b.get("subs_id"), "subs_name": sub["subs_name"] if sub else None,
        "thumbnail_edition": b.get("thumbnail_edition", 1), "book_t1c_price": float(b.get("price_t1c", 0)),
        "promotion_benefit_type_list": [p["benefit_type"]] if p else [],
        "is_shop_campaign": False, "buying_price": now_price,
        "flexible_pricing_enable": False, "flexible_pricing_description": "",
        "buy_as_subs": False, "buy_as_bundle": False,
        "audio_chapter_list": json.dumps(audio_chapter_list(b), ensure_ascii=False) if b["file_type"] == "mp3meb" else None,
        "audio_chapter_count": len(b.get("audio_chapters", [])) or None,
        "book_path": None, "is_final_issue": bool(s and b.get("series_issue") == s.get("final_issue")),
        "series_issue_id": b.get("series_issue"), "package_book_id": package_ids(b), "render_as_group": False,
        "is_completed": bool(s and s.get("is_completed")), "issue_count": len(series_books(st, s["series_id"])) if s else None,
        "series_name": s["series_name"] if s else None, "series_id": b.get("series_id"),
        "category_id": b["category_id"], "category_name": c["category_name"], "user_id_publisher": b["publisher_id"],
        "quota_max_order_success": p["quota"] if p else None, "quota_used_order_success": p["used"] if p else None,
        "promotion_price_baht": str(p["price_baht"]) if p and p["benefit_type"] == 1 else None,
        "promotion_price_dollar": str(p.get("price_dollar", 0)) if p and p["benefit_type"] == 1 else None,
        "original_price_baht": str(base) if p else None,
        "original_price_dollar": str(float(b.get("price_dollar", 0))) if p else None,
        "promotion_end_date": p["end_date"] if p else None,
    }
    return d


def series_cache_item(ctx, s):
    """CacheBookData for a series rendered as a group (cover = first issue)."""
    st = ctx.state
    issues = series_books(st, s["series_id"])
    first = issues[0] if issues else None
    d = cache_book(ctx, first) if first else {}
    d.update({"render_as_group": True, "series_id": s["series_id"], "series_name": s["series_name"],
              "is_completed": bool(s.get("is_completed")), "issue_count": len(issues)})
    return d


def search_result(ctx, b):
    """BookSearchResult (Gson: flags are ints, user_id_publisher a string)."""
    st = ctx.state
    pub = publisher(st, b["publisher_id"])
    c = category(st, b["category_id"])
    sub = subscription(st, b.get("subs_id"))
    now_price, base = price(st, b)
    p = promotion_for(st, b["book_id"])
    return {
        "book_id": b["book_id"], "book_publisher": pub["publisher_name"], "category_id": b["category_id"],
        "book_name": b["book_name"], "book_author": b["author"], "book_cover_price": float(b.get("price_cover", 0)),
        "book_baht_price": now_price, "book_dollar_price": float(b.get("price_dollar", 0)),
        "book_t1c_price": float(b.get("price_t1c", 0)), "book_rating": rating(b), "isbn": b.get("isbn"),
        "isbn_ebook": b.get("isbn"), "user_id_publisher": str(b["publisher_id"]), "mpub_upload": 0,
        "rating_total": b.get("rating_total", 0), "adult_only": 1 if b.get("adult_only") else 0,
        "file_type": b["file_type"], "has_struct": 1 if b.get("has_struct") else 0, "subs_id": b.get("subs_id"),
        "rating_count": b.get("rating_count", 0), "hall_movie": int("movie" in b.get("hall", [])),
        "hall_award": int("award" in b.get("hall", [])), "hall_bestseller": int("bestseller" in b.get("hall", [])),
        "thumbnail_edition": b.get("thumbnail_edition", 1), "not_sell_in_apple": 0, "unpromoted": 0 if p else 1,
        "flexible_pricing_enable": 0, "flexible_pricing_description": "", "has_subs_package": 1 if sub else 0,
        "book_thumbnail_path": thumb_dir(ctx, b["book_id"]), "subs_name": sub["subs_name"] if sub else None,
        "category_name": c["category_name"], "system_need_verify_idcard": 1 if b.get("adult_only") else 0,
        "publisher_need_verify_idcard": 0, "is_shop_campaign": 0, "is_shop_campaign_example": 0,
        "package_book_id": package_ids(b), "quota_max_order_success": p["quota"] if p else 0,
        "quota_used_order_success": p["used"] if p else 0,
        "promotion_price_baht": str(p["price_baht"]) if p and p["benefit_type"] == 1 else "",
        "promotion_price_dollar": str(p.get("price_dollar", 0)) if p and p["benefit_type"] == 1 else "",
        "original_price_baht": str(base) if p else "", "original_price_dollar": str(float(b.get("price_dollar", 0))) if p else "",
        "promotion_end_date": p["end_date"] if p else None, "article_code": b.get("article_code"),
    }


def legacy_book(ctx, b):
    """Hand-parsed book rows (Book3.createFromJSONArray / BookParser): flags as ints."""
    d = search_result(ctx, b)
    d.update({"book_ratings": rating(b), "buying_price": d["book_baht_price"], "publisher_name": d["book_publisher"],
              "is_shop_campaign": 0, "promotion_benefit_type_list": []})
    return d


def item_book(ctx, b):
    """ItemBookData (wish list rows)."""
    st = ctx.state
    pub = publisher(st, b["publisher_id"])
    c = category(st, b["category_id"])
    sub = subscription(st, b.get("subs_id"))
    now_price, _ = price(st, b)
    return {
        "item_id": b["book_id"], "item_type": "book", "item_publisher": pub["publisher_name"],
        "category_id": str(b["category_id"]), "category_name": c["category_name"], "item_name": b["book_name"],
        "item_author": b["author"], "item_cover_price": str(float(b.get("price_cover", 0))),
        "item_baht_price": str(now_price), "item_dollar_price": str(float(b.get("price_dollar", 0))),
        "item_ratings": rating(b), "file_type": b["file_type"], "has_struct": 1 if b.get("has_struct") else 0,
        "not_sell_in_apple": 0, "user_id_publisher": b["publisher_id"], "book_thumbnail_path": thumb_dir(ctx, b["book_id"]),
        "has_subs_package": 1 if sub else 0, "subs_id": b.get("subs_id"), "rating_count": b.get("rating_count", 0),
        "subs_name": sub["subs_name"] if sub else None, "cover_book_id": b["book_id"],
        "article_code": b.get("article_code"), "category_code": c.get("category_code"),
        "publisher_code": pub.get("publisher_code"), "author_code": b.get("author_code"),
        "hall_movie": int("movie" in b.get("hall", [])), "hall_award": int("award" in b.get("hall", [])),
        "hall_bestseller": int("bestseller" in b.get("hall", [])), "thumbnail_edition": b.get("thumbnail_edition", 1),
        "flexible_pricing_enable": 0, "flexible_pricing_description": "",
        "promotion_benefit_type_list": [], "is_shop_campaign": 0, "book_id": b["book_id"],
        "packages": [package_short(p) for p in sub["packages"]] if sub else None,
    }


def package_short(p):
    return {"subs_package_id": p["subs_package_id"], "subs_issue_num": p["issue_num"],
            "subs_price_baht": float(p["price_baht"]), "subs_price_dollar": float(p.get("price_dollar", 0)),
            "subs_price_full": float(p.get("price_full", p["price_baht"])), "auto_renew": 1 if p.get("auto_renew") else 0}


def package_full(p):
    return {"subs_package_id": p["subs_package_id"], "subs_issue_num": p["issue_num"],
            "subs_package_name": p["name"], "subs_price_baht": float(p["price_baht"]),
            "subs_price_dollar": float(p.get("price_dollar", 0)), "subs_price_full": float(p.get("price_full", p["price_baht"])),
            "auto_renew": 1 if p.get("auto_renew") else 0, "subs_time": p.get("subs_time", ""),
            "subs_price_t1c": float(p.get("price_t1c", 0)), "article_code": p.get("article_code")}


def promo_item_to_buy(ctx, b):
    st = ctx.state
    pub = publisher(st, b["publisher_id"])
    c = category(st, b["category_id"])
    return {
        "item_id_to_buy": b["book_id"], "item_type_to_buy": "book", "item_publisher": pub["publisher_name"],
        "category_id": str(b["category_id"]), "category_name": c["category_name"], "item_name": b["book_name"],
        "item_author": b["author"], "item_cover_price": str(float(b.get("price_cover", 0))),
        "item_baht_price": str(float(b.get("price_baht", 0))), "item_dollar_price": str(float(b.get("price_dollar", 0))),
        "item_t1c_price": str(float(b.get("price_t1c", 0))), "subs_issue_num": 0, "item_ratings": rating(b),
        "file_type": b["file_type"], "has_struct": bool(b.get("has_struct")), "not_sell_in_apple": False,
        "user_id_publisher": b["publisher_id"], "book_thumbnail_path": thumb_dir(ctx, b["book_id"]),
        "has_subs_package": bool(b.get("subs_id")), "subs_id": b.get("subs_id"), "rating_count": b.get("rating_count", 0),
        "subs_name": None, "cover_book_id": b["book_id"], "article_code": b.get("article_code"),
        "category_code": c.get("category_code"), "publisher_code": pub.get("publisher_code"),
        "author_code": b.get("author_code"), "hall_movie": "movie" in b.get("hall", []),
        "hall_award": "award" in b.get("hall", []), "hall_bestseller": "bestseller" in b.get("hall", []),
        "thumbnail_edition": b.get("thumbnail_edition", 1), "flexible_pricing_enable": 0,
        "flexible_pricing_description": "",
    }


def promo_benefit(ctx, p):
    st = ctx.state
    d = {"promotion_benefit_type": p["benefit_type"], "promotion_price_baht": None, "promotion_price_dollar": None,
         "promotion_price_t1c": None, "original_price_baht": None, "original_price_dollar": None,
         "original_price_t1c": None, "reward_type_to_get_free": None, "reward_amount_to_get_free": None,
         "reward_unit_to_get_free": None, "thumbnail_edition": 1, "limit_date": p["end_date"]}
    first = book(st, p["book_ids"][0])
    if p["benefit_type"] == 1:
        d.update({"promotion_price_baht": float(p["price_baht"]), "promotion_price_dollar": float(p.get("price_dollar", 0)),
                  "original_price_baht": float(first["price_baht"]), "original_price_dollar": float(first.get("price_dollar", 0))})
    elif p["benefit_type"] == 2:
        free = book(st, p["free_book_id"])
        item = promo_item_to_buy(ctx, free)
        d.update({k.replace("_to_buy", "_to_get_free"): v for k, v in item.items()})
        d["item_id_to_get_free"] = free["book_id"]
        d["item_type_to_get_free"] = "book"
    elif p["benefit_type"] == 3:
        d.update({"reward_type_to_get_free": "coin", "reward_amount_to_get_free": p.get("reward", 10),
                  "reward_unit_to_get_free": "coin"})
    elif p["benefit_type"] == 4:
        d.update({"promotion_price_t1c": float(p.get("price_t1c", 0)), "original_price_t1c": float(first.get("price_t1c", 0))})
    return d


def promotion_item(ctx, p):
    """cache PromotionItemData (used by userGetCachePromotion2, multiple cache, book detail)."""
    st = ctx.state
    return {
        "promotion_id": p["promotion_id"], "promotion_name": p["promotion_name"], "promotion_level": 1,
        "promotion_start_date": p["start_date"], "promotion_end_date": p["end_date"], "sale_platform": "all",
        "app_id": "meb", "package_book_id": None,
        "promotion_item_to_buy_list": [promo_item_to_buy(ctx, book(st, x)) for x in p["book_ids"]],
        "promotion_benefit_list": [promo_benefit(ctx, p)],
        "quota_max_order_success": p["quota"], "quota_max_order_create": p["quota"],
        "quota_used_order_success": p["used"], "quota_used_order_create": p["used"],
    }


# ---------------------------------------------------------------- list queries
GROUP_CACHES = {"fiction": 16, "novel": 16, "romance_fiction": 16, "cartoon": 8, "etc": 13, "other": 13,
                "nonfiction": 13, "non_fiction": 13, "magazine": 12}


def visible(state, b, user=None):
    if not b.get("enable", True):
        return False
    ign = state["user_data"]["ignored"].get(str(user["user_id"]), {}) if user else {}
    if b["book_id"] in ign.get("books", []):
        return False
    if b.get("series_id") and b["series_id"] in ign.get("series", []):
        return False
    return True


def content_ok(b, content_type):
    if not content_type or content_type == "all":
        return True
    if isinstance(content_type, str) and content_type not in ("book", "audio", "article"):
        return True
    if isinstance(content_type, list):
        return any(content_ok(b, c) for c in content_type) if content_type else True
    return b.get("content_type", "book") == content_type


def sort_books(items, condition):
    c = (condition or "").lower()
    if c in ("new", "newentry", "default", "all", "free", "paid", "promotion", "series", "completed", "uncompleted") or c.startswith("new_"):
        return sorted(items, key=lambda b: (b.get("create_date", ""), b["book_id"]), reverse=True)
    if c in ("hit", "bestseller", "popular", "day", "week", "month") or c.startswith("paid_"):
        return sorted(items, key=lambda b: (b.get("sale_count", 0), b["book_id"]), reverse=True)
    if c in ("toprating",):
        return sorted(items, key=lambda b: (rating(b), b.get("rating_count", 0)), reverse=True)
    if c in ("recommend", "you_may_also_like"):
        return sorted(items, key=lambda b: (rating(b) * 10 + b.get("sale_count", 0) / 10.0, b["book_id"]), reverse=True)
    return sorted(items, key=lambda b: b["book_id"])


def condition_filter(state, b, condition):
    c = (condition or "").lower()
    if c == "free" and float(b.get("price_baht", 0)) > 0:
        return False
    if (c == "paid" or c.startswith("paid_")) and float(b.get("price_baht", 0)) <= 0:
        return False
    if c in ("halloffame",) and not b.get("hall"):
        return False
    if c in ("award", "movie", "bestseller") and c not in b.get("hall", []):
        return False
    if c == "promotion" and not promotion_for(state, b["book_id"]):
        return False
    if c == "magazine" and not b.get("subs_id"):
        return False
    if c == "audio" and b.get("content_type") != "audio":
        return False
    if c in ("new_audio_fiction", "paid_audio_fiction") and (b.get("content_type") != "audio" or group_of(state, b) != 16):
        return False
    if c in ("new_audio_etc", "paid_audio_etc") and (b.get("content_type") != "audio" or group_of(state, b) == 16):
        return False
    if c in ("completed", "uncompleted", "series"):
        s = series(state, b.get("series_id"))
        if not s:
            return False
        if c == "completed" and not s.get("is_completed"):
            return False
        if c == "uncompleted" and s.get("is_completed"):
            return False
    if c == "chapter_cartoon" and group_of(state, b) != 8:
        return False
    if c == "non_fiction" and group_of(state, b) != 13:
        return False
    if c == "lightnovel" and group_of(state, b) != 16:
        return False
    return True


def page_cache_filter(state, b, page_cache, value):
    pc = (page_cache or "all").lower()
    v = str(value) if value is not None else ""
    if pc in ("all", "", "newentry", "new", "recommend", "bestseller", "popular", "halloffame", "promotion",
              "promotion_price", "promotion_start_date", "non_series", "list_id"):
        if pc == "non_series" and b.get("series_id"):
            return False
        return True
    if pc == "audio":
        return b.get("content_type") == "audio"
    if pc in GROUP_CACHES:
        return group_of(state, b) == GROUP_CACHES[pc]
    if pc in ("category", "category_id"):
        if not v or v in ("all", "0"):
            return True
        ids = [x for x in v.split(",") if x]
        return str(b["category_id"]) in ids or str(group_of(state, b)) in ids
    if pc in ("category_group", "category_group_id"):
        return not v or v in ("all", "0") or str(group_of(state, b)) in v.split(",")
    if pc in ("publisher", "publisher_id"):
        return str(b["publisher_id"]) == v
    if pc in ("series", "series_id"):
        return bool(b.get("series_id")) and (not v or v in ("all", "0") or str(b["series_id"]) == v)
    if pc in ("magazine", "magazine_id"):
        return bool(b.get("subs_id")) and (not v or v in ("all", "0") or str(b["subs_id"]) == v)
    if pc.isdigit():
        return str(group_of(state, b)) == pc or str(b["category_id"]) == pc
    return True


def query(ctx, page_cache="all", value=None, condition="new", content_type=None, user=None, category_ids=None):
    st = ctx.state
    out = []
    for b in books(st):
        if not visible(st, b, user):
            continue
        if not content_ok(b, content_type):
            continue
        if not page_cache_filter(st, b, page_cache, value):
            continue
        if not condition_filter(st, b, condition):
            continue
        if category_ids:
            ids = [str(x) for x in category_ids]
            if str(b["category_id"]) not in ids and str(group_of(st, b)) not in ids:
                continue
        out.append(b)
    return sort_books(out, condition)


def sort_keys(items, first_index=0):
    """first_sort_key / last_sort_key: positions in the full ordered list, as strings."""
    if not items:
        return "", ""
    return str(first_index), str(first_index + len(items) - 1)


def key_page(items, per_page, change_to=None, first_key=None, last_key=None, target_page=None):
    """Paging by the sort keys handed back earlier (positions), or by page number (1-based)."""
    per_page = per_page if per_page and per_page > 0 else 20
    start = 0
    try:
        if change_to == "next" and last_key not in (None, ""):
            start = int(last_key) + 1
        elif change_to == "previous" and first_key not in (None, ""):
            start = max(0, int(first_key) - per_page)
        elif target_page and int(target_page) > 1:
            start = (int(target_page) - 1) * per_page
    except (TypeError, ValueError):
        start = 0
    page = items[start:start + per_page]
    fk, lk = sort_keys(page, start)
    return page, fk, lk


def version_of(state):
    return str(state["catalog"].get("cache_version", "1"))
