# Part of the stand-in server for the app's servers: routes {category, action, data} to the area modules, and runs Wrapper/callMultipleRequest.
import base64
import gzip
import json
import traceback

from core import ACTIONS, ApiError, action, g, gint, status

# The area modules register their actions on import.
import accounts, signin, store, search, bookdetail, cart, shelf, reader, comments, mylist, settings, elibrary  # noqa: F401,E401


def dispatch(ctx, category, action_name, data):
    """Run one call; returns a dict (sent as JSON) or a str (sent as is)."""
    fn = ACTIONS.get(((category or "").lower(), (action_name or "").lower()))
    sub = ctx.sub(category or "", action_name or "")
    if fn is None:
        return {"status": status(False, "%s_%s_NotFoundAction" % (category, action_name), 404,
                                 "%s_%s_NotFoundAction" % (category, action_name))}
    if not isinstance(data, dict):
        data = {}
    try:
        with ctx.state.lock:
            return fn(sub, data)
    except ApiError as e:
        return e.body()
    except Exception as e:  # a server-style failure rather than a dropped connection
        traceback.print_exc()
        return {"status": status(False, "%s_%s_UnknownError" % (category, action_name), 99,
                                 "%s_%s_UnknownError&%s" % (category, action_name, e))}


def _inner_json(result):
    if isinstance(result, dict):
        return result
    try:
        v = json.loads(result)
        if isinstance(v, dict):
            return v
    except (TypeError, ValueError):
        pass
    return {"status": status(True, "success"), "data": result}


@action("Wrapper", "callMultipleRequest")
def call_multiple_request(ctx, data):
    items = g(data, "request_list", default=[]) or []
    outputs = []
    for it in items:
        if not isinstance(it, dict):
            continue
        inner = it.get("request_input_data")
        if isinstance(inner, str):
            try:
                inner = json.loads(inner)
            except ValueError:
                inner = {}
        res = dispatch(ctx, it.get("request_input_api"), it.get("request_input_method"), inner or {})
        outputs.append({"request_name": it.get("request_name"), "request_output_data": _inner_json(res)})
    body = {"status": status(True, "success"), "request_count": len(outputs), "request_list": outputs}
    level = gint(data, "compress_level", "output_compress_level", default=0) or 0
    if level in (1, 2):
        raw = json.dumps(body, ensure_ascii=False).encode("utf-8")
        return base64.b64encode(gzip.compress(raw, compresslevel=6 if level == 1 else 9)).decode("ascii")
    return body
