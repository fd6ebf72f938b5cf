# Part of the stand-in server for the app's servers: notification settings, push tokens, notifications (status.noti / <n>.noti) and themes.
import json
import math

import catalog
import files
from core import ApiError, action, g, gint, gints, glist, now_s, ok, ok_status, require_user, user_by_id, user_by_token

PAGE_SIZE = 10


# ---------------------------------------------------------------- notification settings
def _settings(st, user):
    mine = st["user_data"]["notif_settings"].get(str(user["user_id"]), {})
    out = []
    for t in st["catalog"]["notification_types"]:
        out.append({"notification_type_name": t["type"], "notification_enable_level": mine.get(t["type"], t["default_level"]),
                    "notification_title_th": t["title_th"], "notification_title_en": t["title_en"],
                    "notification_description_th": t["desc_th"], "notification_description_en": t["desc_en"]})
    return out


@action("Notification", "userGetNotificationSetting")
def get_notification_setting(ctx, data):
    user = require_user(ctx, data)
    return ok({"notification_setting_list": _settings(ctx.state, user)})


@action("Notification", "userSetNotification", "userSetNotificationSetting")
def set_notification_setting(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    known = {t["type"] for t in st["catalog"]["notification_types"]}
    mine = st["user_data"]["notif_settings"].setdefault(str(user["user_id"]), {})
    for s in glist(data, "notification_setting_list"):
        if not isinstance(s, dict) or s.get("notification_type_name") not in known:
            raise ApiError(2, "Notification_userSetNotification_InvalidNotificationType")
        mine[s["notification_type_name"]] = gint(s, "notification_enable_level", default=1)
    st.save("user_data")
    return ok({"notification_setting_list": _settings(st, user)}, "Notification_userSetNotification_Success")


# ---------------------------------------------------------------- push tokens (notification API host)
@action("PushToken", "userRegisterPushToken", "userDeRegisterPushToken")
def push_token(ctx, data):
    st = ctx.state
    tok = g(data, "token", "secret_token")
    user = user_by_token(st, tok)
    if user is None:
        raise ApiError(-3, "PushToken_%s_InvalidToken" % ctx.action)
    push = g(data, "push_token", "device_token")
    if not push:
        raise ApiError(2, "PushToken_%s_InvalidPushToken" % ctx.action)
    lst = st["user_data"]["push_tokens"]
    lst[:] = [p for p in lst if p["push_token"] != push]
    if ctx.action.lower() == "userregisterpushtoken":
        lst.append({"push_token": push, "user_id": user["user_id"], "device_id": g(data, "device_id", default=""),
                    "app_domain": g(data, "app_domain", "appDomain", default=""), "date": now_s()})
    st.save("user_data")
    return ok_status("PushToken_%s_Success" % ctx.action)


@action("Notification", "userSetLatestReceivedMessage")
def set_latest_received(ctx, data):
    st = ctx.state
    user = user_by_token(st, g(data, "token")) or user_by_id(st, g(data, "user_id"))
    if user is None or (g(data, "user_id") is not None and str(g(data, "user_id")) != str(user["user_id"])):
        raise ApiError(-3, "Notification_userSetLatestReceivedMessage_InvalidToken")
    box = _box(st, user["user_id"])
    msg = gint(data, "msg_id", default=0)
    if msg < 0 or msg > len(box["items"]):
        raise ApiError(2, "Notification_userSetLatestReceivedMessage_InvalidMsgId")
    box["latest_receive_id"] = max(box.get("latest_receive_id", 0), msg)
    st.save("notifications")
    return ok_status("Notification_userSetLatestReceivedMessage_Success")


# ---------------------------------------------------------------- notifications and the static .noti files
def _box(st, uid):
    return st["notifications"].setdefault(str(uid), {"items": [], "latest_receive_id": 0})


def add_notification(st, uid, fields):
    box = _box(st, uid)
    n = dict(fields)
    n["id"] = len(box["items"]) + 1
    n.setdefault("create_date", now_s())
    n["sending_datetime"] = now_s()
    n["sending_transaction_id"] = n["id"]
    box["items"].append(n)
    st.save("notifications")
    return n


def _visible(st, uid):
    box = _box(st, uid)
    levels = st["user_data"]["notif_settings"].get(str(uid), {})
    return [n for n in box["items"] if levels.get(n.get("type"), 1) != 0]


def status_noti(st, uid):
    box = _box(st, uid)
    items = box["items"]
    latest = items[-1]["id"] if items else 0
    return {"page": max(1, math.ceil(latest / float(PAGE_SIZE))) if latest else 0, "version": str(latest),
            "count": len(_visible(st, uid)), "latest_id": latest, "latest_receive_id": min(box.get("latest_receive_id", 0), latest)}


def page_noti(ctx, uid, page):
    st = ctx.state
    out = []
    for n in _visible(st, uid):
        if (page - 1) * PAGE_SIZE < n["id"] <= page * PAGE_SIZE:
            d = {k: n.get(k) for k in ("type", "book_id", "book_name", "book_author", "publisher_writer", "sending_transaction_id",
                                       "sending_datetime", "create_date", "id", "comment_key", "comment_order",
                                       "user_id_publisher", "user_id_commenter", "display_name_commenter",
                                       "first_published_date", "reply_comment_order", "user_id_reply_owner",
                                       "action_type", "action_url", "is_require_token", "title", "body", "icon")}
            b = catalog.book(st, n.get("book_id")) if n.get("book_id") else None
            if b:
                d["book_thumbnail_path"] = catalog.thumb_dir(ctx, b["book_id"])
                d["thumbnail_edition"] = b.get("thumbnail_edition", 1)
                d["publisher_writer"] = d["publisher_writer"] or catalog.publisher(st, b["publisher_id"])["publisher_name"]
                d["book_author"] = d["book_author"] or b.get("author")
                d["user_id_publisher"] = d["user_id_publisher"] or b["publisher_id"]
            if d.get("action_url") and d["action_url"].startswith("/"):
                d["action_url"] = ctx.url(d["action_url"])
            out.append(d)
    return json.dumps(out, ensure_ascii=False)


# ---------------------------------------------------------------- themes
def _theme(st, tid):
    return catalog.find(st["catalog"]["themes"], "theme_id", tid)


@action("Theme", "userGetMyThemes")
def get_my_themes(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    level = gint(data, "theme_level")
    owned = [t for t in st["catalog"]["themes"] if (t.get("free") or t["theme_id"] in user.get("themes", []))
             and (level is None or t.get("level", 1) <= level)]
    default = _theme(st, user.get("default_theme") or st["catalog"]["default_theme"])
    return ok({"default_theme": {"theme_id": default["theme_id"], "theme_edition": default["theme_edition"]},
               "available_theme_list": [{"theme_id": t["theme_id"], "theme_edition": t["theme_edition"]} for t in owned]})


def _comp(value, edition=1, fit=None, modable=False):
    return {"value": value, "modable": modable, "edition": edition, "image_fit_type": fit}


@action("Theme", "userGetThemeInfo")
def get_theme_info(ctx, data):
    st = ctx.state
    ids = gints(data, "theme_id_list")
    out = []
    for tid in ids:
        t = _theme(st, tid)
        if not t:
            continue
        ed = t["theme_edition"]
        out.append({"theme_id": t["theme_id"], "theme_edition": ed, "theme_name": t["theme_name"],
                    "theme_style": t.get("style", "light"),
                    "main_logo_img": _comp(files.theme_url(ctx, t["theme_id"], "logo"), ed, "center_inside"),
                    "bar_background_img": _comp(files.theme_url(ctx, t["theme_id"], "bar"), ed, "fit_xy"),
                    "card_background_color": _comp(t["colors"]["card"], ed), "card_border_color": _comp(t["colors"]["border"], ed),
                    "default_text_color": _comp(t["colors"]["text"], ed), "link_color": _comp(t["colors"]["link"], ed),
                    "main_background_color": _comp(t["colors"]["background"], ed),
                    "text_on_header_color": _comp(t["colors"]["header_text"], ed)})
    if not out:
        raise ApiError(3, "Theme_userGetThemeInfo_NotFoundTheme")
    return ok({"theme_list": out})
