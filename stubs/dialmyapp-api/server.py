#!/usr/bin/env python3
"""Stand-in for the DialMyApp backend that the SDK's NetConnection calls.

Listens on 127.0.0.1 (port from --port, 0 for any free one) and prints
"listening on http://127.0.0.1:PORT/" once it is up. Every call must name its device in the
X-Device-Id header (NetConnection sends it on authenticated requests); others get 401. Answers are
{"result": ...}, errors {"status", "message"}. It serves
- POST /phone.client?action=register&registrationId=R&deviceId=D: keeps D's push registration;
- GET /profiles[?names=a,b][&full=true]: the company profiles in profiles.json (all, or those
  named; "details" only when full);
- POST /updates/(userdata|wellknown|bloomer|appconfig): keeps the device's last JSON update of
  that kind;
- POST /reports[/NAME]: keeps each queued report body;
- GET /icons/NAME.png: the icon of profile NAME, a PNG of one colour made from the name.
GET /_stub/requests reads back every request it got, GET /_stub/records what it keeps;
POST /_stub/reset clears both.

Start: python3 stubs/dialmyapp-api/server.py --port 8090
"""
import argparse
import hashlib
import json
import os
import re
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
UPDATE_KINDS = ("userdata", "wellknown", "bloomer", "appconfig")


class Reply(Exception):
    def __init__(self, status, body):
        super().__init__(status)
        self.status, self.body = status, body


def error(status, message):
    return Reply(status, {"status": status, "message": message})


class State:
    def __init__(self):
        with open(os.path.join(HERE, "profiles.json")) as f:
            self.profiles = json.load(f)
        self.lock = threading.Lock()
        self.requests = []
        self.reset()

    def reset(self):
        self.records = {"registrations": {}, "updates": {}, "reports": []}
        self.requests.clear()


def register(state, device, query, body):
    if query.get("action") != ["register"]:
        raise error(400, "unknown action")
    reg_id, device_id = query.get("registrationId", [""])[0], query.get("deviceId", [""])[0]
    if not reg_id or device_id != device:
        raise error(400, "registrationId and this device's deviceId are needed")
    state.records["registrations"][device] = reg_id
    return "registered"


def profiles(state, device, query, body):
    names = query["names"][0].split(",") if "names" in query else list(state.profiles)
    full = query.get("full") == ["true"]
    return [{k: v for k, v in state.profiles[n].items() if full or k != "details"}
            for n in names if n in state.profiles]


def update(state, device, query, body, kind):
    if kind not in UPDATE_KINDS:
        raise error(404, "no such update")
    if not isinstance(body, dict):
        raise error(400, "the update must be a JSON object")
    state.records["updates"].setdefault(kind, {})[device] = body
    return "stored"


def report(state, device, query, body, name=None):
    if not body:
        raise error(400, "empty report")
    state.records["reports"].append({"device": device, "queue": name, "body": body})
    return "queued"


def icon(name, size=16):
    """A PNG of size x size pixels in one colour taken from the name."""
    pixel = hashlib.md5(name.encode("utf-8")).digest()[:3]
    rows = (b"\0" + pixel * size) * size

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


ROUTES = [
    ("POST", re.compile(r"^/phone\.client$"), register),
    ("GET", re.compile(r"^/profiles$"), profiles),
    ("POST", re.compile(r"^/updates/(?P<kind>[^/]+)$"), update),
    ("POST", re.compile(r"^/reports(?:/(?P<name>[^/]+))?$"), report),
]


class Handler(BaseHTTPRequestHandler):
    state = None

    def log_message(self, fmt, *args):
        pass

    def handle_any(self):
        url = urlparse(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode("utf-8") if length else ""
        if url.path.startswith("/_stub/"):
            return self.stub_api(url)
        try:
            body = json.loads(raw) if raw else None
        except ValueError:
            body = raw
        status, reply = 404, {"status": 404, "message": "no such path"}
        device = self.headers.get("X-Device-Id")
        m = re.match(r"^/icons/(?P<name>[^/]+)\.png$", url.path)
        if m and self.command == "GET" and device and m.group("name") in self.state.profiles:
            with self.state.lock:
                self.state.requests.append({"method": "GET", "path": url.path, "query": url.query,
                                            "device": device, "body": None, "status": 200})
            return self.send(200, icon(m.group("name")), "image/png")
        for method, pattern, fn in ROUTES:
            m = pattern.match(url.path)
            if m and method == self.command:
                try:
                    if not device:
                        raise error(401, "no device")
                    with self.state.lock:
                        status, reply = 200, {"result": fn(self.state, device, parse_qs(url.query), body,
                                                           **{k: v for k, v in m.groupdict().items() if v})}
                except Reply as r:
                    status, reply = r.status, r.body
                break
        with self.state.lock:
            self.state.requests.append({"method": self.command, "path": url.path, "query": url.query,
                                        "device": device, "body": body, "status": status})
        self.send(status, reply)

    def stub_api(self, url):
        with self.state.lock:
            if url.path == "/_stub/requests" and self.command == "GET":
                return self.send(200, list(self.state.requests))
            if url.path == "/_stub/records" and self.command == "GET":
                return self.send(200, self.state.records)
            if url.path == "/_stub/reset" and self.command == "POST":
                self.state.reset()
                return self.send(200, {})
        self.send(404, {"status": 404, "message": "no such path"})

    def send(self, status, body, kind="application/json"):
        data = body if isinstance(body, bytes) else json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = handle_any


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8090)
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
