# Part of the stand-in server for the app's servers: MEB accounts (login by password hash, logout, profile, password, registration).
import base64
import binascii
import re

import files
from core import (ApiError, action, g, gint, md5, new_token, now_s, ok, ok_status, require_user, user_by_id, users)


def find_user(state, name):
    if not name:
        return None
    name = str(name).strip().lower()
    for u in users(state):
        if u.get("username", "").lower() == name or (u.get("email") or "").lower() == name:
            return u
    return None


def has_books(state, user):
    sh = state["user_data"]["shelves"].get(str(user["user_id"]), {}).get("books", {})
    return any(e["status"] == "shelf" for e in sh.values())


def active_devices(state, user):
    return {t["device_id"] for t in state["users"]["tokens"].values() if t["user_id"] == user["user_id"]}


def issue_login(state, user, device_id, device_name, desc_prefix="USERUserLoginStart"):
    if user.get("disabled"):
        raise ApiError(8, desc_prefix + "UserDisabled")
    devs = active_devices(state, user)
    if device_id not in devs and len(devs) >= user.get("device_limit", 5):
        raise ApiError(13, "USERUserLoginStartErrorDeviceLimit")
    tok = new_token(state, user, device_id, device_name)
    state.save("users")
    return tok


def login_data(state, user, tok):
    return {"token": tok, "has_books_in_shelf": has_books(state, user), "user_id": str(user["user_id"]),
            "username": user["username"], "display_name": user.get("display_name"), "email": user.get("email")}


def password_md5(value):
    """Accept either the lowercase hex MD5 the app sends or a plain password."""
    v = str(value or "")
    return v.lower() if re.fullmatch(r"[0-9a-fA-F]{32}", v) else md5(v)


@action("Users", "userLoginStartWithHashPassword")
def login_hash(ctx, data):
    st = ctx.state
    username, hp = g(data, "username"), g(data, "hash_password")
    if not username or not (hp or g(data, "password")):
        raise ApiError(1, "USERUserLoginStartDataError")
    user = find_user(st, username)
    given = str(hp).lower() if hp else md5(str(g(data, "password")))
    if user is None or user.get("password_md5") != given:
        raise ApiError(2, "USERUserLoginIncorrectUsernameOrPassword")
    tok = issue_login(st, user, g(data, "device_id", default=""), g(data, "device_name", default=""))
    return ok(login_data(st, user, tok))


@action("Users", "userRemoteLoginStart")
def login_remote(ctx, data):
    st = ctx.state
    username, pw = g(data, "username"), g(data, "password", "hash_password")
    if not username or not pw:
        raise ApiError(1, "USERUserLoginStartDataError")
    user = find_user(st, username)
    if user is None:
        raise ApiError(2, "USERUserLoginIncorrectUsername")
    if user.get("password_md5") != password_md5(pw):
        raise ApiError(3, "USERUserLoginIncorrectUsernameOrPassword")
    tok = issue_login(st, user, g(data, "device_id", default=""), g(data, "device_name", default=""))
    return ok(login_data(st, user, tok))


@action("Users", "userLogout")
def logout(ctx, data):
    require_user(ctx, data)
    ctx.state["users"]["tokens"].pop(str(g(data, "token")), None)
    ctx.state.save("users")
    return ok_status("USERUserLogoutSuccess")


def user_info(ctx, u):
    return {"user_id": str(u["user_id"]), "user_type": u.get("user_type", "member"), "username": u["username"],
            "display_name": u.get("display_name"), "user_firstname": u.get("firstname"),
            "user_lastname": u.get("lastname"), "user_gender": u.get("gender"), "user_birthday": u.get("birthday"),
            "phone": u.get("phone"), "email": u.get("email"), "news_letter": 1 if u.get("news_letter") else 0,
            "t1c_email": (u.get("t1c") or {}).get("email"), "facebook_id": u.get("facebook_id"),
            "is_line_match": 1 if u.get("line_user_id") else 0,
            "is_activate_coin_account": 1 if u.get("coin_account") else 0,
            "meb_coin_balance": u.get("meb_coin", 0), "profile_picture_url": files.profile_url(ctx, u),
            "address": u.get("address"), "zipcode": u.get("zipcode"),
            "the_one_customer_mobile_id": (u.get("t1c") or {}).get("customer_mobile_id")}


@action("Users", "getUserInfo")
def get_user_info(ctx, data):
    return ok(user_info(ctx, require_user(ctx, data)))


@action("Users", "setUserInfoMeb")
def set_user_info(ctx, data):
    st = ctx.state
    u = require_user(ctx, data)
    changed = g(data, "is_password_changed", "is_change_password", "password_changed", "change_password")
    pw = g(data, "password", "hash_password", "new_password")
    if pw and str(changed) not in ("1", "true", "True") and password_md5(pw) != u.get("password_md5"):
        raise ApiError(4, "USERSetUserInfoIncorrectPassword")
    dn = g(data, "display_name", "nickname", "nick_name")
    if dn and any(o["user_id"] != u["user_id"] and (o.get("display_name") or "").lower() == str(dn).lower() for o in users(st)):
        raise ApiError(5, "USERSetUserInfoDisplayNameAlreadyInSystem")
    email = g(data, "email")
    if email and any(o["user_id"] != u["user_id"] and (o.get("email") or "").lower() == str(email).lower() for o in users(st)):
        raise ApiError(6, "USERSetUserInfoAlreadyHaveEmail")
    mapping = {"firstname": ("firstname", "first_name", "user_firstname"), "lastname": ("lastname", "last_name", "user_lastname"),
               "display_name": ("display_name", "nickname", "nick_name"), "birthday": ("birthday", "user_birthday"),
               "gender": ("gender", "user_gender"), "phone": ("phone", "mobile", "mobile_no", "tel"),
               "zipcode": ("zipcode", "zip_code", "postal_code"), "address": ("address",), "email": ("email",)}
    for field, keys in mapping.items():
        v = g(data, *keys)
        if v is not None:
            u[field] = v
    nl = g(data, "news_letter", "subscribe", "newsletter")
    if nl is not None:
        u["news_letter"] = str(nl) in ("1", "true", "True")
    if pw and str(changed) in ("1", "true", "True"):
        if len(str(pw)) < 4:
            raise ApiError(3, "USERSetUserInfoDataErrorPassword")
        u["password_md5"] = password_md5(pw)
    st.save("users")
    return ok_status("USERSetUserInfoSuccess")


@action("Users", "changePassword")
def change_password(ctx, data):
    st = ctx.state
    u = require_user(ctx, data)
    old = g(data, "old_password", "current_password", "oldPassword", "old_hash_password")
    new = g(data, "new_password", "newPassword", "new_hash_password", "password")
    again = g(data, "confirm_password", "new_password_again", "newPasswordAgain", "confirm_new_password", "re_new_password")
    if not old or not new or len(str(new)) < 4:
        raise ApiError(1, "USERChangePassDataError")
    if again is not None and password_md5(again) != password_md5(new):
        raise ApiError(2, "USERChangePassWrongConfirmPass")
    if password_md5(old) != u.get("password_md5"):
        raise ApiError(4, "USERChangePassIncorrectOldPassword")
    u["password_md5"] = password_md5(new)
    st.save("users")
    return ok_status("USERChangePassSuccess")


def create_user(st, username, pw_md5, **fields):
    uid = max(u["user_id"] for u in users(st)) + 1
    u = {"user_id": uid, "username": username, "password_md5": pw_md5, "display_name": fields.get("display_name") or username,
         "email": fields.get("email"), "firstname": fields.get("firstname"), "lastname": fields.get("lastname"),
         "gender": fields.get("gender"), "birthday": fields.get("birthday"), "phone": fields.get("phone"),
         "news_letter": bool(fields.get("news_letter")), "meb_coin": 0, "user_type": fields.get("user_type", "member"),
         "created": now_s(), "device_limit": 5, "devices": []}
    for k in ("facebook_id", "line_user_id", "t1c"):
        if fields.get(k):
            u[k] = fields[k]
    users(st).append(u)
    st["user_data"]["shelves"][str(uid)] = {"version": 1, "books": {}}
    st.save()
    return u


def t1c_card(st, customer_mobile_id, email):
    """The One Card of an account made for a card member: the member's card, sign-in included."""
    if not customer_mobile_id:
        return None
    m = next((x for x in st["users"].get("t1c_members", []) if x.get("customer_mobile_id") == customer_mobile_id), {})
    return {"customer_mobile_id": customer_mobile_id, "email": m.get("email") or email,
            "password_md5": m.get("password_md5"), "points": m.get("points", 0)}


def line_registration(st, line_user_id):
    """A registration for a LINE user whose LINE log-in found no account (the form sends its LINE id as the key)."""
    pending = st["user_data"].get("line_unregistered", [])
    if line_user_id and line_user_id in pending:
        pending.remove(line_user_id)
        return line_user_id
    return None


@action("Users", "createUserWithVerify")
def create_user_with_verify(ctx, data):
    st = ctx.state
    email = g(data, "email")
    username = g(data, "username", "user_name", "userName") or email
    pw = g(data, "password", "hash_password", "password_hash")
    if not username or not re.fullmatch(r"[\w.@+-]{3,60}", str(username)):
        raise ApiError(3, "USERCreUserInvalidUsername")
    if not pw or len(str(pw)) < 4:
        raise ApiError(4, "USERCreUserInvalidPassword")
    if email and not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", str(email)):
        raise ApiError(5, "USERCreUserInvalidEmail")
    if find_user(st, username):
        raise ApiError(1, "USERCreUserAlreadyHaveUser")
    if email and find_user(st, email):
        raise ApiError(2, "USERCreUserAlreadyHaveEmail")
    u = create_user(st, str(username), password_md5(pw), email=email,
                    display_name=g(data, "display_name", "nickname", "nick_name"),
                    firstname=g(data, "firstname", "first_name"), lastname=g(data, "lastname", "last_name"),
                    gender=g(data, "gender"), birthday=g(data, "birthday"), phone=g(data, "phone", "mobile", "tel"),
                    news_letter=g(data, "news_letter"),
                    t1c=t1c_card(st, g(data, "customer_mobile_id"), email),
                    line_user_id=line_registration(st, g(data, "referral")))
    return ok({"user_id": str(u["user_id"]), "username": u["username"]}, "USERCreUserSuccess")


@action("Users", "askUsername")
def ask_username(ctx, data):
    st = ctx.state
    email = g(data, "email")
    if not email:
        raise ApiError(1, "USERAskUsernameDataError")
    u = next((x for x in users(st) if (x.get("email") or "").lower() == str(email).lower()), None)
    if not u:
        raise ApiError(2, "USERAskUsernameNotFoundEmail")
    outbox(st, email, "ชื่อผู้ใช้ของคุณ / Your username", "Username: %s" % u["username"])
    return ok_status("USERAskUsernameSuccess")


def outbox(st, to, subject, body):
    st["user_data"].setdefault("outbox", []).append({"to": to, "subject": subject, "body": body, "date": now_s()})
    st.save("user_data")


@action("Users", "requestNewPassword")
def request_new_password(ctx, data):
    st = ctx.state
    name = g(data, "username", "email")
    if not name:
        raise ApiError(1, "USERReqNewPassDataError")
    u = find_user(st, name)
    if not u:
        raise ApiError(2, "USERReqNewPassNoHaveUser")
    if not u.get("email"):
        raise ApiError(3, "USERReqNewPassNoEmail")
    code = md5(u["username"] + now_s())[:8]
    u["reset_code"] = code
    st.save("users")
    outbox(st, u["email"], "ตั้งรหัสผ่านใหม่ / Reset your password", "Reset code: %s" % code)
    return ok_status("USERReqNewPassSuccess")


@action("Users", "userEditProfilePicture")
def edit_profile_picture(ctx, data):
    st = ctx.state
    u = require_user(ctx, data)
    raw = g(data, "user_logo_file_base64", "image", "image_base64")
    if not raw:
        raise ApiError(5, "Users_userEditProfilePicture_InvalidUserLogoFile")
    if isinstance(raw, str) and raw.startswith("data:"):
        raw = raw.split(",", 1)[-1]
    try:
        img = base64.b64decode(raw, validate=False)
    except (binascii.Error, ValueError):
        raise ApiError(5, "Users_userEditProfilePicture_InvalidUserLogoFile")
    if not img:
        raise ApiError(5, "Users_userEditProfilePicture_InvalidUserLogoFile")
    files.save_profile_picture(st, u, img)
    u["profile_edition"] = u.get("profile_edition", 1) + 1
    st.save("users")
    return ok({"profile_picture_url": files.profile_url(ctx, u)})


@action("Users", "userRemoteHasMebCoinTransaction")
def has_coin_tx(ctx, data):
    st = ctx.state
    u = require_user(ctx, data)
    n = sum(1 for t in st["user_data"]["coin_tx"] if t["user_id"] == u["user_id"])
    return ok({"has_transaction": 1 if n else 0, "transaction_count": n, "meb_coin_balance": u.get("meb_coin", 0)})


@action("Users", "isServerValid")
def is_server_valid(ctx, data):
    return "mebok"


@action("Users", "userLoginStartByDeviceId", "userLoginStartByDevice", "userLoginStartWithDeviceId")
def login_device(ctx, data):
    """Guest login: one guest user per device id (the app's UserManager that sends it is not in the tree)."""
    st = ctx.state
    dev = g(data, "device_id", "enc_device_id", "device_uuid")
    if not dev or len(str(dev)) < 8:
        raise ApiError(1, "USERUserLoginStartInvalidDeviceID")
    name = "mebuser-" + md5(str(dev))[:10]
    u = find_user(st, name)
    if not u:
        u = create_user(st, name, md5(str(dev)), display_name="Guest " + name[-4:], user_type="guest")
        u["device_id"] = str(dev)
    tok = issue_login(st, u, str(dev), g(data, "device_name", default=""))
    return ok(login_data(st, u, tok))


def user_or_none(st, uid):
    return user_by_id(st, uid)
