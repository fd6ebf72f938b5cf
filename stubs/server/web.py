# Part of the stand-in server for the app's servers: the web pages the app opens (checkout, payments, account pages, partner register/profile/password pages).
import html
import json
import re
import urllib.parse

import accounts
import cart
import catalog
from core import ApiError, md5, now_s, user_by_token, users

STYLE = ("body{font-family:sans-serif;margin:16px;color:#222}h1{font-size:20px}table{border-collapse:collapse;width:100%}"
         "td,th{border-bottom:1px solid #ddd;padding:6px;text-align:left}.ok{color:#1a7f37}.bad{color:#b42318}"
         "a.btn,button{display:inline-block;margin:8px 0;padding:8px 14px;background:#2f6fb0;color:#fff;border:0;"
         "border-radius:4px;text-decoration:none}input{padding:6px;margin:4px 0;width:90%}")


def esc(x):
    return html.escape("" if x is None else str(x))


def page(title, body, code=200, refresh=None):
    meta = '<meta http-equiv="refresh" content="0;url=%s">' % esc(refresh) if refresh else ""
    return code, ('<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
                  '%s<title>%s</title><style>%s</style></head><body><h1>%s</h1>%s</body></html>'
                  % (meta, esc(title), STYLE, esc(title), body))


def login_needed():
    return page("กรุณาเข้าสู่ระบบ / Please log in", '<p class="bad">ไม่พบผู้ใช้สำหรับ token นี้ (invalid token)</p>', 401)


def table(headers, rows):
    h = "".join("<th>%s</th>" % esc(x) for x in headers)
    r = "".join("<tr>%s</tr>" % "".join("<td>%s</td>" % esc(c) for c in row) for row in rows)
    return "<table><tr>%s</tr>%s</table>" % (h, r) if rows else "<p>ไม่มีรายการ / Nothing here yet.</p>"


def _user(st, query, form):
    tok = query.get("token") or form.get("token")
    if not tok and form.get("data_json"):
        try:
            tok = json.loads(form["data_json"]).get("token")
        except ValueError:
            tok = None
    u = user_by_token(st, tok)
    if not u and form.get("username") and form.get("password"):
        cand = accounts.find_user(st, form["username"])
        if cand and cand.get("password_md5") == accounts.password_md5(form["password"]):
            u = cand
    return u, tok


def handle(ctx, method, path, query, form):
    st = ctx.state
    with st.lock:
        return _route(ctx, st, method, path, query, form)


def _route(ctx, st, method, path, query, form):
    act = (query.get("action") or form.get("action") or "").strip()
    if path in ("/webview.php", "/Page.php", "/page.php"):
        return webview(ctx, st, method, act, query, form)
    if path in ("/", "/index.php", "/web/index.php"):
        if act.lower() == "bookdetails":
            return book_page(ctx, st, query.get("book_id"))
        if act.lower() == "series_detail":
            return series_page(ctx, st, query.get("series_id"))
        if act.lower() == "buy":
            return coin_page(ctx, st, method, query, form)
        return store_list(ctx, st, "new")
    if path == "/mobile/index.php":
        return store_list(ctx, st, {"newentry": "new", "bestseller": "hit", "listcategory": "categories",
                                    "listpublisher": "publishers"}.get(act.lower(), "new"))
    if path in ("/form_checkout_payatall.php", "/form_checkout_thaiqr.php"):
        return payatall_page(ctx, st, query, form)
    if path in ("/form_payatall_url_back.php", "/paysbuy_response.php", "/pay_order_response.php",
                "/gateway_linepay_feedback.php", "/paypal_feedback.php"):
        return order_result(ctx, st, query, form)
    if path == "/page_show_customer_info_t1c.php":
        u, _ = _user(st, query, form)
        if not u:
            return login_needed()
        t1c = u.get("t1c") or {}
        return page("The One Card", table(["", ""], [["Member ID", t1c.get("customer_mobile_id")], ["Email", t1c.get("email")],
                                                      ["Points", t1c.get("points", 0)]]))
    if path in ("/StartReqExtPayment.php", "/shopping/check-out-ereader-android"):
        return partner_checkout(ctx, st, path, query, form)
    m = re.match(r"^/(e-book|ereader|ebook)/([\w.-]+)(?:/([^/]+))?$", path)
    if m:
        return partner_page(ctx, st, method, m.group(1), m.group(2), m.group(3), query, form)
    return None


# ---------------------------------------------------------------- webview.php?action=...
def webview(ctx, st, method, act, query, form):
    a = act.lower()
    u, tok = _user(st, query, form)
    for prefix in ("my_subscription", "privilege"):
        if a.startswith(prefix) and len(act) > len(prefix) and not u:
            u = user_by_token(st, act[len(prefix):])
            tok = act[len(prefix):]
            a = prefix
    if a == "checkout":
        return checkout(ctx, st, u, form)
    if a in ("order_status", "coin_receipt", "pay_order"):
        return order_page(ctx, st, u, query.get("order") or form.get("order"), tok)
    if a == "contact_us":
        if method == "POST":
            st["user_data"].setdefault("contact_messages", []).append(
                {"user_id": u["user_id"] if u else None, "subject": form.get("subject", ""),
                 "message": form.get("message", ""), "date": now_s()})
            st.save("user_data")
        return page("ติดต่อเรา / Contact us", "<p>อีเมล: help@bookshop.example<br>โทร: 02-000-0000 (ทุกวัน 9:00-18:00)</p>"
                    "<form method='post'><input name='subject' placeholder='เรื่อง / Subject'><br>"
                    "<input name='message' placeholder='ข้อความ / Message'><br><button>ส่ง / Send</button></form>"
                    + ("<p class='ok'>ได้รับข้อความแล้ว / Message received.</p>" if method == "POST" else ""))
    if a in ("verify_id_card", "uploadidcard"):
        if not u:
            return login_needed()
        card = re.sub(r"\D", "", form.get("id_card", ""))
        if method == "POST" and len(card) == 13 and \
                (11 - sum(int(card[i]) * (13 - i) for i in range(12)) % 11) % 10 == int(card[12]):
            u["id_card_verified"] = True
            st.save("users")
            return page("ยืนยันตัวตน / ID verified", "<p class='ok'>ยืนยันอายุเรียบร้อย</p>")
        return page("ยืนยันตัวตน / Verify your ID", "<form method='post'><input name='id_card' placeholder='เลขบัตรประชาชน'>"
                    "<input type='hidden' name='token' value='%s'><button>ยืนยัน / Verify</button></form>" % esc(tok))
    if a == "articles":
        arts = st["catalog"].get("articles", [])
        return page("บทความ / Articles", "".join("<h3>%s</h3><p>%s</p>" % (esc(x["title"]), esc(x["body"])) for x in arts))
    if not u:
        return login_needed()
    if a in ("my_device", "list_my_device"):
        return devices_page(ctx, st, u, tok, method, form)
    if a in ("order_history", "list_my_order_history"):
        rows = [[o["order_no"], o["created"], o["channel"], "%.2f" % o["amount"], o["status"],
                 ", ".join(_item_name(st, i) for i in o["items"])] for o in st["user_data"]["orders"] if o["user_id"] == u["user_id"]]
        return page("ประวัติการสั่งซื้อ / Order history", table(["Order", "Date", "Paid by", "Amount", "Status", "Items"], rows[::-1]))
    if a == "my_subscription":
        subs = st["user_data"]["subscriptions"].get(str(u["user_id"]), {})
        rows = [[catalog.subscription(st, int(k))["subs_name"], v["issues_left"], "yes" if v.get("auto_renew") else "no", v["start"]]
                for k, v in subs.items() if catalog.subscription(st, int(k))]
        return page("การสมัครสมาชิกนิตยสาร / My subscriptions", table(["Magazine", "Issues left", "Auto renew", "Since"], rows))
    if a == "privilege":
        rows = [[p["code"], p.get("description", "")] for p in st["catalog"]["promo_codes"]
                if p.get("public") and not cart.promo_used(st, u, p["code"])]
        return page("สิทธิพิเศษ / My privileges", table(["Code", "Benefit"], rows))
    if a == "my_buffet":
        rows = [[catalog.bundle(st, int(k))["name"], v] for k, v in st["user_data"]["bundle_members"].get(str(u["user_id"]), {}).items()]
        return page("บุฟเฟต์ของฉัน / My buffet", table(["Buffet", "Expires"], rows))
    if a in ("meb_coin", "my_meb_coin", "coin"):
        return coin_page(ctx, st, method, query, form)
    return page("ไม่พบหน้า / Page not found", "<p>action=%s</p>" % esc(act), 404)


def _item_name(st, it):
    if it["item_type"] == "book":
        b = catalog.book(st, it["item_id"])
        return b["book_name"] if b else str(it["item_id"])
    if it["item_type"] == "subs":
        sub, pkg = catalog.subs_package(st, it["item_id"])
        return "%s (%s)" % (sub["subs_name"], pkg["name"]) if pkg else str(it["item_id"])
    if it["item_type"] == "bundle":
        b, item = catalog.bundle_item(st, it["item_id"])
        return "%s (%s)" % (b["name"], item["name"]) if item else str(it["item_id"])
    return "MEB Coin %s" % it.get("coins")


def checkout(ctx, st, u, form):
    try:
        data = json.loads(form.get("data_json") or "{}")
    except ValueError:
        data = {}
    if not u:
        u = user_by_token(st, data.get("token"))
    if not u:
        return login_needed()
    orders = []
    for it in data.get("item_list") or []:
        t = it.get("item_type")
        if t == "book":
            orders.append({"book_id": it.get("item_id")})
        elif t == "subs":
            orders.append({"subs_package_id": it.get("item_id")})
        elif t == "bundle":
            orders.append({"bundle_type_item_id": it.get("item_id")})
    try:
        items, total = cart.parse_orders(st, u, orders)
    except ApiError as e:
        return page("ชำระเงิน / Checkout", '<p class="bad">%s</p>' % esc(e.description), 400)
    o = cart.new_order(st, u, items, total, "web", method="checkout")
    return order_page(ctx, st, u, o["order_no"], data.get("token"))


def order_page(ctx, st, u, order_no, tok):
    o = cart.find_order(st, order_no)
    if not o or (u and o["user_id"] != u["user_id"]):
        return page("ไม่พบคำสั่งซื้อ / Order not found", "", 404)
    rows = [[_item_name(st, i), "%.2f" % i.get("price", 0)] for i in o["items"]]
    q = urllib.parse.urlencode({"action": "order_status", "order": o["order_no"], "token": tok or ""})
    if o["status"] == "paid":
        back = "/webview.php?%s&force_sync_myshelf=yes" % q
        status = ('<p class="ok">ชำระเงินเรียบร้อย / Paid</p><a class="btn" href="%s">กลับไปที่ชั้นหนังสือ / Back to my shelf</a>'
                  % esc(back))
    else:
        status = ('<p class="bad">รอการชำระเงิน / Waiting for payment</p><p>Payment reference: %s</p>'
                  '<a class="btn" href="/webview.php?%s">ตรวจสอบสถานะ / Check payment</a>' % (esc(o["ext_order_id"]), esc(q)))
    return page("คำสั่งซื้อ %s / Order %s" % (o["order_no"], o["order_no"]),
                table(["รายการ / Item", "ราคา / Price"], rows) + "<p>รวม / Total: <b>%.2f</b> (%s)</p>%s"
                % (o["amount"], esc(o["channel"]), status))


def devices_page(ctx, st, u, tok, method, form):
    msg = ""
    if method == "POST" and form.get("remove_device") is not None:
        dev = form.get("remove_device")
        for k in [k for k, t in st["users"]["tokens"].items() if t["user_id"] == u["user_id"] and t["device_id"] == dev and k != tok]:
            del st["users"]["tokens"][k]
        st.save("users")
        msg = "<p class='ok'>ออกจากระบบอุปกรณ์แล้ว / Device logged out</p>"
    active = accounts.active_devices(st, u)
    rows = []
    for d in u.get("devices", []):
        form_html = ("<form method='post'><input type='hidden' name='token' value='%s'><input type='hidden' name='remove_device' "
                     "value='%s'><button>ออกจากระบบ</button></form>" % (esc(tok), esc(d["device_id"]))) if d["device_id"] in active else ""
        rows.append([d.get("device_name") or "-", d["device_id"][:12], d.get("last_login"), "active" if d["device_id"] in active else "-", form_html])
    body = "".join("<tr>%s</tr>" % "".join("<td>%s</td>" % (c if i == 4 else esc(c)) for i, c in enumerate(r)) for r in rows)
    return page("อุปกรณ์ของฉัน / My devices", msg + "<p>ใช้ได้สูงสุด %d เครื่อง</p><table><tr><th>Device</th><th>ID</th><th>Last login</th>"
                "<th>Status</th><th></th></tr>%s</table>" % (u.get("device_limit", 5), body))


def coin_page(ctx, st, method, query, form):
    u, tok = _user(st, query, form)
    if not u:
        return login_needed()
    msg = ""
    if method == "POST" and form.get("coins"):
        coins = int(form["coins"])
        pack = next((p for p in st["catalog"]["coin_packages"] if p["coins"] == coins), None)
        if not pack:
            msg = "<p class='bad'>ไม่มีแพ็กเกจนี้</p>"
        else:
            o = cart.new_order(st, u, [{"item_type": "coin", "item_id": pack["coins"], "coins": pack["coins"],
                                        "price": float(pack["price_baht"])}], float(pack["price_baht"]), "coin_topup")
            return order_page(ctx, st, u, o["order_no"], tok)
    txs = [[t["date"], t["amount"], t["balance"], t.get("detail", "")] for t in st["user_data"]["coin_tx"] if t["user_id"] == u["user_id"]]
    packs = "".join("<form method='post'><input type='hidden' name='token' value='%s'><input type='hidden' name='coins' value='%d'>"
                    "<button>%d Coin = %.2f บาท</button></form>" % (esc(tok), p["coins"], p["coins"], p["price_baht"])
                    for p in st["catalog"]["coin_packages"])
    return page("MEB Coin", msg + "<p>ยอดคงเหลือ / Balance: <b>%s</b></p>%s<h3>Transactions</h3>%s"
                % (u.get("meb_coin", 0), packs, table(["Date", "Amount", "Balance", "Detail"], txs[::-1])))


def payatall_page(ctx, st, query, form):
    o = cart.find_order(st, form.get("order_no") or query.get("order_no") or form.get("ext_order_id"))
    if not o:
        return page("ไม่พบคำสั่งซื้อ / Order not found", "", 404)
    if form.get("method"):
        o["method"] = form["method"]
        st.save("user_data")
    back = "/form_payatall_url_back.php?success=%s&order_no=%s" % ("true" if o["status"] == "paid" else "false", o["order_no"])
    return page("ชำระเงินที่เคาน์เตอร์ / Pay at counter",
                "<p>เลขอ้างอิง / Reference: <b>%s</b></p><p>ยอดชำระ / Amount: %.2f บาท</p>"
                "<p>%s</p><a class='btn' href='%s'>ตรวจสอบการชำระเงิน / I have paid</a>"
                % (esc(o["ext_order_id"]), o["amount"], "ชำระแล้ว" if o["status"] == "paid" else "ยังไม่ชำระ", esc(back)))


def order_result(ctx, st, query, form):
    o = cart.find_order(st, query.get("order_no") or form.get("order_no") or query.get("order"))
    paid = bool(o and o["status"] == "paid")
    return page("ผลการชำระเงิน / Payment result",
                "<p class='%s'>%s</p>" % ("ok" if paid else "bad", "ชำระเงินสำเร็จ / Paid" if paid else "ยังไม่ได้รับชำระ / Not paid"))


def book_page(ctx, st, book_id):
    b = catalog.book(st, book_id)
    if not b:
        return page("ไม่พบหนังสือ / Book not found", "", 404)
    return page(b["book_name"], "<img src='%slarge.gif'><p>%s</p><p>%s</p><p>%.2f บาท</p>"
                % (esc(catalog.thumb_dir(ctx, b["book_id"])), esc(b["author"]), esc(b.get("description")), catalog.price(st, b)[0]))


def series_page(ctx, st, sid):
    s = catalog.series(st, int(sid)) if sid and str(sid).isdigit() else None
    if not s:
        return page("ไม่พบซีรีส์ / Series not found", "", 404)
    rows = [[b["series_issue"], b["book_name"], "%.2f" % b["price_baht"]] for b in catalog.series_books(st, s["series_id"])]
    return page(s["series_name"], table(["#", "Title", "Price"], rows))


def store_list(ctx, st, what):
    if what == "categories":
        return page("หมวดหมู่ / Categories", table(["ID", "Name"], [[c["category_id"], c["category_name"]] for c in st["catalog"]["categories"]]))
    if what == "publishers":
        return page("สำนักพิมพ์ / Publishers", table(["ID", "Name"], [[p["publisher_id"], p["publisher_name"]] for p in st["catalog"]["publishers"]]))
    books = catalog.query(ctx, "all", None, what)
    return page("หนังสือ / Books", table(["Title", "Author", "Price"], [[b["book_name"], b["author"], "%.2f" % b["price_baht"]] for b in books]))


def partner_checkout(ctx, st, path, query, form):
    u, tok = _user(st, query, form)
    if not u:
        return login_needed()
    orders = []
    for k, v in sorted(form.items()):
        if k.startswith("book_id_list"):
            orders.append({"book_id": v})
        elif k.startswith("article_code"):
            b = next((x for x in catalog.books(st) if x.get("article_code") == v), None)
            if b:
                orders.append({"book_id": b["book_id"]})
    try:
        items, total = cart.parse_orders(st, u, orders)
    except ApiError as e:
        return page("ชำระเงิน / Checkout", '<p class="bad">%s</p>' % esc(e.description), 400)
    o = cart.new_order(st, u, items, total, "web", method="partner")
    return order_page(ctx, st, u, o["order_no"], tok)


# ---------------------------------------------------------------- partner register / profile / password pages
def _form(fields, hidden=None):
    h = "".join("<input type='hidden' name='%s' value='%s'>" % (esc(k), esc(v)) for k, v in (hidden or {}).items())
    f = "".join("<input name='%s' placeholder='%s' %s><br>" % (n, esc(p), "type='password'" if "pass" in n else "") for n, p in fields)
    return "<form method='post'>%s%s<button>ตกลง / OK</button></form>" % (h, f)


def partner_page(ctx, st, method, site, name, arg, query, form):
    base = "/%s/%s" % (site, name)
    n = name.lower()
    cub = site == "e-book"

    def done(ok_, extra=""):
        if cub:
            return page("OK" if ok_ else "Error", "", refresh="%s?success=%s%s" % (base, "true" if ok_ else "false", extra))
        return page("OK" if ok_ else "Error", "", refresh=(base + "-success") if ok_ else base)
    if n.endswith("-success"):
        return page("สำเร็จ / Success", "<p class='ok'>เรียบร้อย</p>")
    if query.get("success"):
        return page("ผลลัพธ์ / Result", "<p>%s</p>" % ("สำเร็จ" if query["success"] == "true" else "ไม่สำเร็จ"))
    if n in ("register_app_ebook.php", "member-registration"):
        if method != "POST":
            return page("สมัครสมาชิก / Register", _form([("username", "Username"), ("email", "Email"), ("password", "Password")]))
        un, pw = form.get("username", "").strip(), form.get("password", "")
        if not un or len(pw) < 4 or accounts.find_user(st, un):
            return page("สมัครสมาชิก / Register", "<p class='bad'>ชื่อผู้ใช้ซ้ำหรือข้อมูลไม่ครบ</p>" + _form(
                [("username", "Username"), ("email", "Email"), ("password", "Password")]), 400)
        accounts.create_user(st, un, md5(pw), email=form.get("email"))
        q = urllib.parse.urlencode({"username": un, "password": pw})
        return page("สมัครสำเร็จ / Registered", "", refresh="%s?%s" % (base, q))
    u, tok = _user(st, query, form)
    if arg and not u:
        u = user_by_token(st, arg) or accounts.find_user(st, arg)
    if n in ("inc_sendpassword_app.asp", "member-forgot-password"):
        if method != "POST":
            return page("ลืมรหัสผ่าน / Forgot password", _form([("username", "Username or email")]))
        target = accounts.find_user(st, form.get("username"))
        if target and target.get("email"):
            accounts.outbox(st, target["email"], "Reset your password", "A reset link was sent.")
        return done(bool(target and target.get("email")))
    if not u:
        return login_needed()
    if n in ("editprofile_app_ebook.php", "member-edit-profile"):
        if method != "POST":
            return page("แก้ไขข้อมูล / Edit profile", _form([("display_name", u.get("display_name") or ""),
                                                             ("phone", u.get("phone") or "")], {"token": tok or ""}))
        for k in ("display_name", "phone", "firstname", "lastname", "address"):
            if form.get(k):
                u[k] = form[k]
        st.save("users")
        return done(True)
    if n in ("changepass.php", "member-change-password"):
        if method != "POST":
            return page("เปลี่ยนรหัสผ่าน / Change password", _form([("old_password", "Old password"), ("new_password", "New password")],
                                                                 {"token": tok or ""}))
        ok_ = md5(form.get("old_password", "")) == u.get("password_md5") and len(form.get("new_password", "")) >= 4
        if ok_:
            u["password_md5"] = md5(form["new_password"])
            st.save("users")
        return done(ok_)
    return None
