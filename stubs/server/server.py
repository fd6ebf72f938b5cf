# Part of the stand-in server for the app's servers: the HTTPS listener; tells the services apart by path.
import argparse
import json
import os
import re
import socket
import ssl
import sys
import tempfile
import traceback
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)

import core  # noqa: E402
import dispatcher  # noqa: E402
import files  # noqa: E402
import settings  # noqa: E402
import web  # noqa: E402
import cart  # noqa: E402
import signin  # noqa: E402

API_PATHS = ("/private/meb/api/released/index.php", "/api/title/private/released/index.php",
             "/api/mebtitle/private/released/index.php")
NOTI_STATUS = re.compile(r"^/[^/]+/\d+/\d+/\d+/(\d+)/status\.noti$")
NOTI_PAGE = re.compile(r"^/[^/]+/\d+/\d+/\d+/(\d+)/data/\d+/\d+/(\d+)\.noti$")


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "StandInServer/1.0"

    def log_message(self, fmt, *args):
        pass

    def _log(self, code, extra=""):
        sys.stderr.write("%s %s -> %d %s\n" % (self.command, self.path, code, extra))
        sys.stderr.flush()

    def _base(self):
        host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_address[1]
        return "https://" + host

    def _send(self, code, body, ctype="application/json; charset=utf-8", extra_headers=None, log=""):
        if isinstance(body, (dict, list)):
            body = json.dumps(body, ensure_ascii=False)
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in (extra_headers or {}).items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)
        self._log(code, log)

    def _body(self):
        n = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(n) if n > 0 else b""

    def do_HEAD(self):
        self.do_GET()

    def do_GET(self):
        self._handle("GET", b"")

    def do_POST(self):
        self._handle("POST", self._body())

    def _handle(self, method, raw):
        try:
            parsed = urllib.parse.urlsplit(self.path)
            path = urllib.parse.unquote(parsed.path)
            query = dict(urllib.parse.parse_qsl(parsed.query, keep_blank_values=True))
            state = self.server.state
            if path == "/__reset" and method == "POST":
                state.reset()
                return self._send(200, core.ok_status("reset"))
            if path == "/__pay" and method == "POST":
                return self._send(200, cart.mark_paid(state, query.get("order")))
            if method == "POST" and (path in API_PATHS or path == "/api" or path.startswith("/api/")):
                return self._api(path, raw)
            if path == "/me" and method == "GET":
                code, body = signin.graph_me(state, query)
                return self._send(code, body, log="graph me")
            m = NOTI_STATUS.match(path)
            if m:
                return self._send(200, settings.status_noti(state, int(m.group(1))), log="status.noti")
            m = NOTI_PAGE.match(path)
            if m:
                return self._send(200, settings.page_noti(core.Ctx(state, self._base(), "noti"), int(m.group(1)), int(m.group(2))),
                                  log="noti page")
            got = files.serve(state, self._base(), path, query)
            if got is not None:
                code, ctype, data = got
                return self._send(code, data, ctype)
            form = {}
            if raw:
                ctype = self.headers.get("Content-Type", "")
                if "json" in ctype:
                    try:
                        form = json.loads(raw.decode("utf-8"))
                    except ValueError:
                        form = {}
                else:
                    form = dict(urllib.parse.parse_qsl(raw.decode("utf-8", "replace"), keep_blank_values=True))
            page = web.handle(core.Ctx(state, self._base(), "web"), method, path, query, form)
            if page is not None:
                code, html = page
                return self._send(code, html, "text/html; charset=utf-8")
            self._send(404, "<html><body>Not found</body></html>", "text/html; charset=utf-8")
        except (BrokenPipeError, ConnectionResetError, ssl.SSLError):
            pass
        except Exception:
            traceback.print_exc()
            try:
                self._send(500, core.ApiError(99, "ServerInternalError").body())
            except Exception:
                pass

    def _api(self, path, raw):
        text = raw.decode("utf-8", "replace")
        req = None
        try:
            req = json.loads(text) if text.strip() else {}
        except ValueError:
            form = dict(urllib.parse.parse_qsl(text, keep_blank_values=True))
            if "category" in form:
                req = dict(form)
                try:
                    req["data"] = json.loads(form.get("data") or "{}")
                except ValueError:
                    req["data"] = {}
        if not isinstance(req, dict):
            return self._send(200, core.ApiError(-2, "InvalidRequestJson").body(), log="bad json")
        category = req.get("category") or req.get("api") or ""
        action_name = req.get("action") or req.get("method") or ""
        data = req.get("data")
        if isinstance(data, str):
            try:
                data = json.loads(data)
            except ValueError:
                data = {}
        service = "review" if "/title/" in path or "/mebtitle/" in path else ("noti" if path.startswith("/api") else "api")
        ctx = core.Ctx(self.server.state, self._base(), service)
        result = dispatcher.dispatch(ctx, category, action_name, data or {})
        tag = "%s/%s" % (category, action_name)
        if isinstance(result, str):
            return self._send(200, result, "text/plain; charset=utf-8", log=tag)
        ok = result.get("status", {}).get("success") if isinstance(result.get("status"), dict) else None
        self._send(200, result, log="%s %s" % (tag, "ok" if ok else "fail"))


class TLSServer(ThreadingHTTPServer):
    daemon_threads = True

    def __init__(self, addr, handler, state, ssl_ctx):
        self.state = state
        self.ssl_ctx = ssl_ctx
        super().__init__(addr, handler)

    def get_request(self):
        sock, addr = self.socket.accept()
        sock.settimeout(60)
        return self.ssl_ctx.wrap_socket(sock, server_side=True, do_handshake_on_connect=False), addr

    def handle_error(self, request, client_address):
        exc = sys.exc_info()[1]
        if isinstance(exc, (ssl.SSLError, ConnectionError, socket.timeout, OSError)):
            return
        super().handle_error(request, client_address)


def main():
    ap = argparse.ArgumentParser(description="Stand-in HTTPS server for the app's servers")
    ap.add_argument("--port", type=int, default=0)
    ap.add_argument("--state", default=None, help="state directory (a temp dir when not given)")
    args = ap.parse_args()
    state_dir = args.state or tempfile.mkdtemp(prefix="standin-state-")
    state = core.State(os.path.join(HERE, "data"), state_dir)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(HERE, "cert.pem"), os.path.join(HERE, "key.pem"))
    srv = TLSServer(("127.0.0.1", args.port), Handler, state, ctx)
    sys.stdout.write("PORT %d\n" % srv.server_address[1])
    sys.stdout.flush()
    sys.stderr.write("state dir: %s\n" % state_dir)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
