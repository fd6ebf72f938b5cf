# Part of the stand-in server for the app's servers: shared state, envelopes, tokens and the action registry.
import copy
import datetime
import hashlib
import json
import os
import secrets
import shutil
import threading

DATE_FMT = "%Y-%m-%d %H:%M:%S"

# ---------------------------------------------------------------- registry
ACTIONS = {}


def action(category, *names):
    """Register a handler for Category/action (case of the action is kept, lookups are case-insensitive)."""
    def deco(fn):
        for n in names:
            ACTIONS[(category.lower(), n.lower())] = fn
        return fn
    return deco


# ---------------------------------------------------------------- errors and envelopes
class ApiError(Exception):
    def __init__(self, code, description, message=None, data=None, extra=None):
        super().__init__(description)
        self.code = code
        self.description = description
        self.message = message if message is not None else description
        self.data = data
        self.extra = extra or {}

    def body(self):
        b = {"status": status(False, self.message, self.code, self.description)}
        if self.data is not None:
            b["data"] = self.data
        b.update(self.extra)
        return b


def status(success, message="", code=0, description=None):
    return {"success": bool(success), "message": message, "code": code,
            "description": description if description is not None else message}


def ok(data=None, message="success", **extra):
    b = {"status": status(True, message, 0, message)}
    if data is not None:
        b["data"] = data
    b.update(extra)
    return b


def ok_status(message="success", **extra):
    b = {"status": status(True, message, 0, message)}
    b.update(extra)
    return b


# ---------------------------------------------------------------- time helpers
def now():
    return datetime.datetime.now().replace(microsecond=0)


def fmt(dt):
    return dt.strftime(DATE_FMT) if dt else None


def parse_dt(s):
    if not s:
        return None
    if isinstance(s, (int, float)):
        return datetime.datetime.fromtimestamp(s)
    for f in (DATE_FMT, "%Y-%m-%d"):
        try:
            return datetime.datetime.strptime(str(s)[:19], f)
        except ValueError:
            pass
    return None


def now_s():
    return fmt(now())


def md5(s):
    return hashlib.md5(s.encode("utf-8")).hexdigest()


# ---------------------------------------------------------------- request data helpers
def g(data, *keys, default=None):
    """First present, non-None value among keys."""
    if not isinstance(data, dict):
        return default
    for k in keys:
        if k in data and data[k] is not None:
            return data[k]
    return default


def gint(data, *keys, default=None):
    v = g(data, *keys)
    try:
        return int(v)
    except (TypeError, ValueError):
        try:
            return int(float(v))
        except (TypeError, ValueError):
            return default


def glist(data, *keys):
    v = g(data, *keys)
    if v is None or v == "":
        return []
    if isinstance(v, str):
        try:
            v = json.loads(v)
        except ValueError:
            v = [x for x in v.split(",") if x.strip()]
    if not isinstance(v, list):
        v = [v]
    return v


def gints(data, *keys):
    out = []
    for x in glist(data, *keys):
        try:
            out.append(int(x))
        except (TypeError, ValueError):
            pass
    return out


def page_slice(items, page, per_page, first_page=1):
    """Return (slice, total). per_page <= 0 means everything."""
    total = len(items)
    if not per_page or per_page <= 0:
        return list(items), total
    page = max(page if page is not None else first_page, first_page)
    start = (page - first_page) * per_page
    return list(items[start:start + per_page]), total


# ---------------------------------------------------------------- state
class State:
    """The data files, loaded from a state directory; every change is written back to it."""

    def __init__(self, seed_dir, state_dir):
        self.seed_dir = seed_dir
        self.dir = state_dir
        self.lock = threading.RLock()
        self.db = {}
        self.reset()

    def reset(self):
        with self.lock:
            if os.path.isdir(self.dir):
                for name in os.listdir(self.dir):
                    p = os.path.join(self.dir, name)
                    if os.path.isdir(p):
                        shutil.rmtree(p)
                    else:
                        os.remove(p)
            else:
                os.makedirs(self.dir)
            for name in os.listdir(self.seed_dir):
                src = os.path.join(self.seed_dir, name)
                if os.path.isdir(src):
                    shutil.copytree(src, os.path.join(self.dir, name))
                else:
                    shutil.copy2(src, os.path.join(self.dir, name))
            self.db = {}
            for name in sorted(os.listdir(self.dir)):
                if name.endswith(".json"):
                    with open(os.path.join(self.dir, name), encoding="utf-8") as f:
                        self.db[name[:-5]] = json.load(f)
            self.runtime = {"pending_coin": {}}

    def save(self, *tables):
        with self.lock:
            for t in (tables or self.db.keys()):
                path = os.path.join(self.dir, t + ".json")
                tmp = path + ".tmp"
                with open(tmp, "w", encoding="utf-8") as f:
                    json.dump(self.db[t], f, ensure_ascii=False, indent=1)
                os.replace(tmp, path)

    def __getitem__(self, k):
        return self.db[k]

    def next_id(self, name, start=1):
        counters = self.db["user_data"].setdefault("counters", {})
        counters[name] = counters.get(name, start - 1) + 1
        return counters[name]


class Ctx:
    """One request: the state, the base URL for links, and the caller's user once resolved."""

    def __init__(self, state, base_url, service, category="", action_name=""):
        self.state = state
        self.base = base_url.rstrip("/")
        self.service = service
        self.category = category
        self.action = action_name
        self.user = None

    def url(self, path):
        return self.base + "/" + path.lstrip("/")

    def sub(self, category, action_name):
        c = Ctx(self.state, self.base, self.service, category, action_name)
        return c


# ---------------------------------------------------------------- users and tokens
def users(state):
    return state["users"]["users"]


def user_by_id(state, uid):
    try:
        uid = int(uid)
    except (TypeError, ValueError):
        return None
    for u in users(state):
        if u["user_id"] == uid:
            return u
    return None


def user_by_token(state, token):
    if not token:
        return None
    t = state["users"]["tokens"].get(str(token))
    if not t:
        return None
    return user_by_id(state, t["user_id"])


def new_token(state, user, device_id="", device_name=""):
    tok = secrets.token_hex(20)
    state["users"]["tokens"][tok] = {"user_id": user["user_id"], "device_id": device_id or "",
                                     "device_name": device_name or "", "created": now_s()}
    devices = user.setdefault("devices", [])
    dev = next((d for d in devices if d["device_id"] == (device_id or "")), None)
    if dev is None:
        devices.append({"device_id": device_id or "", "device_name": device_name or "",
                        "first_login": now_s(), "last_login": now_s()})
    else:
        dev["last_login"] = now_s()
        if device_name:
            dev["device_name"] = device_name
    return tok


# Token errors the app tells apart: per Category/action, else per category, else the generic one.
TOKEN_ERRORS = {
    ("mybook", "syncmybooksincremental2"): (51, "MYBOOKInvalidToken"),
    ("mybook", "usergetmybookid"): (-3, "MyBooks_userGetMyBookID_InvalidInputToken"),
    ("store", "requestbuybookandsubscriptionviamebcoin"): (12, "Store_requestBuyBookAndSubscriptionViaMebCoin_InvalidToken"),
    ("store", "requestbuybookandsubscriptionviat1c"): (97, "Store_requestBuyBookAndSubscriptionViaT1C_InvalidToken"),
    ("store", "requestfreebookviaweb"): (-3, "requestFreeBookViaWebInvalidToken"),
    ("store", "requestfreesubscriptionviaweb"): (-3, "requestFreeSubscriptionViaWebInvalidToken"),
    ("store", "getsamplebook"): (-3, "STOREGetSamBkErrorToken"),
    ("users", "useradditemlisttowishlist"): (8, "Users_userAddItemListToWishList_InvalidToken"),
    ("users", "usereditprofilepicture"): (1, "Users_userEditProfilePicture_InvalidInputToken"),
    ("users", "userrestoredeletedbook"): (-3, "Users_userRestoreDeletedBook_InvalidInputToken"),
    ("users", "changepassword"): (-3, "USERChangePassInvalidToken"),
    ("users", "usermatchusertofb"): (-3, "USERuserMatchUserToFBInvalidInputToken"),
    ("personalize", "usergetyoumayalsolike"): (-3, "Personalize_userGetYouMayAlsoLike_InvalidInputToken&Invalid input token"),
    ("bundle", "userrequestgetbundlebook"): (-3, "Bundle_userRequestGetBundleBook_InvalidInputToken"),
    ("bundle", "userassignbundletypebycode"): (-3, "Bundle_userAssignBundleTypebyCode_InvalidInputToken"),
}
CATEGORY_TOKEN_ERRORS = {"mybook": (-3, "MYBOOKInvalidToken")}


def token_error(category, action_name):
    key = (category.lower(), action_name.lower())
    if key in TOKEN_ERRORS:
        return TOKEN_ERRORS[key]
    if category.lower() in CATEGORY_TOKEN_ERRORS:
        return CATEGORY_TOKEN_ERRORS[category.lower()]
    return (-3, "%s_%s_InvalidInputToken" % (category, action_name))


def require_user(ctx, data, *keys):
    keys = keys or ("token",)
    tok = g(data, *keys)
    u = user_by_token(ctx.state, tok)
    if u is None:
        code, desc = token_error(ctx.category, ctx.action)
        raise ApiError(code, desc)
    ctx.user = u
    return u


def optional_user(ctx, data, *keys):
    keys = keys or ("token",)
    u = user_by_token(ctx.state, g(data, *keys))
    ctx.user = u
    return u


def review_user(ctx, data):
    """The review host takes the user's token in the token field."""
    u = user_by_token(ctx.state, g(data, "token"))
    if u is None:
        code, desc = token_error(ctx.category, ctx.action)
        raise ApiError(code, desc)
    ctx.user = u
    return u


def deep(x):
    return copy.deepcopy(x)
