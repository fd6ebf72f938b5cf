# Part of the stand-in server for the app's servers: "My list": follows (authors, publishers, categories, series) and the wish list.
import catalog
from catalog import cache_book
from core import ApiError, action, g, gint, glist, now_s, ok, ok_status, page_slice, require_user

FOLLOW_TYPES = ("author", "category", "category_group", "publisher", "series")
FOLLOW_LIMIT = 50


def follows(st, user):
    return st["user_data"]["follows"].setdefault(str(user["user_id"]), [])


def _valid_follow(st, ftype, fid):
    if ftype == "author":
        return any(b["author"] == fid for b in catalog.books(st))
    if ftype == "publisher":
        return bool(catalog.find(st["catalog"]["publishers"], "publisher_id", fid))
    if ftype == "category":
        return bool(catalog.find(st["catalog"]["categories"], "category_id", fid))
    if ftype == "category_group":
        return bool(catalog.category_group(st, fid))
    if ftype == "series":
        return bool(catalog.find(st["catalog"]["series"], "series_id", fid))
    return False


@action("Store", "userAddFollowList")
def add_follow(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    ftype, fid = str(g(data, "type", default="")).lower(), str(g(data, "id", default=""))
    if ftype not in FOLLOW_TYPES or not _valid_follow(st, ftype, fid):
        raise ApiError(2, "Store_userAddFollowList_InvalidInput")
    lst = follows(st, user)
    if any(f["type"] == ftype and str(f["id"]) == fid for f in lst):
        raise ApiError(5, "Store_userAddFollowList_AlreadyFollowList")
    if len(lst) >= FOLLOW_LIMIT:
        raise ApiError(6, "Store_userAddFollowList_OverFollowLimit")
    lst.append({"type": ftype, "id": fid, "date": now_s()})
    st.save("user_data")
    return ok_status("Store_userAddFollowList_Success")


@action("Store", "userDeleteFollowList")
def delete_follow(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    ftype, fid = str(g(data, "type", default="")).lower(), str(g(data, "id", default=""))
    lst = follows(st, user)
    keep = [f for f in lst if not (f["type"] == ftype and str(f["id"]) == fid)]
    if len(keep) == len(lst):
        raise ApiError(11, "Store_userDeleteFollowList_NotFoundFollowList")
    st["user_data"]["follows"][str(user["user_id"])] = keep
    st.save("user_data")
    return ok_status("Store_userDeleteFollowList_Success")


def _named(st, lst):
    out = {"author": [], "category": [], "category_group": [], "publisher": [], "series": []}
    for f in lst:
        t, i = f["type"], f["id"]
        if t == "author":
            out[t].append({"author_name": i})
        elif t == "category":
            out[t].append({"category_id": int(i), "category_name": catalog.category(st, i)["category_name"]})
        elif t == "category_group":
            grp = catalog.category_group(st, i) or {}
            out[t].append({"category_group_id": int(i), "category_group_name": grp.get("category_group_name")})
        elif t == "publisher":
            out[t].append({"publisher_id": int(i), "publisher_name": catalog.publisher(st, i)["publisher_name"]})
        elif t == "series":
            s = catalog.series(st, int(i)) or {}
            out[t].append({"series_id": int(i), "series_name": s.get("series_name")})
    return out


@action("Store", "userGetFollowList")
def get_follow_list(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    n = _named(st, follows(st, user))
    return ok({"category_list": n["category"], "publisher_list": n["publisher"], "author_list": n["author"],
               "category_group_list": n["category_group"], "series_list": n["series"]})


@action("Store", "userGetWishAndFollowList")
def get_wish_and_follow(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    n = _named(st, follows(st, user))
    return ok({"follow_author_list": n["author"], "follow_category_list": n["category"],
               "follow_publisher_list": n["publisher"], "follow_series_list": n["series"],
               "wish_list": [w["item_id"] for w in wishes(st, user)]})


def followed_books(st, user):
    lst = follows(st, user)
    out = []
    for b in catalog.books(st):
        if not catalog.visible(st, b, user):
            continue
        for f in lst:
            t, i = f["type"], str(f["id"])
            if (t == "author" and b["author"] == i) or (t == "publisher" and str(b["publisher_id"]) == i) or \
               (t == "category" and str(b["category_id"]) == i) or (t == "series" and str(b.get("series_id")) == i) or \
               (t == "category_group" and str(catalog.group_of(st, b)) == i):
                out.append(b)
                break
    return sorted(out, key=lambda b: b.get("create_date", ""), reverse=True)


@action("Store", "userGetFollowBooks")
def get_follow_books(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    if not follows(st, user):
        raise ApiError(11, "Store_userGetFollowBooks_NotFoundFollowList")
    items = followed_books(st, user)
    start = gint(data, "item_no", default=0) or 0
    page = items[start:start + 20]
    return ok({"count": len(items), "books": [cache_book(ctx, b, user) for b in page]})


# ---------------------------------------------------------------- wish list
def wishes(st, user):
    return st["user_data"]["wishlists"].setdefault(str(user["user_id"]), [])


def _add_wish(st, user, item_type, item_id):
    if item_type not in ("book", "subs", "series"):
        raise ApiError(7, "Users_userAddItemToWishList_InvalidItemType")
    if item_type == "book" and not catalog.book(st, item_id):
        raise ApiError(6, "Users_userAddItemToWishList_InvalidItemId")
    lst = wishes(st, user)
    if not any(w["item_type"] == item_type and w["item_id"] == item_id for w in lst):
        lst.append({"item_type": item_type, "item_id": item_id, "date": now_s()})


@action("Users", "userAddItemToWishList")
def add_wish(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    item_id = gint(data, "item_id")
    if item_id is None:
        raise ApiError(6, "Users_userAddItemToWishList_InvalidItemId")
    _add_wish(st, user, str(g(data, "item_type", default="book")), item_id)
    st.save("user_data")
    return ok_status("Users_userAddItemToWishList_Success")


@action("Users", "userAddItemListToWishList")
def add_wish_list(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    items = glist(data, "item_list")
    if not items:
        raise ApiError(5, "Users_userAddItemListToWishList_InvalidInputItemList")
    for it in items:
        if not isinstance(it, dict) or gint(it, "item_id") is None:
            raise ApiError(6, "Users_userAddItemListToWishList_InvalidInputItemId")
        _add_wish(st, user, str(it.get("item_type", "book")), gint(it, "item_id"))
    st.save("user_data")
    return ok_status("Users_userAddItemListToWishList_Success")


@action("Users", "userRemoveItemFromWishList")
def remove_wish(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    item_type, item_id = str(g(data, "item_type", default="book")), gint(data, "item_id")
    lst = wishes(st, user)
    keep = [w for w in lst if not (w["item_type"] == item_type and w["item_id"] == item_id)]
    if len(keep) == len(lst):
        raise ApiError(11, "Users_userRemoveItemFromWishList_NotFoundItem")
    st["user_data"]["wishlists"][str(user["user_id"])] = keep
    st.save("user_data")
    return ok_status("Users_userRemoveItemFromWishList_Success")


@action("Users", "userSearchItemsInWishList")
def search_wish(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    items = [catalog.book(st, w["item_id"]) for w in sorted(wishes(st, user), key=lambda w: w["date"], reverse=True)
             if w["item_type"] == "book"]
    items = [b for b in items if b]
    if not items:
        raise ApiError(11, "Users_userSearchItemsInWishList_NotFound")
    per, page_no = gint(data, "result_per_page", default=0), gint(data, "page_no", default=1)
    if per and page_no and (page_no - 1) * per < len(items):
        items, _ = page_slice(items, page_no, per)
    return ok({"count": len(wishes(st, user)), "item_list": [catalog.item_book(ctx, b) for b in items]})
