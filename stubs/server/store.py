# Part of the stand-in server for the app's servers: store browsing (home sections per tab, caches, banners, categories, series, promotions, personalisation, bundles).
import catalog
import files
from catalog import cache_book, key_page, query, version_of
from core import (ApiError, action, g, gint, gints, glist, now, now_s, ok, ok_status, optional_user, page_slice,
                  parse_dt, require_user)

PER_SECTION = 20


def _user_interest_cats(st, user, group_id):
    if not user:
        return []
    chosen = st["user_data"]["interests"].get(str(user["user_id"]), {}).get(str(group_id))
    if chosen is None:
        return []
    cats = []
    for sg in st["catalog"]["subcategory_groups"]:
        if sg["subcategory_group_id"] in chosen:
            cats.extend(sg["category_ids"])
    return cats


def _subgroups(ctx, group_id, user):
    st = ctx.state
    chosen = None
    if user:
        chosen = st["user_data"]["interests"].get(str(user["user_id"]), {}).get(str(group_id))
    out = []
    for sg in st["catalog"]["subcategory_groups"]:
        if str(sg["category_group_id"]) != str(group_id):
            continue
        en = 1 if (chosen is None or sg["subcategory_group_id"] in chosen) else 0
        out.append({"subcategory_group_id": sg["subcategory_group_id"], "subcategory_group_name": sg["name"],
                    "mobile_thumbnail_url": files.subgroup_url(ctx, sg["subcategory_group_id"]),
                    "desktop_thumbnail_url": files.subgroup_url(ctx, sg["subcategory_group_id"]),
                    "subcategory_group_description": sg.get("description", ""), "thumbnail_edition": 1, "enable": en})
    return out


def cache_list_entry(ctx, condition, page_cache, value, content_type, user, cat_ids=None, per_page=PER_SECTION,
                     change_to=None, first_key=None, last_key=None, target_page=None):
    st = ctx.state
    c = (condition or "new").lower()
    entry = {"list_name": c, "result_per_page": per_page, "server_datetime": now_s(), "version": version_of(st),
             "condition": c, "book_list": None, "promotion_list": None, "series_list": None}
    if c == "promotion":
        promos = [p for p in catalog.active_promotions(st)]
        page, fk, lk = key_page(promos, per_page, change_to, first_key, last_key, target_page)
        entry["promotion_list"] = [catalog.promotion_item(ctx, p) for p in page]
    elif c == "series":
        ser = [s for s in st["catalog"]["series"] if any(catalog.page_cache_filter(st, b, page_cache, value)
                                                          for b in catalog.series_books(st, s["series_id"]))]
        page, fk, lk = key_page(ser, per_page, change_to, first_key, last_key, target_page)
        entry["series_list"] = [catalog.series_cache_item(ctx, s) for s in page]
    elif c == "you_may_also_like":
        items = you_may_also_like(ctx, user, page_cache, cat_ids)
        page, fk, lk = key_page(items, per_page, change_to, first_key, last_key, target_page)
        entry["book_list"] = [cache_book(ctx, b, user) for b in page]
    else:
        items = query(ctx, page_cache, value, c, content_type, user, cat_ids)
        page, fk, lk = key_page(items, per_page, change_to, first_key, last_key, target_page)
        entry["book_list"] = [cache_book(ctx, b, user) for b in page]
    entry["first_sort_key"], entry["last_sort_key"] = fk, lk
    return entry


def you_may_also_like(ctx, user, page_cache="all", cat_ids=None):
    """Books like the ones on the user's shelf (same category, author or series), not owned, best rated first."""
    st = ctx.state
    owned_ids, cats, authors, series_ids = set(), set(), set(), set()
    if user:
        for bid, e in catalog.shelf(st, user["user_id"])["books"].items():
            if e["status"] == "deleted":
                continue
            owned_ids.add(int(bid))
            b = catalog.book(st, bid)
            if b:
                cats.add(b["category_id"])
                authors.add(b["author"])
                if b.get("series_id"):
                    series_ids.add(b["series_id"])
        for f in st["user_data"]["follows"].get(str(user["user_id"]), []):
            if f["type"] == "author":
                authors.add(f["id"])
    cands = [b for b in query(ctx, page_cache, None, "recommend", None, user, cat_ids) if b["book_id"] not in owned_ids]

    def score(b):
        s = catalog.rating(b)
        if b["category_id"] in cats:
            s += 3
        if b["author"] in authors:
            s += 4
        if b.get("series_id") in series_ids:
            s += 5
        return -s, b["book_id"]
    return sorted(cands, key=score)


@action("Store", "userGetMultipleCache")
def get_multiple_cache(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    page_cache = g(data, "page_cache", default="all")
    content_type = g(data, "content_type")
    value = g(data, "id")
    group_id = catalog.GROUP_CACHES.get(str(page_cache).lower())
    if group_id is None and str(page_cache).lower() in ("category_group", "category_group_id") and str(value).isdigit():
        group_id = int(value)
    cat_ids = [int(x) for x in glist(data, "show_cat_id_list") if str(x).isdigit()]
    if not cat_ids and gint(data, "use_server_show_cat_id", default=0) == 1 and group_id:
        cat_ids = _user_interest_cats(st, user, group_id)
    lists = []
    for cond in glist(data, "condition_list"):
        name = cond.get("condition_name", cond.get("condition")) if isinstance(cond, dict) else cond
        lists.append(cache_list_entry(ctx, name, page_cache, value, content_type, user, cat_ids))
    version = st["user_data"].get("personalize_versions", {}).get(str(user["user_id"]), 1)
    return ok({"personalize_version": version, "show_cat_id_list": cat_ids,
               "book_cache_list": [x for x in lists if x["promotion_list"] is None],
               "promotion_cache_list": [x for x in lists if x["promotion_list"] is not None],
               "cache_list": lists,
               "subcategory_group_id_list": _subgroups(ctx, group_id, user) if group_id else []})


def _option(data):
    opt = g(data, "option", "Option", default={}) or {}
    return (opt.get("value") if isinstance(opt, dict) else None), (opt.get("condition") if isinstance(opt, dict) else None)


@action("Store", "userGetCacheBooks2")
def get_cache_books2(ctx, data):
    user = optional_user(ctx, data)
    value, cond = _option(data)
    per = gint(data, "result_per_page", default=20)
    cat_ids = [int(x) for x in glist(data, "show_cat_id_list") if str(x).isdigit()]
    e = cache_list_entry(ctx, cond or "new", g(data, "page_cache", default="all"), value, g(data, "content_type"), user,
                         cat_ids, per, g(data, "change_to"), g(data, "first_sort_key"), g(data, "last_sort_key"),
                         g(data, "target_page_no"))
    items = e["book_list"] if e["book_list"] is not None else (e["series_list"] or [])
    return ok({"result_per_page": per, "first_sort_key": e["first_sort_key"], "last_sort_key": e["last_sort_key"],
               "book_list": items, "server_datetime": now_s(), "version": version_of(ctx.state)})


@action("Store", "userGetCacheBooks")
def get_cache_books(ctx, data):
    user = optional_user(ctx, data)
    value, cond = _option(data)
    per = gint(data, "result_per_page", default=20)
    items = query(ctx, g(data, "pageCache", "page_cache", default="all"), value, cond or "new", g(data, "content_type"), user)
    page, total = page_slice(items, gint(data, "page_no", default=1), per)
    return ok({"page_count": (total + per - 1) // per if per else 1, "count": total,
               "books": [cache_book(ctx, b, user) for b in page]})


@action("Store", "userGetCacheMagazine")
def get_cache_magazine(ctx, data):
    user = optional_user(ctx, data)
    per = gint(data, "result_per_page", default=20)
    items = query(ctx, "magazine", None, g(data, "condition", default="new"), None, user)
    page, total = page_slice(items, gint(data, "page_no", default=1), per)
    return ok({"page_count": (total + per - 1) // per if per else 1, "count": total,
               "books": [cache_book(ctx, b, user) for b in page]})


@action("Store", "userGetCacheFeatureCategory")
def get_cache_feature_category(ctx, data):
    st = ctx.state
    user = optional_user(ctx, data)
    per = gint(data, "result_per_page", default=10)
    legacy = lambda bs: [catalog.legacy_book(ctx, b) for b in bs[:per]]  # noqa: E731
    cats = [str(x) for x in glist(data, "category_id_list")]
    cat_lists, group_lists = [], []
    for cid in cats:
        grp = catalog.category_group(st, cid)
        if grp:
            group_lists.append({"category_group_id": grp["category_group_id"], "category_group_name": grp["category_group_name"],
                                "book_list": legacy(query(ctx, "category_group", cid, "new", None, user))})
        else:
            c = catalog.category(st, cid)
            cat_lists.append({"category_id": int(cid), "category_name": c["category_name"],
                              "book_list": legacy(query(ctx, "category", cid, "new", None, user))})
    return ok({"category_book_list": cat_lists, "category_group_book_list": group_lists,
               "newentry_book_list": legacy(query(ctx, "all", None, "new", "book", user)),
               "bestpaid_book_list": legacy(query(ctx, "all", None, "paid_", "book", user)),
               "bestpaid_magazine_list": legacy(query(ctx, "magazine", None, "paid_", None, user)),
               "bestfree_book_list": legacy(query(ctx, "all", None, "free", "book", user)),
               "newentry_audio_book_list": legacy(query(ctx, "audio", None, "new", "audio", user)),
               "bestpaid_audio_book_list": legacy(query(ctx, "audio", None, "paid_", "audio", user))})


@action("Store", "userGetInterestCategory")
def get_interest_category(ctx, data):
    st = ctx.state
    u = require_user(ctx, data)
    cats = []
    for gid in (16, 8, 13, 14, 12):
        cats.extend(str(c) for c in _user_interest_cats(st, u, gid))
    return {"status": ok()["status"], "category_list": cats}


def category_data(ctx, c, with_children=True):
    st = ctx.state
    rep = query(ctx, "category", c["category_id"], "hit", None, None)
    kids = [x for x in st["catalog"]["categories"] if x.get("parent_id") == c["category_id"]]
    return {"category_id": c["category_id"], "category_name": c["category_name"], "child": "1" if kids else "0",
            "book_id": rep[0]["book_id"] if rep else 0,
            "book_thumbnail_path": catalog.thumb_dir(ctx, rep[0]["book_id"]) if rep else "",
            "thumbnail_edition": rep[0].get("thumbnail_edition", 1) if rep else 0,
            "child_data": [category_data(ctx, k) for k in kids] if with_children and kids else None}


@action("Store", "getCategoriesPageAll")
def categories_page_all(ctx, data):
    st = ctx.state
    gid = gint(data, "category_group_id", "limit")
    cats = [c for c in st["catalog"]["categories"] if not c.get("parent_id")
            and (not gid or gid not in [x["category_group_id"] for x in st["catalog"]["category_groups"]]
                 or c["category_group_id"] == gid)]
    return ok([category_data(ctx, c) for c in cats])


# The app asks for the store's banners as the category group page (AppPageEnum.CATEGORY_GROUP).
APP_PAGES = {"category_group": "store"}


@action("Store", "getAdBanner2")
def get_ad_banner2(ctx, data):
    st = ctx.state
    page = str(g(data, "app_page", default="")).lower()
    page = APP_PAGES.get(page, page)
    value = str(g(data, "value", default="all")).lower()
    kinds = {"normal": [], "large": [], "mini": [], "mini2": [], "text": []}
    limit = gint(data, "item_count")
    for b in st["catalog"]["banners"]:
        if b.get("app_page", "store").lower() not in (page, "any") and page:
            continue
        if b.get("value", "all").lower() not in (value, "all"):
            continue
        kinds.setdefault(b.get("kind", "normal"), []).append(banner_data(ctx, b))
    out = {}
    for k, v in kinds.items():
        if limit:
            v = v[:limit]
        out["banner_" + k] = v
        out["count" if k == "normal" else "count_" + k] = len(v)
    return ok(out)


def banner_data(ctx, b):
    img = files.banner_url(ctx, b["banner_id"])
    target = ctx.url(b["target"]) if str(b["target"]).startswith("/") else str(b["target"])
    return {"path": img, "action": b["action"], "desc": target, "name": b["name"],
            "thumbnail_path": img, "display_name": b.get("display_name", b["name"]),
            "is_require_token": bool(b.get("require_token", False))}


@action("Store", "getAdBanner")
def get_ad_banner(ctx, data):
    st = ctx.state
    page = str(g(data, "app_page", default="")).lower()
    items = []
    for b in st["catalog"]["banners"]:
        if page and b.get("app_page", "store").lower() not in (page, "any"):
            continue
        img = files.banner_url(ctx, b["banner_id"])
        items.append({"banner_id": b["banner_id"], "banner_name": b["name"], "name": b["name"], "action": b["action"],
                      "value": str(b["target"]), "desc": str(b["target"]), "path": img, "thumbnail_path": img,
                      "banner_url": img, "display_name": b.get("display_name", b["name"])})
    return {"status": ok()["status"], "count": len(items), "object": items}


def series_item(ctx, s):
    st = ctx.state
    issues = catalog.series_books(st, s["series_id"])
    pub = catalog.publisher(st, s["publisher_id"])
    first = issues[0]["book_id"] if issues else 0
    return {"series_id": s["series_id"], "series_name": s["series_name"], "user_id_publisher": s["publisher_id"],
            "publisher_name": pub["publisher_name"], "book_thumbnail_path": catalog.thumb_dir(ctx, first),
            "book_id": first, "is_completed": bool(s.get("is_completed")), "issue_count": len(issues),
            "is_shop_campaign": False}


@action("Store", "userGetSeriesPage2")
def get_series_page2(ctx, data):
    st = ctx.state
    value, cond = _option(data)
    per = gint(data, "result_per_page", default=20)
    pc = g(data, "page_cache", default="all")
    ser = []
    for s in st["catalog"]["series"]:
        bs = catalog.series_books(st, s["series_id"])
        if not bs or not any(catalog.page_cache_filter(st, b, pc, value) for b in bs):
            continue
        if cond == "completed" and not s.get("is_completed"):
            continue
        if cond == "uncompleted" and s.get("is_completed"):
            continue
        ser.append(s)
    if cond in ("hit", "popular", "bestseller"):
        ser.sort(key=lambda s: -sum(b.get("sale_count", 0) for b in catalog.series_books(st, s["series_id"])))
    else:
        ser.sort(key=lambda s: max(b.get("create_date", "") for b in catalog.series_books(st, s["series_id"])), reverse=True)
    page, fk, lk = key_page(ser, per, g(data, "change_to"), g(data, "first_sort_key"), g(data, "last_sort_key"),
                            g(data, "target_page_no"))
    if not page:
        raise ApiError(12, "Store_userGetSeriesPage2_NotFoundSeries")
    return ok({"count": len(ser), "series_list": [series_item(ctx, s) for s in page], "first_sort_key": fk,
               "last_sort_key": lk})


@action("Store", "userGetGroupedBooks")
def get_grouped_books(ctx, data):
    """A series (or a magazine) and its issues: page_cache "series_id"/"magazine_id", option.value = the id."""
    st = ctx.state
    user = optional_user(ctx, data)
    value, cond = _option(data)
    pc = str(g(data, "page_cache", default="series_id"))
    sid = gint({"v": value}, "v")
    if sid is None:
        raise ApiError(3, "Store_userGetGroupedBooks_InvalidOption")
    if "magazine" in pc:
        sub = catalog.subscription(st, sid)
        if not sub:
            raise ApiError(12, "Store_userGetGroupedBooks_NotFoundBook")
        issues = catalog.subs_issues(st, sid)
        name, pid, completed, desc = sub["subs_name"], sub["publisher_id"], False, sub.get("description", "")
    else:
        s = catalog.series(st, sid)
        if not s:
            raise ApiError(12, "Store_userGetGroupedBooks_NotFoundBook")
        issues = catalog.series_books(st, sid)
        name, pid, completed, desc = s["series_name"], s["publisher_id"], s.get("is_completed"), s.get("description", "")
    if cond in ("desc", "new"):
        issues = list(reversed(issues))
    per = gint(data, "result_per_page", default=50)
    page, _ = page_slice(issues, gint(data, "target_page_no", default=1), per)
    first = issues[0] if issues else None
    return ok({"result_per_page": per, "book_list": [cache_book(ctx, b, user) for b in page], "series_id": sid,
               "series_name": name, "user_id_publisher": pid,
               "publisher_writer": catalog.publisher(st, pid)["publisher_name"], "issue_count": len(issues),
               "cover_book_id": first["book_id"] if first else None,
               "thumbnail_edition": first.get("thumbnail_edition", 1) if first else None,
               "book_thumbnail_path": catalog.thumb_dir(ctx, first["book_id"]) if first else None,
               "image_cover_path": catalog.thumb_dir(ctx, first["book_id"]) + "original.gif" if first else None,
               "is_completed": 1 if completed else 0, "series_description": desc, "server_datetime": now_s()})


@action("Store", "userSearchCategoryGroups")
def search_category_groups(ctx, data):
    st = ctx.state
    lst = [{"category_group_id": x["category_group_id"], "category_group_name": x["category_group_name"],
            "category_id_list": ",".join(str(c["category_id"]) for c in st["catalog"]["categories"]
                                         if c["category_group_id"] == x["category_group_id"]),
            "is_show": 1 if x.get("is_show", True) else 0} for x in st["catalog"]["category_groups"]]
    return ok({"count": len(lst), "category_group_list": lst})


# ---------------------------------------------------------------- promotions
@action("MebPromotion", "userGetCachePromotion2", "userGetCachePromotion")
def get_cache_promotion(ctx, data):
    st = ctx.state
    promos = catalog.active_promotions(st)
    cats = [str(x) for x in glist(data, "show_cat_id_list") if x not in (None, "")]
    if cats:
        promos = [p for p in promos if any(str(catalog.book(st, b)["category_id"]) in cats
                                           or str(catalog.group_of(st, catalog.book(st, b))) in cats for b in p["book_ids"])]
    tags = gints(data, "tag_id_list")
    if tags:
        promos = [p for p in promos if any(set(tags) & set(catalog.book(st, b).get("tags", [])) for b in p["book_ids"])]
    per = gint(data, "result_per_page", default=20)
    page, fk, lk = key_page(promos, per, g(data, "change_to"), g(data, "first_sort_key"), g(data, "last_sort_key"),
                            g(data, "target_page_no"))
    return ok({"server_datetime": now_s(), "first_sort_key": fk, "last_sort_key": lk, "result_per_page": per,
               "promotion_list": [catalog.promotion_item(ctx, p) for p in page], "version": version_of(st)})


@action("MebPromotion", "userCheckPromotion")
def check_promotion(ctx, data):
    st = ctx.state
    ids = gints(data, "book_id_list")
    if not ids:
        raise ApiError(2, "MebPromotion_userCheckPromotion_InvalidBookIdList")
    out = []
    for bid in ids:
        b = catalog.book(st, bid)
        p = catalog.promotion_for(st, bid)
        if not b or not p or p["benefit_type"] != 1:
            continue
        out.append({"book_id": bid, "quota_max_order_success": p["quota"], "quota_used_order_success": p["used"],
                    "promotion_price_baht": float(p["price_baht"]), "promotion_price_dollar": float(p.get("price_dollar", 0)),
                    "original_price_baht": float(b["price_baht"]), "original_price_dollar": float(b.get("price_dollar", 0))})
    return ok({"promotion_list_by_book_id": out})


@action("Cache", "userGetCacheArticle")
def get_cache_article(ctx, data):
    st = ctx.state
    arts = st["catalog"].get("articles", [])
    per = gint(data, "result_per_page", default=10)
    page, total = page_slice(arts, gint(data, "page_no", default=1), per)
    return ok({"cache_path": ctx.url("/webview.php?action=articles"), "count": total,
               "page_count": (total + per - 1) // per if per else 1, "version": version_of(st)})


# ---------------------------------------------------------------- personalisation
def _shortcut(st, target_id, color=None, enable=True):
    c = catalog.category(st, target_id)
    return {"target_id": int(target_id), "color": color or c.get("color", "00c26e"), "enable": bool(enable),
            "name": c["category_name"], "shortname": c.get("short_name", c["category_name"])}


def _user_shortcuts(st, user, group_id):
    saved = st["user_data"]["user_shortcuts"].get(str(user["user_id"]), {}).get(str(group_id)) if user else None
    if saved is not None:
        return saved, False
    default = st["catalog"]["shortcuts"].get(str(group_id), st["catalog"]["shortcuts"].get("0", []))
    return [_shortcut(st, t) for t in default], True


def _personalized(st, user):
    """A change to the user's shortcuts or interests: the personalisation's version goes up, and the data is kept."""
    versions = st["user_data"].setdefault("personalize_versions", {})
    versions[str(user["user_id"])] = versions.get(str(user["user_id"]), 1) + 1
    st.save("user_data")


@action("Personalize", "userManageShortcut")
def manage_shortcut(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    act = str(g(data, "action", default="get")).lower()
    group = gint(data, "category_group_id", default=0)
    if act in ("set", "update", "save"):
        lst = []
        for s in glist(data, "shortcut_list"):
            if isinstance(s, dict) and gint(s, "target_id") is not None:
                if not catalog.find(st["catalog"]["categories"], "category_id", s["target_id"]):
                    raise ApiError(4, "Personalize_userManageShortcut_InvalidTargetId")
                lst.append(_shortcut(st, s["target_id"], s.get("color"), s.get("enable", True)))
        st["user_data"]["user_shortcuts"].setdefault(str(user["user_id"]), {})[str(group)] = lst
        _personalized(st, user)
    elif act in ("reset", "default", "pre"):
        if act == "reset":
            st["user_data"]["user_shortcuts"].get(str(user["user_id"]), {}).pop(str(group), None)
            _personalized(st, user)
    lst, is_default = _user_shortcuts(st, user, group)
    if act == "pre":
        lst, is_default = [_shortcut(st, t) for t in st["catalog"]["shortcuts"].get(str(group), [])], True
    caches = []
    if gint(data, "need_cache", default=0) == 1:
        for s in lst:
            if s.get("enable", True):
                caches.append({"id": s["target_id"], "name": s["name"], "condition": "new", "result_per_page": 10,
                               "book_list": [cache_book(ctx, b, user) for b in
                                             query(ctx, "category_id", s["target_id"], "new", None, user)[:10]]})
    return ok({"is_default": is_default, "shortcut_list": lst, "cache_list": caches, "server_datetime": now_s()})


@action("Personalize", "userGetAvailableShortcut")
def available_shortcut(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    group = gint(data, "category_group_id", default=0)
    mine = {s["target_id"] for s in _user_shortcuts(st, user, group)[0]}
    cats = [c for c in st["catalog"]["categories"] if not group or c["category_group_id"] == group
            or group not in [x["category_group_id"] for x in st["catalog"]["category_groups"]]]
    colors = st["catalog"]["shortcut_colors"]
    return ok({"shortcut_list": [_shortcut(st, c["category_id"], colors[i % len(colors)], c["category_id"] in mine)
                                 for i, c in enumerate(cats)]})


@action("Personalize", "userManageInterestSubcategory", "userManageInterestSubCategory")
def manage_interest(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    group = gint(data, "category_group_id", default=0)
    act = str(g(data, "action", default="get")).lower()
    valid = {sg["subcategory_group_id"] for sg in st["catalog"]["subcategory_groups"] if sg["category_group_id"] == group}
    if not valid:
        raise ApiError(3, "Personalize_userManageInterestSubcategory_InvalidCategoryGroupId")
    mine = st["user_data"]["interests"].setdefault(str(user["user_id"]), {})
    if act in ("set", "update", "save"):
        chosen = []
        for x in glist(data, "subcategory_group_id_list"):
            sid = gint(x, "subcategory_group_id") if isinstance(x, dict) else gint({"v": x}, "v")
            en = gint(x, "enable", default=1) if isinstance(x, dict) else 1
            if sid in valid and en:
                chosen.append(sid)
        mine[str(group)] = chosen
        _personalized(st, user)
    elif act in ("reset", "default"):
        mine.pop(str(group), None)
        _personalized(st, user)
    cats = _user_interest_cats(st, user, group)
    pc = next((k for k, v in catalog.GROUP_CACHES.items() if v == group), "all")
    need = gint(data, "need_cache", default=0) == 1

    def cache(cond):
        return cache_list_entry(ctx, cond, pc, None, None, user, cats) if need else None
    return ok({"is_default": str(group) not in mine, "show_cat_id_list": cats,
               "subcategory_group_id_list": _subgroups(ctx, group, user), "paid_cache": cache("paid"),
               "halloffame_cache": cache("halloffame"), "recommend_cache": cache("recommend"),
               "newentry_cache": cache("new")})


@action("Personalize", "userGetYouMayAlsoLike")
def get_you_may_also_like(ctx, data):
    user = require_user(ctx, data)
    per = gint(data, "result_per_page", default=20)
    cats = [int(x) for x in glist(data, "show_cat_id_list") if str(x).isdigit()]
    items = you_may_also_like(ctx, user, g(data, "page_cache", default="all"), cats)
    page, fk, lk = key_page(items, per, g(data, "change_to"), g(data, "first_sort_key"), g(data, "last_sort_key"),
                            g(data, "target_page_no"))
    return ok({"book_list": [cache_book(ctx, b, user) for b in page], "first_sort_key": fk, "last_sort_key": lk,
               "result_per_page": per, "server_datetime": now_s(), "version": version_of(ctx.state)})


@action("Personalize", "userAddIgnoreBook")
def add_ignore_book(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    ign = st["user_data"]["ignored"].setdefault(str(user["user_id"]), {"books": [], "series": []})
    for bid in gints(data, "book_id_list"):
        if bid not in ign["books"]:
            ign["books"].append(bid)
    for sid in gints(data, "series_id_list"):
        if sid not in ign["series"]:
            ign["series"].append(sid)
    st.save("user_data")
    return ok_status("Personalize_userAddIgnoreBook_Success")


# ---------------------------------------------------------------- bundles (buffet)
def bundle_data(ctx, b, user):
    exp = catalog.bundle_expiry(ctx.state, user, b["bundle_type"])
    return {"bundle_type": b["bundle_type"], "bundle_type_name": b["name"], "bundle_type_description": b["description"],
            "is_show_in_store": bool(b.get("is_show_in_store", True)),
            "bundle_type_item_list": [{"bundle_type_item_id": it["bundle_type_item_id"], "bundle_type_item_name": it["name"],
                                       "bundle_baht_price": float(it["price_baht"]), "bundle_dollar_price": float(it.get("price_dollar", 0)),
                                       "bundle_extend_period": it["days"], "bundle_t1c_price": float(it.get("price_t1c", 0))}
                                      for it in b["items"]],
            "expire_date": exp.strftime("%Y-%m-%d %H:%M:%S") if exp else None,
            "store_background_img": files.banner_url(ctx, "bundle_bg_%d" % b["bundle_type"]),
            "store_logo_img": files.banner_url(ctx, "bundle_logo_%d" % b["bundle_type"]),
            "store_mini_logo_img": files.banner_url(ctx, "bundle_mini_%d" % b["bundle_type"]),
            "book_count": len(b["book_ids"])}


def user_bundle_types(ctx, user):
    st = ctx.state
    out = []
    for b in st["catalog"]["bundles"]:
        exp = catalog.bundle_expiry(st, user, b["bundle_type"])
        if exp:
            out.append({"bundle_type": b["bundle_type"], "expire_date": exp.strftime("%Y-%m-%d %H:%M:%S")})
    return out


@action("Bundle", "userSearchBundleType")
def search_bundle_type(ctx, data):
    st = ctx.state
    user = optional_user(ctx, data)
    show = str(g(data, "is_show_in_store", "getAllBundle", default="all")).lower()
    lst = [x for x in st["catalog"]["bundles"] if show in ("all", "") or
           (show in ("yes", "1") and x.get("is_show_in_store", True)) or
           (show in ("no", "0") and catalog.bundle_expiry(st, user, x["bundle_type"]))]
    if not lst:
        raise ApiError(12, "Bundle_userSearchBundleType_NotFound")
    return ok({"server_datetime": now_s(), "count": len(lst), "bundle_type_list": [bundle_data(ctx, b, user) for b in lst]})


@action("Bundle", "userGetBundleInformation")
def bundle_information(ctx, data):
    user = require_user(ctx, data)
    mine = user_bundle_types(ctx, user)
    return ok({"server_datetime": now_s(), "bundle_show_type": 1 if mine else 0,
               "bundle_type_default": mine[0]["bundle_type"] if mine else None, "bundle_type_list": mine})


def _bundle_books(ctx, bundle_type, cond, content_type, user):
    st = ctx.state
    b = catalog.bundle(st, bundle_type)
    if not b:
        raise ApiError(3, "Bundle_userGetCacheBundleBooks2_InvalidBundleType")
    items = [x for x in (catalog.book(st, i) for i in b["book_ids"]) if x and catalog.content_ok(x, content_type)]
    return catalog.sort_books(items, cond or "new")


@action("Bundle", "userGetCacheBundleBooks2")
def cache_bundle_books2(ctx, data):
    user = optional_user(ctx, data)
    value, cond = _option(data)
    per = gint(data, "result_per_page", default=20)
    items = _bundle_books(ctx, gint(data, "bundle_type", default=value), cond, g(data, "content_type"), user)
    page, total = page_slice(items, gint(data, "target_page_no", default=1), per)
    return ok({"page_count": (total + per - 1) // per if per else 1, "count": total, "result_per_page": per,
               "book_list": [cache_book(ctx, b, user) for b in page]})


@action("Bundle", "userGetMultipleCacheBundle")
def multiple_cache_bundle(ctx, data):
    user = optional_user(ctx, data)
    bt = gint(data, "bundle_type")
    out = []
    for pc in glist(data, "page_cache_list"):
        if not isinstance(pc, dict):
            continue
        caches = []
        for cond in pc.get("condition_list") or ["new"]:
            items = _bundle_books(ctx, bt, cond, g(data, "content_type"), user)
            items = [b for b in items if catalog.page_cache_filter(ctx.state, b, pc.get("page_cache"), None)]
            caches.append({"condition": cond, "page_count": max(1, (len(items) + 19) // 20), "count": len(items), "result_per_page": 20,
                           "book_list": [cache_book(ctx, b, user) for b in items[:20]]})
        out.append({"page_cache": pc.get("page_cache"), "cache_list": caches})
    return ok({"page_cache_list": out})
