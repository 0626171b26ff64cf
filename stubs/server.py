#!/usr/bin/env python3
"""Stub backend: a small working replacement for the app's PHP backend, which is not part of
this project. It answers the app's requests on 127.0.0.1:8080 (R.string.BASE_URL), keeps the
rows in memory for as long as it runs, and saves uploaded photos as files that it serves back.

    python3 stubs/server.py [port] [photo folder]

Moderators are the "number password" lines of moderators.txt beside this file. A change
(ads_update.php, delete_api.php) carries the app's login as login_number and login_password: a
status is changed by moderators only, other fields and deletes by moderators or the row's owner.
"""
import base64
import json
import os
import sys
import tempfile
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
PHOTOS = sys.argv[2] if len(sys.argv) > 2 else tempfile.mkdtemp(prefix="stub-photos-")

# Each table, with the folder under photos/ where its photo or banner goes.
TABLES = {"income_expense": None, "brideGroom": "bride_groom_photos", "journalist": "journalist_photos",
          "hotel_banner": "hotel_banner", "houserent": "house_photos"}
rows = {table: [] for table in TABLES}
next_id = [1]
lock = threading.Lock()


def moderators():
    with open(os.path.join(HERE, "moderators.txt"), encoding="utf-8") as f:
        return {tuple(line.split()) for line in f if len(line.split()) == 2}


def find(table, row_id):
    return next((row for row in rows.get(table, []) if row["id"] == row_id), None)


def save_photo(folder, text, row_id):
    os.makedirs(os.path.join(PHOTOS, folder), exist_ok=True)
    name = f"{row_id}.jpg"
    with open(os.path.join(PHOTOS, folder, name), "wb") as f:
        f.write(base64.b64decode(text))  # skips the line breaks of Android's Base64.DEFAULT
    return name


def ads_list(form):
    table_rows = rows.get(form.get("action"), [])
    if "user_number" in form:
        table_rows = [row for row in table_rows if row.get("user_number") == form["user_number"]]
    return json.dumps(table_rows, ensure_ascii=False)


def ads_upload(form):
    table = form.pop("action", None)
    if table not in TABLES:
        return "failed"
    row = dict(form, id=str(next_id[0]))
    next_id[0] += 1
    row.setdefault("status", "Pending")
    for field in ("photo", "banner"):
        if field in row and TABLES[table]:
            row[field] = save_photo(TABLES[table], row[field], row["id"])
    rows[table].append(row)
    return "successful"


def may_change(form, row, owner_too):
    """Takes the login sent with a change: a moderator may change any row, and where owner_too,
    a row's owner may change it too (the stub holds no users' passwords, only moderators')."""
    login = (form.pop("login_number", ""), form.pop("login_password", ""))
    return login in moderators() or (owner_too and login[0] != "" and row.get("user_number") == login[0])


def ads_update(form):
    action = form.pop("action", "")
    status = action.endswith("_status")
    if status:
        row = find(action[:-len("_status")], form.get("id"))
    else:
        row = find(action, form.pop("id", None))
    if row is None or not may_change(form, row, owner_too=not status):
        return "failed"
    row.update({"status": form.get("status", "")} if status else form)
    return "successful"


def delete_api(form):
    row = find(form.get("action"), form.get("id"))
    if row is None or not may_change(form, row, owner_too=True):
        return "failed"
    rows[form["action"]].remove(row)
    return "successful"


def admin_check(form):
    number, password = form.get("number", ""), form.get("password", "")
    if (number, password) in moderators():
        return number + number + password + password
    return "failed"


ROUTES = {"/ads_list.php": ads_list, "/ads_upload.php": ads_upload, "/ads_update.php": ads_update,
          "/delete_api.php": delete_api, "/admin_check.php": admin_check}


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, body, kind):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        route = ROUTES.get(self.path)
        if route is None:
            return self.reply(404, b"not found", "text/plain")
        length = int(self.headers.get("Content-Length", 0))
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode("utf-8"), keep_blank_values=True).items()}
        with lock:
            answer = route(form)
        self.reply(200, answer.encode("utf-8"), "text/html; charset=utf-8")

    def do_GET(self):
        parts = self.path.split("?")[0].split("/")
        path = os.path.join(PHOTOS, *parts[2:]) if len(parts) == 4 and parts[1] == "photos" else None
        if path is None or not os.path.isfile(path):
            return self.reply(404, b"not found", "text/plain")
        with open(path, "rb") as f:
            self.reply(200, f.read(), "image/jpeg")

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    print(f"stub backend on http://127.0.0.1:{PORT}/, photos in {PHOTOS}", flush=True)
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
