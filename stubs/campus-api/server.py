#!/usr/bin/env python3
"""Stand-in for the campus backend that the campus services and analytics SDKs call.

Listens on 127.0.0.1 (port from --port, 0 for any free one) and prints
"listening on http://127.0.0.1:PORT/" once it is up. It checks credentials as the callers
imply: a bearer token or an apikey listed in accounts.json, 401 with {status, message}
otherwise. Every request it gets is kept, and GET /_stub/requests reads them back
(DELETE clears them).

Start: python3 stubs/campus-api/server.py --port 8080
"""
import argparse
import json
import os
import re
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse

HERE = os.path.dirname(os.path.abspath(__file__))


class State:
    def __init__(self):
        with open(os.path.join(HERE, "accounts.json")) as f:
            accounts = json.load(f)
        self.tokens = set(accounts["tokens"])
        self.api_keys = set(accounts["apiKeys"])
        self.requests = []
        self.lock = threading.Lock()


ROUTES = []


def route(method, pattern):
    def register(fn):
        ROUTES.append((method, re.compile("^/?" + pattern + "$"), fn))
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


@route("POST", r"campusdigital-metrics/api/analytics/event")
def analytics_event(req, body):
    require(body, "eventName", "platform")
    if req.api_key is None:
        require(body, "entityId", "entityName")
    return ok(message="event stored")


@route("POST", r"campuspack-lite-project/api/advertisements/(?P<banner_id>[^/]+)/click")
def banner_click(req, body, banner_id):
    require(body, "platform")
    return ok(message="click stored for banner " + banner_id)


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
        status, reply = 404, {"status": 404, "message": "no such path"}
        for method, pattern, fn in ROUTES:
            m = pattern.match(url.path)
            if m and method == self.command:
                try:
                    if self.token not in self.state.tokens and self.api_key is None:
                        raise error(401, "invalid credentials")
                    status, reply = 200, fn(self, body, **m.groupdict())
                except Reply as r:
                    status, reply = r.status, r.body
                break
        with self.state.lock:
            self.state.requests.append({
                "method": self.command, "path": url.path, "query": url.query,
                "headers": {k.lower(): v for k, v in self.headers.items()},
                "body": body, "status": status})
        self.send(status, reply)

    def stub_api(self, url):
        if url.path == "/_stub/requests" and self.command == "GET":
            with self.state.lock:
                return self.send(200, list(self.state.requests))
        if url.path == "/_stub/requests" and self.command == "DELETE":
            with self.state.lock:
                self.state.requests.clear()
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
