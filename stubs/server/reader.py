# Part of the stand-in server for the app's servers: reading positions, opening books and reading history.
import catalog
from core import ApiError, action, g, gint, glist, md5, now_s, ok, ok_status, require_user
from shelf import SECOND_SALT, bump

POSITION_KEYS = ("current_page_pdf", "current_chapter_epub", "current_position_epub", "current_chapter_audio", "current_sec_audio")
DATE_KEY = {"current_page_pdf": "reading_pdf_date", "current_chapter_epub": "reading_epub_date",
            "current_position_epub": "reading_epub_date", "current_chapter_audio": "reading_audio_datetime",
            "current_sec_audio": "reading_audio_datetime"}


def _entry(ctx, user, bid):
    e = catalog.owned(ctx.state, user, bid, include_sample=True)
    if not e:
        raise ApiError(11, "MYBOOKNotFoundBook")
    return e


@action("MyBook", "userOpenBook")
def open_book(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    bid = gint(data, "book_id")
    e = _entry(ctx, user, bid)
    st["user_data"]["action_history"].append({"user_id": user["user_id"], "book_id": bid, "action_type": "open",
                                              "action_date": now_s()})
    st.save("user_data")
    return ok({k: e.get(k) for k in POSITION_KEYS + ("reading_pdf_date", "reading_epub_date", "reading_audio_datetime")}
              | {"server_datetime": now_s()})


@action("MyBook", "UserSetCurrentReadingPage", "userSetCurrentReadingPage")
def set_current_reading_page(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    e = _entry(ctx, user, gint(data, "book_id"))
    changed = False
    for k in POSITION_KEYS:
        v = gint(data, k)
        if v is not None:
            e[k] = v
            e[DATE_KEY[k]] = now_s()
            changed = True
    page = gint(data, "currentPageIndex", "current_page")
    if page is not None and not changed:
        e["current_page_pdf"], e["reading_pdf_date"], changed = page, now_s(), True
    if not changed:
        raise ApiError(2, "MYBOOKInvalidInput")
    e["v"] = bump(st, user)
    st.save("user_data")
    return ok_status("MYBOOKSetCurrentReadingPageSuccess")


@action("Bundle", "userAddActionHistory")
def add_action_history(ctx, data):
    st = ctx.state
    user = require_user(ctx, data)
    items = [x for x in glist(data, "history_book_list") if isinstance(x, dict)]
    key = md5(str(g(data, "token")) + "".join(str(x.get("book_id", "")) for x in items) + SECOND_SALT)
    if str(g(data, "secure_key", default="")).lower() != key:
        raise ApiError(5, "Bundle_userAddActionHistory_InvalidSecureKey")
    for x in items:
        st["user_data"]["action_history"].append({"user_id": user["user_id"], "book_id": gint(x, "book_id"),
                                                  "action_type": x.get("action_type", "open"),
                                                  "action_date": x.get("action_date") or now_s()})
        e = catalog.owned(st, user, gint(x, "book_id"), include_sample=True)
        b = catalog.book(st, gint(x, "book_id"))
        if e and b:
            e[{"meb": "reading_pdf_date", "mpub": "reading_epub_date"}.get(b["file_type"], "reading_audio_datetime")] = \
                x.get("action_date") or now_s()
    st.save("user_data")
    return ok_status("Bundle_userAddActionHistory_Success")
