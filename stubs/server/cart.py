# Part of the stand-in server for the app's servers: cart checks, purchases (MEB Coin, The One Card points, web checkout, pay-at-counter), free books, promo and verify codes, bundles.
import catalog
import shelf
import store
from core import (ApiError, action, fmt, g, gint, gints, glist, md5, now, now_s, ok, ok_status, parse_dt, require_user,
                  status, user_by_id)
import datetime


# ---------------------------------------------------------------- promo codes
def promo(st, code):
    if not code:
        return None
    return next((p for p in st["catalog"]["promo_codes"] if p["code"].lower() == str(code).lower()), None)


def promo_used(st, user, code):
    return str(code).lower() in [c.lower() for c in st["user_data"]["used_promo_codes"].get(str(user["user_id"]), [])]


def use_promo(st, user, code):
    st["user_data"]["used_promo_codes"].setdefault(str(user["user_id"]), []).append(code)
    p = promo(st, code)
    if p:
        p["used_count"] = p.get("used_count", 0) + 1
        st.save("catalog")


def promo_price(st, user, b, code):
    """Price of book b after promo code (None when the code does not apply to it)."""
    p = promo(st, code)
    if not p or (p.get("book_id") and p["book_id"] != b["book_id"]):
        return None
    exp = parse_dt(p.get("end_date"))
    if exp and exp < now():
        return None
    if p["type"] == "free_book":
        return 0.0
    if p["type"] == "discount":
        return round(float(b["price_baht"]) * (100 - p["percent"]) / 100.0, 2)
    return None


# ---------------------------------------------------------------- fulfilment shared by every way to pay
def grant_subscription(st, user, sub, package, source):
    subs = st["user_data"]["subscriptions"].setdefault(str(user["user_id"]), {})
    e = subs.setdefault(str(sub["subs_id"]), {"issues_left": 0, "package_id": package["subs_package_id"],
                                              "auto_renew": bool(package.get("auto_renew")), "start": now_s()})
    e["issues_left"] += package["issue_num"]
    issues = catalog.subs_issues(st, sub["subs_id"])
    if issues:
        latest = issues[-1]
        if not catalog.owned(st, user, latest["book_id"]):
            shelf.add_book(st, user, latest["book_id"], source=source)
            e["issues_left"] -= 1
    st.save("user_data")


def grant_bundle(st, user, bundle, item):
    mem = st["user_data"]["bundle_members"].setdefault(str(user["user_id"]), {})
    cur = parse_dt(mem.get(str(bundle["bundle_type"])))
    start = cur if cur and cur > now() else now()
    mem[str(bundle["bundle_type"])] = fmt(start + datetime.timedelta(days=item["days"]))
    st.save("user_data")


def fulfil(st, user, items, source):
    """items: [{"item_type": "book"|"subs"|"bundle", "item_id": id}]"""
    import settings
    added = []
    for it in items:
        if it["item_type"] == "book":
            shelf.add_book(st, user, it["item_id"], source=source, price=it.get("price", 0))
            added.append(it["item_id"])
        elif it["item_type"] == "subs":
            sub, pkg = catalog.subs_package(st, it["item_id"])
            grant_subscription(st, user, sub, pkg, source)
        elif it["item_type"] == "bundle":
            b, item = catalog.bundle_item(st, it["item_id"])
            grant_bundle(st, user, b, item)
        elif it["item_type"] == "coin":
            user["meb_coin"] = round(user.get("meb_coin", 0) + it["coins"], 2)
            user["coin_account"] = True
            st["user_data"]["coin_tx"].append({"user_id": user["user_id"], "amount": it["coins"], "date": now_s(),
                                               "balance": user["meb_coin"], "detail": "top up"})
            st.save("users")
    for bid in added:
        b = catalog.book(st, bid)
        settings.add_notification(st, user["user_id"], {"type": "add_book", "book_id": bid, "book_name": b["book_name"],
                                                        "book_author": b["author"],
                                                        "title": "เพิ่มหนังสือเข้าชั้นแล้ว", "body": "%s is on your shelf" % b["book_name"]})
    st.save()


def parse_orders(st, user, orders, promo_code=None):
    """Validate order rows; returns ([{item_type,item_id,price}], total)."""
    items, total = [], 0.0
    for o in orders:
        if not isinstance(o, dict):
            continue
        code = o.get("promo_code") or promo_code
        if gint(o, "book_id"):
            b = catalog.book(st, o["book_id"])
            if not b or not b.get("enable", True):
                raise ApiError(14, "Store_NotFoundBook")
            if catalog.owns_for_good(st, user, b["book_id"]):
                raise ApiError(24, "Store_HasBookAlready")
            if b.get("adult_only") and not catalog.is_adult_ok(user):
                raise ApiError(19, "Store_NeedVerifyIdCard")
            price, _ = catalog.price(st, b)
            if code:
                if promo_used(st, user, code):
                    raise ApiError(13, "Store_PromoCodeAlreadyUsed")
                pp = promo_price(st, user, b, code)
                if pp is not None:
                    price = pp
            items.append({"item_type": "book", "item_id": b["book_id"], "price": price, "promo_code": code or None})
            total += price
        elif gint(o, "subs_package_id"):
            sub, pkg = catalog.subs_package(st, o["subs_package_id"])
            if not pkg:
                raise ApiError(16, "Store_NotFoundSubscriptionPackage")
            items.append({"item_type": "subs", "item_id": pkg["subs_package_id"], "price": float(pkg["price_baht"])})
            total += float(pkg["price_baht"])
        elif gint(o, "bundle_type_item_id"):
            b, item = catalog.bundle_item(st, o["bundle_type_item_id"])
            if not item:
                raise ApiError(18, "Store_NotFoundBuffet")
            items.append({"item_type": "bundle", "item_id": item["bundle_type_item_id"], "price": float(item["price_baht"])})
            total += float(item["price_baht"])
        else:
            raise ApiError(4, "Store_NotFoundBookIdOrPackageId")
    if not items:
        raise ApiError(4, "Store_NotFoundBookIdOrPackageId")
    return items, round(total, 2)


def similar_rows(ctx, user, book_ids):
    st = ctx.state
    out = []
    for bid in book_ids:
        b = catalog.book(st, bid)
        if not b:
            continue
        sims = []
        for k, e in catalog.shelf(st, user["user_id"])["books"].items():
            o = catalog.book(st, k)
            if not o or e["status"] == "deleted" or e.get("is_sample") or o["book_id"] == b["book_id"]:
                continue
            if b.get("similar_group") and o.get("similar_group") == b["similar_group"]:
                sims.append(o)
        out.append((b, sims))
    return out


def similar_book(ctx, o):
    return {"book_id": o["book_id"], "book_name": o["book_name"],
            "book_publisher": catalog.publisher(ctx.state, o["publisher_id"])["publisher_name"],
            "thumbnail_edition": o.get("thumbnail_edition", 1), "book_thumbnail_path": catalog.thumb_dir(ctx, o["book_id"])}


def check_similar_and_quota(ctx, user, items, data):
    st = ctx.state
    book_ids = [i["item_id"] for i in items if i["item_type"] == "book"]
    if gint(data, "ignore_similar_book", default=0) != 1:
        sims = [(b, s) for b, s in similar_rows(ctx, user, book_ids) if s]
        if sims:
            raise ApiError(23, "Store_HaveSimilarBookNameInShelf", data={
                "order_fail_similar": [{"similar_book": similar_book(ctx, s[0]) | {"book_author": s[0]["author"]},
                                        "request_book": similar_book(ctx, b) | {"book_author": b["author"]}} for b, s in sims]})
    ended = []
    for bid in book_ids:
        p = next((p for p in st["catalog"]["promotions"] if bid in p["book_ids"] and p["benefit_type"] == 1), None)
        ignore = any(gint(o, "ignore_check_promotion_quota", default=0) == 1 for o in glist(data, "order")
                     if isinstance(o, dict) and gint(o, "book_id") == bid)
        if p and p["used"] >= p["quota"] and not ignore:
            b = catalog.book(st, bid)
            ended.append({"book_id": bid, "subs_package_id": None, "book_baht_price": float(b["price_baht"]),
                          "book_dollar_price": float(b.get("price_dollar", 0)), "promotion_benefit_type": 1})
    if ended:
        raise ApiError(35, "Store_PromotionEnded", data={"order_fail_out_of_quota": ended})


def count_promotion_use(st, items):
    for it in items:
        if it["item_type"] == "book":
            p = catalog.promotion_for(st, it["item_id"])
            if p and p["benefit_type"] == 1:
                p["used"] += 1
    st.save("catalog")


def new_order(st, user, items, amount, channel, method=None, status_="pending"):
    no = st.next_id("order", 240000)
    o = {"order_no": "ORD%d" % no, "ext_order_id": "EXT%d" % no, "user_id": user["user_id"], "items": items,
         "amount": amount, "channel": channel, "method": method, "status": status_, "created": now_s()}
    st["user_data"]["orders"].append(o)
    st.save("user_data")
    return o


def find_order(st, order_id):
    return next((o for o in st["user_data"]["orders"] if order_id and order_id in (o["order_no"], o["ext_order_id"])), None)


def mark_paid(st, order_id):
    """Test hook /__pay: the billing service reports the order paid."""
    with st.lock:
        o = find_order(st, order_id)
        if not o:
            return {"status": status(False, "NotFoundOrder", 404, "NotFoundOrder")}
        if o["status"] == "pending":
            user = user_by_id(st, o["user_id"])
            fulfil(st, user, o["items"], o["channel"])
            count_promotion_use(st, o["items"])
            for it in o["items"]:
                if it.get("promo_code"):
                    use_promo(st, user, it["promo_code"])
            o["status"] = "paid"
            o["paid_date"] = now_s()
            st.save()
        return ok({"order_no": o["order_no"], "status": o["status"]})


# ---------------------------------------------------------------- cart checks
@action("ConditionDiscount", "userGetConditionDiscountAmount")
def condition_discount(ctx, data):
    st = ctx.state
    require_user(ctx, data)
    ids = gints(data, "item_id_list")
    out = []
    for cd in st["catalog"]["condition_discounts"]:
        if cd["item_id_benefit"] not in ids and not set(cd["required_ids"]) & set(ids):
            continue
        if parse_dt(cd["end_date"]) < now():
            continue
        b = catalog.book(st, cd["item_id_benefit"])
        req = []
        for rid in cd["required_ids"]:
            r = catalog.book(st, rid)
            req.append({"condition_discount_required_id": cd["condition_discount_id"] * 10 + len(req) + 1,
                        "condition_discount_id": cd["condition_discount_id"], "item_id": rid, "item_type": "book",
                        "book_thumbnail_path": catalog.thumb_dir(ctx, rid), "book_id": rid, "book_name": r["book_name"],
                        "user_id_publisher": r["publisher_id"], "book_author": r["author"],
                        "item_original_cover_price": float(r.get("price_cover", 0)),
                        "item_original_baht_price": float(r["price_baht"]),
                        "item_original_dollar_price": float(r.get("price_dollar", 0)),
                        "item_original_t1c_price": float(r.get("price_t1c", 0)), "item_original_ivr_price": 0.0,
                        "publisher_writer": catalog.publisher(st, r["publisher_id"])["publisher_name"]})
        out.append({"item_id_benefit": b["book_id"], "item_type_benefit": "book",
                    "condition_discount_id": cd["condition_discount_id"],
                    "condition_discount_baht_price": float(cd["price_baht"]),
                    "condition_discount_t1c_price": float(cd.get("price_t1c", 0)),
                    "condition_discount_dollar_price": float(cd.get("price_dollar", 0)),
                    "item_original_cover_price": float(b.get("price_cover", 0)),
                    "item_original_baht_price": float(b["price_baht"]),
                    "item_original_dollar_price": float(b.get("price_dollar", 0)),
                    "item_original_t1c_price": float(b.get("price_t1c", 0)), "item_original_ivr_price": 0.0,
                    "required_list": req, "start_date": cd["start_date"], "end_date": cd["end_date"],
                    "server_datetime": now_s()})
    return ok({"count": len(out), "condition_discount_list": out})


@action("MyBook", "userCheckSimilarInMyShelf")
def check_similar(ctx, data):
    user = require_user(ctx, data)
    rows = similar_rows(ctx, user, gints(data, "book_id_list"))
    return ok({"book_list": [{"book_id": b["book_id"], "book_name": b["book_name"], "similar_in_shelf": bool(s),
                              "user_similar_book_id_list": [similar_book(ctx, x) for x in s]} for b, s in rows]})


# ---------------------------------------------------------------- MEB Coin
@action("Store", "requestBuyBookAndSubscriptionViaMebCoin")
def buy_via_coin(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    items, total = parse_orders(st, user, glist(data, "order"), g(data, "promo_code"))
    check_similar_and_quota(ctx, user, items, data)
    if total > user.get("meb_coin", 0):
        raise ApiError(30, "Store_requestBuyBookAndSubscriptionViaMebCoin_NotEnoughMebCoin",
                       data={"meb_coin_balance": user.get("meb_coin", 0), "total_price": total})
    user["meb_coin"] = round(user.get("meb_coin", 0) - total, 2)
    o = new_order(st, user, items, total, "coin", status_="paid")
    st["user_data"]["coin_tx"].append({"user_id": user["user_id"], "amount": -total, "order_no": o["order_no"],
                                       "date": now_s(), "balance": user["meb_coin"], "detail": "buy"})
    fulfil(st, user, items, "coin")
    count_promotion_use(st, items)
    for it in items:
        if it.get("promo_code"):
            use_promo(st, user, it["promo_code"])
    st.save()
    redirect = ctx.url("/webview.php?action=coin_receipt&order=%s&token=%s" % (o["order_no"], g(data, "token")))
    return {"status": ok()["status"], "redirect": redirect,
            "data": {"order_fail_similar": None, "order_fail_out_of_quota": None, "order_no": o["order_no"],
                     "meb_coin_balance": user["meb_coin"]}}


# ---------------------------------------------------------------- The One Card points
@action("Store", "requestBuyBookAndSubscriptionViaT1C")
def buy_via_t1c(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    t1c = user.get("t1c")
    if not t1c:
        raise ApiError(20, "Store_requestBuyBookAndSubscriptionViaT1C_NotFoundT1CMember")
    items, _ = parse_orders(st, user, glist(data, "order"))
    check_similar_and_quota(ctx, user, items, data)
    points = 0
    for it in items:
        if it["item_type"] == "book":
            points += catalog.book(st, it["item_id"]).get("price_t1c", 0)
        elif it["item_type"] == "subs":
            points += catalog.subs_package(st, it["item_id"])[1].get("price_t1c", 0)
        else:
            points += catalog.bundle_item(st, it["item_id"])[1].get("price_t1c", 0)
    if points > t1c.get("points", 0):
        raise ApiError(21, "Store_requestBuyBookAndSubscriptionViaT1C_NotEnoughPoint")
    o = new_order(st, user, items, points, "t1c", method=gint(data, "method"))
    return {"status": ok()["status"], "order": {"order_no": o["order_no"], "ext_order_id": o["ext_order_id"],
                                                "amount": float(points)}, "data": None}


@action("Store", "saveT1CBackReceivedData")
def save_t1c_back(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    o = find_order(st, g(data, "order_no")) or find_order(st, g(data, "ext_order_id"))
    if not o or o["user_id"] != user["user_id"] or o["channel"] != "t1c":
        raise ApiError(4, "Store_saveT1CBackReceivedData_NotFoundOrder")
    expect = md5("mebT1C_ext-%s_order-%s_mid-%s_token-%s" % (g(data, "ext_order_id"), g(data, "order_no"),
                                                             g(data, "customer_mobile_id"), g(data, "token")))
    if str(g(data, "hash_value", default="")).lower() != expect:
        raise ApiError(5, "Store_saveT1CBackReceivedData_InvalidHashValue")
    t1c = user["t1c"]
    if o["status"] == "pending":
        if o["amount"] > t1c.get("points", 0):
            raise ApiError(21, "Store_saveT1CBackReceivedData_NotEnoughPoint")
        t1c["points"] -= o["amount"]
        fulfil(st, user, o["items"], "t1c")
        o["status"] = "paid"
        o["paid_date"] = now_s()
        st.save()
    return ok({"total_balance_point": t1c["points"]})


# ---------------------------------------------------------------- free books, samples, subscriptions, bundles
@action("Store", "requestFreeBookViaWeb")
def free_book(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    bid = gint(data, "book_id")
    if bid is None:
        raise ApiError(1, "requestFreeBookViaWebInvalidBookID")
    b = catalog.book(st, bid)
    if not b or not b.get("enable", True):
        raise ApiError(2, "requestFreeBookViaWebNotFoundBook")
    if catalog.owns_for_good(st, user, bid):
        raise ApiError(7, "requestFreeBookViaWebHasBookAlready")
    if b.get("adult_only") and not catalog.is_adult_ok(user):
        raise ApiError(3, "requestFreeBookViaWebAdultOnly")
    code = g(data, "promo_code")
    price, _ = catalog.price(st, b)
    if code:
        p = promo(st, code)
        if not p:
            raise ApiError(4, "getPriceFromPromoNotFoundPromoCode")
        if promo_used(st, user, code):
            raise ApiError(5, "requestFreeBookViaWebYouAlreadyUsedThisPromoCode")
        pp = promo_price(st, user, b, code)
        if pp is None:
            raise ApiError(4, "getPriceFromPromoNotFoundPromoCode")
        price = pp
    if price > 0:
        raise ApiError(6, "requestFreeBookViaWebNoFreeBook", data={"book_baht_price": price})
    shelf.add_book(st, user, bid, source="free")
    if code:
        use_promo(st, user, code)
    st.save()
    return ok({"book_baht_price": 0.0}, "requestFreeBookViaWebSuccess")


@action("Store", "requestFreeSubscriptionViaWeb")
def free_subscription(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    sub, pkg = catalog.subs_package(st, g(data, "subs_package_id"))
    if not pkg:
        raise ApiError(2, "requestFreeSubscriptionViaWebInvalidSubsPackageID")
    if sub.get("adult_only") and not catalog.is_adult_ok(user):
        raise ApiError(4, "requestFreeSubscriptionViaWebAdultOnly")
    code = g(data, "promo_code")
    price = float(pkg["price_baht"])
    if code:
        p = promo(st, code)
        if promo_used(st, user, code):
            raise ApiError(3, "requestFreeSubscriptionViaWebYouAlreadyUsedThisPromoCode")
        if p and p["type"] == "free_subs" and p.get("subs_package_id") == pkg["subs_package_id"]:
            price = 0.0
    if price > 0:
        raise ApiError(1, "requestFreeSubscriptionViaWebNoFreeSubs")
    if str(sub["subs_id"]) in st["user_data"]["subscriptions"].get(str(user["user_id"]), {}) and pkg.get("trial"):
        raise ApiError(5, "requestFreeSubscriptionViaWebCannotAddSubsToMySubs")
    grant_subscription(st, user, sub, pkg, "free")
    if code:
        use_promo(st, user, code)
    st.save()
    return ok({}, "requestFreeSubscriptionViaWebSuccess")


@action("Bundle", "userRequestGetBundleBook")
def get_bundle_book(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    b = catalog.book(st, gint(data, "book_id"))
    if not b:
        raise ApiError(2, "Bundle_userRequestGetBundleBook_InvalidInputBookId")
    if b.get("package_book_ids"):
        # A package book is the user's to claim once every book it packs is on the user's shelf for good.
        if not all(catalog.owns_for_good(st, user, i) for i in b["package_book_ids"]):
            raise ApiError(4, "Bundle_userRequestGetBundleBook_ThisBookIsNotInYourBundleTypes")
        if not catalog.owns_for_good(st, user, b["book_id"]):
            shelf.add_book(st, user, b["book_id"], source="package")
        return ok_status("Bundle_userRequestGetBundleBook_Success")
    bundles = [x for x in catalog.book_bundles(st, b) if not gint(data, "bundle_type") or x["bundle_type"] == gint(data, "bundle_type")]
    if not bundles:
        raise ApiError(4, "Bundle_userRequestGetBundleBook_ThisBookIsNotInYourBundleTypes")
    active = [(x, catalog.bundle_expiry(st, user, x["bundle_type"])) for x in bundles]
    active = [(x, e) for x, e in active if e]
    if not active:
        raise ApiError(3, "Bundle_userRequestGetBundleBook_YourBundleTypesDontMatchWithThisBook")
    bundle, exp = max(active, key=lambda xe: xe[1])
    if not catalog.owned(st, user, b["book_id"]):
        shelf.add_book(st, user, b["book_id"], source="bundle", expire_date=exp, expire_type="bundle",
                       bundle_type=bundle["bundle_type"])
    return ok_status("Bundle_userRequestGetBundleBook_Success")


@action("Bundle", "userAssignBundleTypebyCode")
def assign_bundle_by_code(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    code = str(g(data, "verify_code", default="")).strip()
    vc = next((v for v in st["catalog"]["verify_codes"] if v["code"].lower() == code.lower()), None)
    if not vc:
        raise ApiError(2, "Bundle_userAssignBundleTypebyCode_InvalidVerifyCode")
    if vc.get("used_by"):
        raise ApiError(3, "Bundle_userAssignBundleTypebyCode_VerifyCodeWasUsed")
    if catalog.bundle_expiry(st, user, vc["bundle_type"]):
        raise ApiError(4, "Bundle_userAssignBundleTypebyCode_AlreadyHaveBundleUser")
    bundle = catalog.bundle(st, vc["bundle_type"])
    grant_bundle(st, user, bundle, {"days": vc["days"]})
    vc["used_by"] = user["user_id"]
    vc["used_date"] = now_s()
    st.save()
    return ok({"bundle_type_list": store.user_bundle_types(ctx, user)}, "Bundle_userAssignBundleTypebyCode_Success")


# ---------------------------------------------------------------- pay at counter / card gateway (legacy cart)
@action("Store", "requestBuyBookAndSubscriptionViaPayAtAll")
def buy_via_payatall(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    rows = glist(data, "order")
    if not rows:
        raise ApiError(4, "requestBuyBookAndSubscriptionViaPayAtAllNoBookAndSubscriptionToBuy")
    try:
        items, total = parse_orders(st, user, rows)
    except ApiError as e:
        if e.description == "Store_HasBookAlready":
            raise ApiError(24, "requestBuyBookAndSubscriptionViaPayAtAllHasBookAlready")
        raise
    o = new_order(st, user, items, total, "payatall", method=g(data, "method"))
    return {"status": ok()["status"], "order": {"ext_order_id": o["ext_order_id"], "amount": "%.2f" % total,
                                                "order_no": o["order_no"]}}


@action("Store", "requestBuyBookAndSubscriptionViaWeb")
def buy_via_web(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    try:
        items, total = parse_orders(st, user, glist(data, "order"))
    except ApiError as e:
        if e.description == "Store_HasBookAlready":
            raise ApiError(24, "requestFreeBookViaWebHasBookAlready")
        raise ApiError(4, "requestBuyBookAndSubscriptionViaWebNoBookAndSubscriptionToBuy")
    o = new_order(st, user, items, total, "web", method=g(data, "method"))
    return {"status": ok()["status"], "order": {"number": o["order_no"], "amount": "%.2f" % total}}


@action("Store", "sendPaySbuyDataToServer")
def send_paysbuy_data(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    o = find_order(st, g(data, "order_no"))
    if not o or o["user_id"] != user["user_id"]:
        raise ApiError(4, "Store_sendPaySbuyDataToServer_NotFoundOrder")
    o["method"] = g(data, "method", default=o.get("method"))
    st.save("user_data")
    return {"status": ok()["status"],
            "redirect": ctx.url("/webview.php?action=pay_order&order=%s&token=%s" % (o["order_no"], g(data, "token")))}
