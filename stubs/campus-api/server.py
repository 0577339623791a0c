#!/usr/bin/env python3
"""Stand-in for the campus backend that the campus services and analytics SDKs call.

Listens on 127.0.0.1 (port from --port, 0 for any free one) and prints
"listening on http://127.0.0.1:PORT/" once it is up. It checks credentials as the callers
imply: a bearer token listed in accounts.json (the analytics calls also take an apikey), 401 with
{status, message} otherwise. It serves the configuration in config.json and the banners, widgets
and service-desk request types in content.json, keeps each student's profile (profiles.json)
and applies every change to it, hands out single-use URLs (/once/ID, good for one visit) and
records GDPR cancellations and support requests. Every request it gets is kept, and
GET /_stub/requests reads them back; GET /_stub/records reads the records; POST /_stub/reset
goes back to the files' state and clears both.

Start: python3 stubs/campus-api/server.py --port 8080
"""
import argparse
import base64
import json
import os
import re
import secrets
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))


class State:
    def __init__(self):
        with open(os.path.join(HERE, "accounts.json")) as f:
            accounts = json.load(f)
        self.tokens = set(accounts["tokens"])
        self.api_keys = set(accounts["apiKeys"])
        self.config = load("config.json")
        self.content = load("content.json")
        self.requests = []
        self.lock = threading.Lock()
        self.reset()

    def reset(self):
        self.profiles = load("profiles.json")
        self.once = {}
        self.records = {"cancellations": [], "supportRequests": []}
        self.requests.clear()


def load(name):
    with open(os.path.join(HERE, name)) as f:
        return json.load(f)


ROUTES = []


def route(method, pattern, auth="token"):
    """auth: "token" (a known bearer token), "token-or-key" (or a known apikey), or None."""
    def register(fn):
        ROUTES.append((method, re.compile("^/?" + pattern + "$"), auth, fn))
        return fn
    return register


class Reply(Exception):
    def __init__(self, status, body):
        super().__init__(status)
        self.status, self.body = status, body


def error(status, message):
    return Reply(status, {"status": status, "message": message})


def ok(data=None, message="OK"):
    body = {"result": {"result": "OK", "message": message}}
    if data is not None:
        body["data"] = data
    return body


def require(body, *fields):
    missing = [f for f in fields if not isinstance(body, dict) or body.get(f) in (None, "")]
    if missing:
        raise error(400, "missing " + ", ".join(missing))


@route("POST", r"campusdigital-metrics/api/analytics/event", auth="token-or-key")
def analytics_event(req, body):
    require(body, "eventName", "platform")
    if req.api_key is None:
        require(body, "entityId", "entityName")
    return ok(message="event stored")


@route("POST", r"campuspack-lite-project/api/advertisements/(?P<banner_id>[^/]+)/click", auth="token-or-key")
def banner_click(req, body, banner_id):
    require(body, "platform")
    return ok(message="click stored for banner " + banner_id)



def require_version(req, *versions):
    if req.headers.get("X-API-Version") not in versions:
        raise error(400, "unsupported API version")


def profile(req):
    found = req.state.profiles.get(req.token)
    if found is None:
        raise error(404, "no profile for this user")
    return found


def user_view(found):
    return {"userProfile": found["userProfile"], "termsOfService": found["termsOfService"]}


def single_use_url(req, target):
    """A fresh URL on this server that redirects once to target."""
    key = secrets.token_urlsafe(16)
    req.state.once[key] = target
    return ok({"url": "http://%s/once/%s" % (req.headers.get("Host"), key)})


@route("GET", r"once/(?P<key>[^/]+)", auth=None)
def once(req, body, key):
    target = req.state.once.pop(key, None)
    if target is None:
        raise error(410, "this URL was already used")
    raise Reply(302, target)


@route("GET", r"campuspack-users/api/santander-advantages/config")
def configuration(req, body):
    require_version(req, "4.0.0")
    return ok(req.state.config)


def banners(state):
    ads = state.content["advertisements"]
    return ads["entityBanners"] + ads["santanderBanners"] + state.config["santanderAdvantages"]["benefictBanners"]


@route("GET", r"campuspack-lite-project/api/advertisements")
def advertisements(req, body):
    return ok(req.state.content["advertisements"])


@route("GET", r"campuspack-lite-project/api/advertisements/(?P<banner_id>[^/]+)/url")
def banner_url(req, body, banner_id):
    for banner in banners(req.state):
        if banner["id"] == banner_id:
            return single_use_url(req, banner["url"])
    raise error(404, "no banner " + banner_id)


@route("GET", r"campuspack-lite-project/api/notifications/(?P<notification_id>[^/]+)/url")
def notification_url(req, body, notification_id):
    target = req.state.content["notifications"].get(notification_id)
    if target is None:
        raise error(404, "no notification " + notification_id)
    return single_use_url(req, target)


@route("GET", r"campuspack-users/santander-advantages/thank-you-page/(?P<emitter>[^/]+)/url")
def thank_you_page_url(req, body, emitter):
    require_version(req, "4.1.0")
    page = {"bl": "thankYouPageBL", "uh": "thankYouPage"}.get(emitter)
    if page is None:
        raise error(404, "no thank-you page for " + emitter)
    return single_use_url(req, req.state.config["santanderAdvantages"][page]["buttonConfig"]["targetUrl"])


@route("GET", r"campuspack-users/v3/api/santander-advantages/user")
def get_user(req, body):
    return ok(user_view(profile(req)))


@route("PUT", r"campuspack-users/v3/api/santander-advantages/user")
def update_user(req, body):
    require(body, "userProfile")
    found = profile(req)
    changes = body["userProfile"]
    if "personalMail" in changes and "@" not in changes["personalMail"]:
        raise error(400, "invalid personalMail")
    for field in ("nationality", "interests", "personalMail"):
        if field in changes:
            found["userProfile"][field] = changes[field]
    for term in body.get("termsOfService") or []:
        require(term, "id")
        known = [t for t in found["termsOfService"] if t["id"] == term["id"]]
        if known:
            known[0].update(term)
        else:
            found["termsOfService"].append(term)
    return ok(user_view(found), "user updated")


@route("POST", r"campuspack-users/v3/api/gdpr/cancellation/")
def gdpr_cancellation(req, body):
    require(body, "data")
    require(body["data"], "reason")
    found = profile(req)
    if not any(t["status"] for t in found["termsOfService"] if "allowed" in t["type"]):
        raise error(400, "the terms of service were not accepted")
    for term in found["termsOfService"]:
        term["status"] = False
    req.state.records["cancellations"].append({"token": req.token, "reason": body["data"]["reason"]})
    return ok(message="data assignment cancelled")


@route("GET", r"campuspack-lite-project/api/widgets")
def widgets(req, body):
    return ok(req.state.content["widgets"])


def widget_detail(details):
    full = {"badge": 0, "description": None, "icon": {}, "method": None, "redirectUrl": None, "status": "active",
            "title": None, "authUrl": None, "webKey": None, "auth": None, "urlType": "internal",
            "contentEmitter": "entity"}
    full.update(details)
    return ok({"details": full})


@route("GET", r"campuspack-wallet-services/api/widgets/debts")
def widget_debts(req, body):
    debts = profile(req)["debts"]
    return widget_detail({
        "badge": len(debts), "title": "Payments", "status": "pending" if debts else "paid",
        "description": "%d pending, %.2f in total" % (len(debts), sum(d["amount"] for d in debts))})


@route("GET", r"campuspack-lite-project/api/widgets/web/(?P<key>[^/]+)")
def widget_web(req, body, key):
    details = req.state.content["webWidgets"].get(key)
    if details is None:
        raise error(404, "no web widget " + key)
    return widget_detail(details)


@route("GET", r"campuspack-lite-project/api/widgets/web/(?P<key>[^/]+)/auth-data")
def widget_auth_data(req, body, key):
    if key not in req.state.content["webWidgets"]:
        raise error(404, "no web widget " + key)
    target = (req.query.get("target") or ["widget"])[0]
    token = secrets.token_urlsafe(24)
    return ok({"details": {
        "entityToken": {"accessToken": token, "accessTokenExpiration": int(time.time()) + 3600},
        "jwe": base64.urlsafe_b64encode(json.dumps({"widget": key, "target": target, "token": token}).encode()).decode()}})


@route("GET", r"campuspack-users/v3/api/widgets/credential")
def credential(req, body):
    found = profile(req)
    return ok({"details": found["credential"], "label": found.get("credentialLabel")})


@route("GET", r"campusdigital-service-desk/api/config/campusapp")
def request_types(req, body):
    return ok(req.state.content["requestTypes"])


@route("POST", r"campusdigital-service-desk/request/campusapp")
def support_request(req, body):
    require(body, "requestId", "title", "message")
    ids = [r["requestId"] for group in req.state.content["requestTypes"] for r in group["requests"]]
    if body["requestId"] not in ids:
        raise error(400, "unknown request type " + body["requestId"])
    record = dict(body, token=req.token, language=req.headers.get("Accept-Language"),
                  id="REQ-%d" % (len(req.state.records["supportRequests"]) + 1))
    req.state.records["supportRequests"].append(record)
    return ok({"id": record["id"]}, "request created")

class Handler(BaseHTTPRequestHandler):
    state = None

    def log_message(self, fmt, *args):
        pass

    def handle_any(self):
        url = urlparse(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode("utf-8") if length else ""
        try:
            body = json.loads(raw) if raw else None
        except ValueError:
            body = raw
        if url.path.startswith("/_stub/"):
            return self.stub_api(url)
        auth = self.headers.get("Authorization")
        self.token = auth[len("Bearer "):] if auth and auth.startswith("Bearer ") else None
        key = self.headers.get("apikey")
        self.api_key = key if key in self.state.api_keys else None
        self.query = parse_qs(url.query)
        status, reply = 404, {"status": 404, "message": "no such path"}
        for method, pattern, auth, fn in ROUTES:
            m = pattern.match(url.path)
            if m and method == self.command:
                try:
                    known = self.token in self.state.tokens
                    if (auth == "token" and not known) or (auth == "token-or-key" and not known and self.api_key is None):
                        raise error(401, "invalid credentials")
                    with self.state.lock:
                        status, reply = 200, fn(self, body, **m.groupdict())
                except Reply as r:
                    status, reply = r.status, r.body
                break
        with self.state.lock:
            self.state.requests.append({
                "method": self.command, "path": url.path, "query": url.query,
                "headers": {k.lower(): v for k, v in self.headers.items()},
                "body": body, "status": status})
        if status == 302:
            return self.redirect(reply)
        self.send(status, reply)

    def redirect(self, location):
        self.send_response(302)
        self.send_header("Location", location)
        self.send_header("Content-Length", "0")
        self.end_headers()

    def stub_api(self, url):
        if url.path == "/_stub/requests" and self.command == "GET":
            with self.state.lock:
                return self.send(200, list(self.state.requests))
        if url.path == "/_stub/records" and self.command == "GET":
            with self.state.lock:
                return self.send(200, self.state.records)
        if url.path == "/_stub/reset" and self.command == "POST":
            with self.state.lock:
                self.state.reset()
            return self.send(200, {})
        self.send(404, {"status": 404, "message": "no such path"})

    def send(self, status, body):
        data = b"" if body is None else json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = do_PUT = do_DELETE = handle_any


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8080)
    args = parser.parse_args()
    Handler.state = State()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening on http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.exit(main())
