# Part of the stand-in server for the app's servers: sign-in through partner services (Facebook, LINE, The One Card) and account linking.
import base64
import binascii

import accounts
from core import ApiError, action, g, md5, ok, ok_status, require_user, users


def fb_profile(st, token):
    """Facebook access tokens the stand-in knows: users.json facebook_profiles."""
    if not token:
        return None
    p = st["users"].get("facebook_profiles", {}).get(str(token))
    return p or None


def graph_me(st, query):
    """Facebook's Graph API GET /me?access_token=..: the profile of the token's Facebook user."""
    p = fb_profile(st, query.get("access_token"))
    if not p:
        return 400, {"error": {"message": "Invalid OAuth access token.", "type": "OAuthException", "code": 190}}
    return 200, {k: p.get(k, "") for k in ("id", "name", "first_name", "last_name", "email", "gender")}


def line_profile(st, token):
    if not token:
        return None
    p = st["users"].get("line_profiles", {}).get(str(token))
    return p or None


def user_by(st, field, value):
    return next((u for u in users(st) if value and str(u.get(field)) == str(value)), None)


def fb_data(p, tok="", has_books=False):
    return {"token": tok, "has_books_in_shelf": "1" if has_books else "0", "id": p["id"],
            "token_for_business": p.get("token_for_business", ""), "email": p.get("email", ""),
            "first_name": p.get("first_name", ""), "last_name": p.get("last_name", ""),
            "gender": p.get("gender", ""), "name": p.get("name", "")}


@action("Users", "userLoginStartFB")
def login_fb(ctx, data):
    st = ctx.state
    p = fb_profile(st, g(data, "facebook_token"))
    if not p:
        raise ApiError(3, "USERUserLoginStartNotFoundUserInfoFromFacebookToken")
    u = user_by(st, "facebook_id", p["id"])
    if not u:
        dup = p.get("email") and accounts.find_user(st, p["email"])
        if dup:
            raise ApiError(5, "USERUserLoginStartFBNotFoundUserAndDuplicatedEmail", data=fb_data(p))
        raise ApiError(4, "USERUserLoginStartFBNotFoundUser", data=fb_data(p))
    tok = accounts.issue_login(st, u, g(data, "device_id", default=""), g(data, "device_name", default=""))
    return ok(fb_data(p, tok, accounts.has_books(st, u)))


@action("Users", "userRemoteLoginStartFB")
def login_remote_fb(ctx, data):
    st = ctx.state
    p = fb_profile(st, g(data, "facebook_token"))
    if not p:
        raise ApiError(3, "Users_userRemoteLoginStartFB_NotFoundUserInfoFromFacebookToken&Not found user info from facebook token")
    u = user_by(st, "facebook_id", p["id"])
    if not u:
        raise ApiError(4, "Users_userRemoteLoginStartFB_Notfound&Not found user")
    tok = accounts.issue_login(st, u, g(data, "device_id", default=""), g(data, "device_name", default=""))
    return ok({"token": tok, "has_books_in_shelf": "1" if accounts.has_books(st, u) else "0"})


@action("Users", "createUserFBWithVerify")
def create_user_fb(ctx, data):
    st = ctx.state
    fid = g(data, "facebook_id")
    if not fid:
        raise ApiError(10, "USERCreUserInvalidFacebookId")
    if user_by(st, "facebook_id", fid):
        raise ApiError(1, "USERCreUserAlreadyHaveUser")
    username = g(data, "username") or g(data, "email") or "fb-" + str(fid)
    if accounts.find_user(st, username):
        raise ApiError(1, "USERCreUserAlreadyHaveUser")
    email = g(data, "email")
    if email and accounts.find_user(st, email):
        raise ApiError(2, "USERCreUserAlreadyHaveEmail")
    u = accounts.create_user(st, str(username), md5("fb:" + str(fid)), email=email,
                             display_name=g(data, "display_name"), firstname=g(data, "firstname"),
                             lastname=g(data, "lastname"), gender=g(data, "gender"),
                             birthday=g(data, "formattedBirthDay", "birthday"), news_letter=g(data, "news_letter"),
                             facebook_id=str(fid))
    return ok({"user_id": str(u["user_id"])}, "USERCreUserSuccess")


@action("Users", "userMatchUserToFB")
def match_fb(ctx, data):
    st = ctx.state
    u = require_user(ctx, data)
    p = fb_profile(st, g(data, "facebook_token"))
    if not p:
        raise ApiError(2, "USERuserMatchUserToFBInvalidInputFacebookToken")
    other = user_by(st, "facebook_id", p["id"])
    if other and other["user_id"] != u["user_id"]:
        raise ApiError(3, "USERuserMatchUserToFBDuplicateFacebookId")
    if u.get("facebook_id") == p["id"]:
        raise ApiError(4, "USERuserMatchUserToFBUserIsAlreadyMatch")
    u["facebook_id"] = p["id"]
    st.save("users")
    return ok_status("USERuserMatchUserToFBSuccess")


@action("Users", "userLoginStartByLine")
def login_line(ctx, data):
    st = ctx.state
    p = line_profile(st, g(data, "line_access_token", "line_token"))
    if not p:
        raise ApiError(3, "Users_userLoginStartByLine_InvalidLineAccessToken")
    u = user_by(st, "line_user_id", p["line_user_id"])
    prof = {"token": None, "has_books_in_shelf": False, "line_user_id": p["line_user_id"],
            "display_name": p.get("display_name"), "picture_url": p.get("picture_url")}
    if not u:
        pending = st["user_data"].setdefault("line_unregistered", [])
        if p["line_user_id"] not in pending:
            pending.append(p["line_user_id"])
            st.save("user_data")
        raise ApiError(11, "Users_userLoginStartByLine_NotFoundUser", data=prof)
    if u.get("disabled"):
        raise ApiError(8, "Users_userLoginStartByLine_UserIsDisabled")
    tok = accounts.issue_login(st, u, g(data, "device_id", default=""), g(data, "device_name", default=""))
    prof.update({"token": tok, "has_books_in_shelf": accounts.has_books(st, u)})
    return ok(prof)


@action("Users", "userMatchLineToUser")
def match_line(ctx, data):
    st = ctx.state
    u = require_user(ctx, data)
    p = line_profile(st, g(data, "line_access_token", "line_token", "access_token"))
    if not p:
        raise ApiError(3, "Users_userMatchLineToUser_InvalidLineAccessToken")
    other = user_by(st, "line_user_id", p["line_user_id"])
    if other and other["user_id"] != u["user_id"]:
        raise ApiError(6, "Users_userMatchLineToUser_LineIdUsedByOtherUser")
    if u.get("line_user_id") == p["line_user_id"]:
        raise ApiError(7, "Users_userMatchLineToUser_AlreadyMatch")
    u["line_user_id"] = p["line_user_id"]
    st.save("users")
    return ok_status("Users_userMatchLineToUser_Success")


# ---------------------------------------------------------------- The One Card
def t1c_password_ok(u, data):
    hp = g(data, "hash_password")
    if hp and str(hp).lower() == u.get("password_md5"):
        return True
    pw = g(data, "password")
    if pw:
        try:
            plain = base64.b64decode(str(pw), validate=True).decode("utf-8")
        except (binascii.Error, ValueError, UnicodeDecodeError):
            plain = str(pw)
        t1c = u.get("t1c") or {}
        return md5(plain) == u.get("password_md5") or (t1c.get("password_md5") and md5(plain) == t1c["password_md5"])
    return False


def t1c_member(st, key, value):
    """The One Card members who have no MEB account (users.json t1c_members)."""
    return next((m for m in st["users"].get("t1c_members", [])
                 if str(m.get(key) or "").lower() == str(value or "").lower()), None)


def plain_password(data):
    pw = str(g(data, "password", default=""))
    try:
        return base64.b64decode(pw, validate=True).decode("utf-8")
    except (binascii.Error, ValueError, UnicodeDecodeError):
        return pw


@action("T1C", "userLoginStartMebAndT1C")
def t1c_login(ctx, data):
    st = ctx.state
    name = g(data, "username")
    if not name or not (g(data, "password") or g(data, "hash_password")):
        raise ApiError(1, "T1CUserLoginStartDataError")
    u = accounts.find_user(st, name)
    if u is None:
        u = next((x for x in users(st) if str(name).lower() in (str((x.get("t1c") or {}).get("email")).lower(),
                                                              str((x.get("t1c") or {}).get("customer_mobile_id")).lower())), None)
    if u is None:
        m = t1c_member(st, "email", name) or t1c_member(st, "customer_mobile_id", name)
        if m and m.get("password_md5") and t1c_password_ok({"password_md5": m["password_md5"]}, data):
            # A card member without a MEB account: code 10 hands the app the card's data to make one.
            raise ApiError(10, "T1CUserLoginStartNoMebAccount", extra={k: m.get(k) for k in (
                "firstname_en", "lastname_en", "firstname_th", "lastname_th", "customer_mobile_id")})
    if u is None or not t1c_password_ok(u, data):
        raise ApiError(2, "USERUserLoginIncorrectUsernameOrPassword")
    tok = accounts.issue_login(st, u, g(data, "device_id", default=""), g(data, "device_name", default=""))
    return ok({"token": tok, "customer_mobile_id": (u.get("t1c") or {}).get("customer_mobile_id"),
               "has_books_in_shelf": accounts.has_books(st, u), "user_id": str(u["user_id"])})


@action("T1C", "userRequestPasswordT1C")
def t1c_request_password(ctx, data):
    st = ctx.state
    email = g(data, "email")
    if not email:
        raise ApiError(1, "T1CUserRequestPasswordT1CDataError")
    u = next((x for x in users(st) if (x.get("t1c") or {}).get("email", "").lower() == str(email).lower()
              or (x.get("t1c") or {}).get("customer_mobile_id") == email
              or (x.get("email") or "").lower() == str(email).lower()), None)
    if not u or not u.get("t1c"):
        raise ApiError(2, "T1CUserRequestPasswordT1CNotFoundEmail")
    accounts.outbox(st, email, "The One Card password", "A link to set a new The One Card password was sent.")
    return ok_status("T1CUserRequestPasswordT1CSuccess")


@action("T1C", "userRegisterT1C")
def t1c_register(ctx, data):
    """Gives a card its The One Card web account (e-mail and password)."""
    st = ctx.state
    number, email, pw = g(data, "card_number"), g(data, "email"), plain_password(data)
    if not number or not email or not pw:
        raise ApiError(1, "T1CUserRegisterT1CDataError")
    u = next((x for x in users(st) if (x.get("t1c") or {}).get("customer_mobile_id") == number), None)
    card = u["t1c"] if u else t1c_member(st, "customer_mobile_id", number)
    if card is None:
        raise ApiError(2, "T1CUserRegisterT1CNotFoundCard")
    if card.get("password_md5"):
        raise ApiError(3, "T1CUserRegisterT1CAlreadyRegistered")
    card["email"], card["password_md5"] = email, md5(pw)
    st.save("users")
    return ok_status("T1CUserRegisterT1CSuccess")
