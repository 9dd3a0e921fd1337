#!/usr/bin/env python3
"""Stands in for the streaming service's back end and its search service on this machine.

Start: python3 stubs/server/server.py --port 0   (first line printed: "listening on http://127.0.0.1:PORT/")
One port, a path prefix per base URL of com.dalladex.api.Endpoint (system property dch.backend):
  /api/v2/  session API v2 and concert API (baseUrlV2); catalogue under /api/v2/catalogue/
  /api/v1/json?json={cmd...}  v1 JSON API (baseUrlV1)
  /ping/    ping.php, getLiveconcertEnd.php, streamlog.php (pingApiEndpoint)
  /usage/v2/ usage logs (usageLogBase)      /errors/v1/  error logs (errorLogBase)
  /playback/logs/ history, duration, position (durationLogBase)
  /static/offers/<lang>.json (baseOffersUrl)  /1/indexes/... the search service's REST paths
  /__state  GET: what the server holds (for tests); POST /__admin: test-only commands
A TLS client on the same port gets TLS (the search client always speaks https) when --tls-cert is given.
Only the standard library is used. State lives in memory and is lost on exit.
"""
import argparse
import base64
import hashlib
import hmac
import json
import os
import secrets
import socket
import ssl
import sys
import threading
import time
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
LOCK = threading.RLock()
SECRET = secrets.token_bytes(32)
START = int(time.time())


def b64url(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode()


def jwt_encode(claims):
    head = b64url(json.dumps({"alg": "HS256", "typ": "JWT"}).encode())
    body = b64url(json.dumps(claims).encode())
    sig = hmac.new(SECRET, (head + "." + body).encode(), hashlib.sha256).digest()
    return head + "." + body + "." + b64url(sig)


def jwt_decode(token):
    """Returns (claims, error name); the error names are the ones the app maps."""
    try:
        head, body, sig = token.split(".")
        want = hmac.new(SECRET, (head + "." + body).encode(), hashlib.sha256).digest()
        if not hmac.compare_digest(want, base64.urlsafe_b64decode(sig + "=" * (-len(sig) % 4))):
            return None, "access_token_invalid_signature"
        claims = json.loads(base64.urlsafe_b64decode(body + "=" * (-len(body) % 4)))
    except Exception:
        return None, "access_token_invalid"
    if claims.get("jti") in STATE["revoked"]:
        return None, "access_token_revoked"
    if claims.get("exp", 0) <= time.time():
        return None, "access_token_expired"
    return claims, None


def hash_password(password, salt=None):
    salt = salt or secrets.token_bytes(16)
    digest = hashlib.pbkdf2_hmac("sha256", password.encode(), salt, 100000)
    return salt.hex() + "$" + digest.hex()


def check_password(password, stored):
    salt, _ = stored.split("$")
    return hmac.compare_digest(hash_password(password, bytes.fromhex(salt)), stored)


STATE = {
    "token_ttl": 12 * 3600,       # seconds; POST /__admin {"token_ttl": n} shortens it for tests
    "accounts": {},               # email -> account
    "refresh": {},                # refresh token -> (email or None, app_id)
    "revoked": set(),
    "issued": {},                 # JWT id (the app's v1 token) -> subject
    "registrations": {},          # email -> pending multi-step registration
    "devices": [],
    "password_requests": [],      # e-mail addresses sent the mail with the new-password link
    "transaction_checks": [],     # the app's purchase checks: transaction id, account, answer
    "logs": {"usage": [], "error": [], "duration": [], "position": [], "streamlog": [], "legacy": []},
    "down": False,                # POST /__admin {"down": true}: drop every call unanswered
}


class ApiError(Exception):
    def __init__(self, status, error, message, hint=None):
        super().__init__(message)
        self.status, self.error, self.message, self.hint = status, error, message, hint


def new_account(email, password, first="", last="", country="", verified=False, newsletter=False):
    uid = 10000 + len(STATE["accounts"]) + 1
    acc = {"uid": uid, "email": email, "password": hash_password(password), "verified": verified,
           "activation_token": secrets.token_hex(8), "favourites": [], "history": {},
           "access": None, "profile": {"title": "", "salutation": 0, "firstname": first, "lastname": last,
                                       "street": "", "additional_address": "", "zip": "", "city": "",
                                       "country": country, "state": "", "newsletter_subscriber": newsletter,
                                       "season_brochure": False}}
    STATE["accounts"][email.lower()] = acc
    return acc


def issue_tokens(email, app_id, pin=""):
    now = int(time.time())
    jti = secrets.token_hex(16)  # the app takes the JWT id as its v1 token
    claims = {"jti": jti, "iat": now, "exp": now + STATE["token_ttl"], "sub": email or "anonymous",
              "app_id": app_id, "pin": pin}
    STATE["issued"][jti] = email or "anonymous"
    refresh = secrets.token_hex(24)
    STATE["refresh"][refresh] = (email, app_id)
    return {"token_type": "Bearer", "expires_in": STATE["token_ttl"], "pin": pin,
            "access_token": jwt_encode(claims), "refresh_token": refresh}


def account_by_uid(uid):
    return next((a for a in STATE["accounts"].values() if str(a["uid"]) == str(uid)), None)


def access_json(acc):
    a = acc["access"]
    until = a["until"] if a else 0
    valid = bool(a) and until > time.time()
    return {"type": a["type"] if a else None, "valid": valid, "until": until,
            "additional_detail": {"status": a.get("status") if a else None, "last_validation": 0, "last_validation_delta": 0,
                                  "validation_remaining_days": 0, "institution": None,
                                  "store": a.get("store") if a else None, "is_legacy": False,
                                  "free_trial_until": None} if a else None,
            "subsequent_access": None,
            "purchasable": {k: {"iap": True, "web": True} for k in ("ticket", "subscription", "voucher")}}


def user_json(acc):
    return {"updated": int(time.time()), "uid": acc["uid"], "revcat_app_user_id": "user-%d" % acc["uid"],
            "username": acc["email"], "email": acc["email"], "is_verified": acc["verified"],
            "is_email_verified": acc["verified"], "profile": dict(acc["profile"], permissions=permissions_json(acc)),
            "access": access_json(acc), "customer_group": None}


def permissions_json(acc):
    return {"can_access_debug_settings": acc.get("debug", False)}


def admin_account_settings(cmd):
    """Test-only switches for the account settings jobs: staff accounts, the country requests come from, and what
    the back end holds for an account (to check what the app sent)."""
    if "debug_permission" in cmd:  # the back end's staff flag for an account: {"debug_permission": email}
        STATE["accounts"][cmd["debug_permission"].lower()]["debug"] = True
    if "client_country" in cmd:  # where requests come from, as the CDN's viewer-country header would say
        STATE["client_country"] = cmd["client_country"]
    if "unanswered" in cmd:  # how many calls went unanswered while down
        return {"unanswered": STATE.get("unanswered", 0)}
    if "account" in cmd:  # what the back end holds for an address: {"account": email}; null once deleted
        acc = STATE["accounts"].get(cmd["account"].lower())
        return {"account": acc and {"email": acc["email"], "profile": acc["profile"], "favourites": acc["favourites"]}}


def follow_email_change(old, new):
    """The tokens given out for an account stand for it under its new address too."""
    for jti, sub in list(STATE["issued"].items()):
        if sub == old:
            STATE["issued"][jti] = new
    for token, (email, app_id) in list(STATE["refresh"].items()):
        if email == old:
            STATE["refresh"][token] = (new, app_id)


# ---------------------------------------------------------------- catalogue rendering

class Catalogue:
    def __init__(self, path):
        with open(path, encoding="utf-8") as f:
            self.data = json.load(f)
        d = self.data
        self.updated = d["updated"]
        for c in d["concerts"]:
            if "live" in c:  # the live concert is placed relative to the server's start
                begin = START + 60 * c["live"]["starts_in_minutes"]
                c["date"] = {"begin": begin, "end": begin + 60 * c["live"]["duration_minutes"], "published": START}
                self.updated = max(self.updated, START)  # placing it is a change of the catalogue: its items carry the time
        self.by = {k: {x["id"]: x for x in d[k]} for k in
                   ("artists", "categories", "epochs", "seasons", "concerts", "films", "interviews", "playlists")}
        self.works = {w["id"]: (w, c) for c in d["concerts"] for w in c["works"]}
        MP4_WORKS.update({w["id"]: w["audio_formats"]["stereo"] for w, c in self.works.values() if "audio_formats" in w})

    # counts ---------------------------------------------------------------
    def work_artists(self, w, c):
        return [w["composer"]] + w.get("soloists", []) + c["artists"]

    def artist_counts(self, aid):
        d = self.data
        concerts = [c for c in d["concerts"] if aid in c["artists"] + c["stars"] or
                    any(aid in self.work_artists(w, c) for w in c["works"])]
        as_comp = [(w, c) for w, c in self.works.values() if w["composer"] == aid]
        as_solo = [(w, c) for w, c in self.works.values() if aid in w.get("soloists", [])]

        def wc(items):
            return {"work_total": len(items), "work_vod": sum(c["status"] == "vod" for _, c in items),
                    "work_live": sum(c["status"] == "live" for _, c in items),
                    "work_in_post_production": sum(c["status"] == "post_production" for _, c in items)}

        def cc(items):
            return {"concert_total": len(items), "concert_vod": sum(c["status"] == "vod" for c in items),
                    "concert_live": sum(c["status"] == "live" for c in items),
                    "concert_in_post_production": sum(c["status"] == "post_production" for c in items)}
        role = self.by["artists"][aid]["role"]["type"]
        films = [f for f in d["films"] if aid in f["artists"]]
        interviews = [i for i in d["interviews"] if aid in i["artists"]]
        return {"work": len(as_comp) + len(as_solo), "interview": len(interviews), "concert": len(concerts),
                "film": len(films), "as_composer": wc(as_comp), "as_soloist": wc(as_solo),
                "as_conductor": cc(concerts if role == "conductor" else []),
                "as_ensemble": cc(concerts if role == "group" else []),
                "as_film_participant": {"film": len(films)}, "as_interview_participant": {"interview": len(interviews)}}

    def group_counts(self, kind, gid):
        d = self.data
        if kind == "categories":
            concerts = [c for c in d["concerts"] if gid in c["categories"]]
            return {"concert": len(concerts), "work": sum(len(c["works"]) for c in concerts),
                    "film": sum(gid in f["categories"] for f in d["films"]),
                    "interview": sum(gid in i["categories"] for i in d["interviews"])}
        if kind == "seasons":
            concerts = [c for c in d["concerts"] if gid in c["seasons"]]
            return {"concert": len(concerts), "work": sum(len(c["works"]) for c in concerts)}
        if kind == "epochs":
            works = [w for w, _ in self.works.values() if gid in w["epochs"]]
            return {"work": len(works), "concert": len({self.works[w["id"]][1]["id"] for w in works})}
        if kind == "playlists":
            return {"work": len(self.by["playlists"][gid]["works"])}
        return {}

    # items ----------------------------------------------------------------
    @staticmethod
    def images(kind, iid):
        """A film has its poster (portrait) as well, the variant its tiles show."""
        out = {"standard": [{"path": "/images/%s/%s.jpg" % (kind, iid), "alt_text": "", "credit": "",
                             "aspect_ratio_from": 1.7, "aspect_ratio_to": 1.8}]}
        if kind.startswith("film"):
            out["promotional"] = [{"path": "/images/%s/%s-promotional.jpg" % (kind, iid), "alt_text": "", "credit": "",
                                   "aspect_ratio_from": 0.6, "aspect_ratio_to": 0.8}]
        return out

    def href(self, base, kind, iid):
        return "%sapi/v2/catalogue/%s/%s" % (base, kind, urllib.parse.quote(iid))

    def artist_item(self, base, aid, role=None):
        a = self.by["artists"][aid]
        return {"href": self.href(base, "artists", aid), "updated": self.updated, "id": aid, "name": a["name"],
                "is_highlighted": a["is_highlighted"], "fame": a["fame"], "role": role or a["role"],
                "count": self.artist_counts(aid), "public_role": a["role"]["name"]}

    def group_item(self, base, kind, gid):
        g = self.by[kind][gid]
        item = {"href": self.href(base, kind, gid), "updated": self.updated, "id": gid,
                "count": self.group_counts(kind, gid), "image_variants": self.images(kind, gid)}
        for k in ("name", "label", "type", "title", "is_free"):
            if k in g:
                item[k] = g[k]
        return item

    def status_of(self, c):
        if c["status"] == "live" and c["date"]["end"] < time.time():
            return "vod"
        return c["status"]

    def dates(self, c):  # a concert sent as type live (live, post production) carries its stream's start too
        return c["date"] if c["status"] == "vod" else {"stream_starts": c["date"]["begin"] - 900, **c["date"]}

    def concert_item(self, base, c):
        return {"href": self.href(base, "concerts", c["id"]), "updated": self.updated, "id": c["id"],
                "title": c["title"], "is_free": c["is_free"], "date": self.dates(c),
                "image_variants": self.images("concert", c["id"]), "additional_broadcasts": []}

    def work(self, base, w, c):
        arts = [self.artist_item(base, w["composer"], {"type": "composer", "name": "Composer"})]
        arts += [self.artist_item(base, s) for s in w.get("soloists", [])]
        arts += [self.artist_item(base, a) for a in c["artists"]]
        return {"_links": {"artist": arts, "epoch": [self.group_item(base, "epochs", e) for e in w["epochs"]],
                           "streams": {"href": "%sapi/v2/streams/work/%s" % (base, w["id"])}},
                "audio_formats": w.get("audio_formats", {"stereo": ["aac"], "surround": None, "immersive": None}), "blocked_in": w.get("blocked_in", []),
                "caption": None, "concert_id": c["id"], "copyright": None, "cuepoints": w["cuepoints"],
                "date": {"begin": c["date"]["begin"], "published": c["date"].get("published", c["date"]["begin"])},
                "duration": w["duration"], "duration_total": w["duration"], "hdr_formats": [], "id": w["id"],
                "image_variants": self.images("work", w["id"]), "is_free": w["is_free"],
                "is_highlight": w["is_highlight"], "max_resolution": "1080p", "short_title": None,
                "title": w["title"], "updated": self.updated}

    def concert(self, base, c):
        return {"_embedded": {"work": [self.work(base, w, c) for w in c["works"]],
                              "interview": [self.interview(base, i) for i in self.data["interviews"] if c["id"] in i["concerts"]]},
                "_links": {"artist": [self.artist_item(base, a) for a in c["artists"]],
                           "category": [self.group_item(base, "categories", g) for g in c["categories"]],
                           "season": [self.group_item(base, "seasons", s) for s in c["seasons"]],
                           "star": [self.artist_item(base, a) for a in c["stars"]],
                           "streams": {"href": "%sapi/v2/streams/concert/%s" % (base, c["id"])},
                           "streams_trailer": {"href": "%sapi/v2/streams/trailer/%s" % (base, c["id"])}},
                "additional_broadcasts": [], "artist_biographies": "",
                "audio_formats": {"stereo": ["aac"], "surround": None, "immersive": None}, "copyright": None,
                "date": self.dates(c), "duration_total": sum(w["duration"] for w in c["works"]),
                "event_title": None, "hdr_formats": [], "id": c["id"], "image_variants": self.images("concert", c["id"]),
                "is_free": c["is_free"], "is_pre_recorded": False, "max_resolution": "1080p",
                "programme": c["programme"], "short_description": c["short_description"], "title": c["title"],
                "trailer_url_hd": "", "trailer_url_sd": "", "updated": self.updated, "works_introduction": "",
                # a post-production concert is of type live; its list (concerts_in_post_production) tells it apart
                "type": "live" if c["status"] == "post_production" else self.status_of(c)}

    def film(self, base, f):
        return {"_links": {"artist": [self.artist_item(base, a) for a in f["artists"]],
                           "category": [self.group_item(base, "categories", g) for g in f["categories"]],
                           "streams": {"href": "%sapi/v2/streams/film/%s" % (base, f["id"])},
                           "streams_trailer": {"href": "%sapi/v2/streams/trailer/%s" % (base, f["id"])}},
                "audio_formats": {"stereo": ["aac"], "surround": None, "immersive": None}, "blocked_in": f.get("blocked_in", []),
                "caption": "", "copyright": "", "credits": f["credits"], "cuepoints": [],
                "date": {"published": f["published"]}, "description": f["description"], "duration": f["duration"],
                "hdr_formats": [], "id": f["id"], "image_variants": self.images("film", f["id"]),
                "is_free": f["is_free"], "max_resolution": "1080p", "position": f["position"], "poster": "",
                "short_description": f["short_description"], "tiny_description": f["tiny_description"],
                "title": f["title"], "trailer_url_hd": "", "trailer_url_sd": "", "updated": self.updated,
                "year_of_release": f["year_of_release"]}

    def interview(self, base, i):
        concerts = [self.by["concerts"][cid] for cid in i["concerts"]]
        return {"_links": {"artist": [self.artist_item(base, a) for a in i["artists"]],
                           "category": [self.group_item(base, "categories", g) for g in i["categories"]],
                           "concert": [{k: v for k, v in self.concert_item(base, c).items() if k != "additional_broadcasts"}
                                       for c in concerts],
                           "streams": {"href": "%sapi/v2/streams/interview/%s" % (base, i["id"])}},
                "audio_formats": {"stereo": ["aac"], "surround": None, "immersive": None}, "blocked_in": i.get("blocked_in", []),
                "caption": None, "copyright": None, "cuepoints": [], "date": i["date"], "description": i["description"],
                "duration": i["duration"], "duration_total": i["duration"], "hdr_formats": [], "id": i["id"],
                "image_variants": self.images("interview", i["id"]), "is_free": i["is_free"], "is_highlight": False,
                "max_resolution": "1080p", "short_description": i["short_description"], "short_title": None,
                "title": i["title"], "transcript": None, "updated": self.updated}

    def artist(self, base, a):
        return {"updated": self.updated, "id": a["id"], "name": a["name"], "display_name": a["name"],
                "display_type": a["display_type"], "name_prefix": None, "first_name": a.get("first_name"),
                "last_name": a.get("last_name"), "group_name": a.get("group_name"),
                "sort_letter": (a.get("last_name") or a["name"])[0].upper(), "is_highlighted": a["is_highlighted"],
                "fields_of_work": a["fields_of_work"], "is_listed": a["is_listed"],
                "is_chief_conductor": a["is_chief_conductor"], "biography_introduction": a["biography_introduction"],
                "biography_detailed": a["biography_introduction"], "image_variants": self.images("artist", a["id"]),
                "layout": "default", "count": self.artist_counts(a["id"]), "public_role": a["role"]["name"]}

    def group(self, base, kind, g):
        out = {"updated": self.updated, "id": g["id"], "description": g.get("description"),
               "image_variants": self.images(kind, g["id"]), "count": self.group_counts(kind, g["id"])}
        for k in ("name", "label", "type", "starts", "ends"):
            if k in g:
                out[k] = g[k]
        return out

    def playlist(self, base, p):
        works = [self.works[w] for w in p["works"]]
        return {"_embedded": {"work": [{"concert_id": c["id"], "id": w["id"], "is_free": w["is_free"], "updated": self.updated,
                                        "date": {"begin": c["date"]["begin"], "published": c["date"].get("published", 0)}}
                                       for w, c in works]},
                "_links": {"streams_trailer": None}, "copyright": None, "count": self.group_counts("playlists", p["id"]),
                "description": p["description"], "duration_total": sum(w["duration"] for w, _ in works), "id": p["id"],
                "image_variants": self.images("playlist", p["id"]), "is_free": p["is_free"], "position": p["position"],
                "short_description": p["short_description"], "title": p["title"], "trailer_title": None,
                "trailer_url_hd": "", "trailer_url_sd": "", "updated": self.updated}

    def mixed(self, base, kind, x):
        date = x.get("date") or {"begin": x.get("published", 0), "published": x.get("published", 0)}
        return {"date": {"begin": date["begin"], "published": date.get("published", date["begin"])},
                "href": self.href(base, kind, x["id"]), "id": x["id"], "image_variants": self.images(kind, x["id"]),
                "is_free": x["is_free"], "position": x.get("position", 0), "title": x["title"], "type": kind[:-1],
                "updated": self.updated, "year_of_release": x.get("year_of_release", 0)}

    # manifest and lists -----------------------------------------------------
    LISTS = ["home", "artists_all", "artists_composers", "artists_conductors", "artists_ensembles",
             "artists_film_participants", "artists_interview_participants", "artists_soloists", "artists_listed",
             "categories", "concert_categories", "film_categories", "interview_categories", "playlists",
             "concerts_vod", "concerts_live", "concerts_in_post_production", "epochs", "films",
             "films_by_year_of_release", "genres", "hiresaudio_editions", "interviews", "seasons", "countries",
             "text_contents", "featured_content"]

    def manifest(self, base):
        t = base + "api/v2/catalogue/%s/{%s}"
        return {"updated": self.updated,
                "config": {"url_templates": {"concert": t % ("concerts", "id"), "film": t % ("films", "id"),
                                             "interview": t % ("interviews", "id"), "playlist": t % ("playlists", "id"),
                                             "season": t % ("seasons", "id"), "category": t % ("categories", "id"),
                                             "epoch": t % ("epochs", "id"), "artist": t % ("artists", "id"),
                                             "text_content": t % ("text_contents", "key"),
                                             "concerts_with_works": t % ("concerts", "id")}},
                "_links": {k: {"href": base + "api/v2/catalogue/" + k, "updated": self.updated} for k in self.LISTS}}

    def list(self, base, name):
        d, up = self.data, self.updated
        role = {"artists_composers": "composer", "artists_conductors": "conductor", "artists_ensembles": "group",
                "artists_soloists": "soloist"}
        if name.startswith("artists_"):
            arts = d["artists"]
            if name in role:
                arts = [a for a in arts if a["role"]["type"] == role[name]]
            elif name == "artists_film_participants":
                arts = [a for a in arts if any(a["id"] in f["artists"] for f in d["films"])]
            elif name == "artists_interview_participants":
                arts = [a for a in arts if any(a["id"] in i["artists"] for i in d["interviews"])]
            elif name == "artists_listed":
                arts = [a for a in arts if a["is_listed"]]
            return {"updated": up, "chief_conductor": [a["id"] for a in arts if a["is_chief_conductor"]],
                    "highlighted": [a["id"] for a in arts if a["is_highlighted"]],
                    "sorted": [a["id"] for a in sorted(arts, key=lambda a: a.get("last_name") or a["name"])],
                    "_links": {"artist": [self.artist_item(base, a["id"]) for a in arts]}}
        if name in ("categories", "genres", "concert_categories", "film_categories", "interview_categories"):
            kind = name.split("_")[0] if name.endswith("_categories") else None
            cats = [g for g in d["categories"] if kind is None or g["type"] == kind]
            return {"updated": up, "_links": {"category": [self.group_item(base, "categories", g["id"]) for g in cats]}}
        if name.startswith("concerts_"):
            want = {"concerts_vod": "vod", "concerts_live": "live", "concerts_in_post_production": "post_production"}[name]
            cs = [c for c in d["concerts"] if self.status_of(c) == want]
            return {"updated": up, "_links": {"concert": [self.concert_item(base, c) for c in cs]}}
        if name in ("epochs", "seasons", "playlists"):
            key = {"epochs": "epoch", "seasons": "season", "playlists": "playlist"}[name]
            return {"updated": up, "_links": {key: [self.group_item(base, name, g["id"]) for g in d[name]]}}
        if name in ("films", "films_by_year_of_release"):
            films = [dict(self.mixed(base, "films", f), date={"published": f["published"]}) for f in d["films"]]
            return {"updated": up, "count": len(films), "_links": {"film": films}}
        if name == "interviews":
            return {"updated": up, "_links": {"interview": [self.mixed(base, "interviews", i) for i in d["interviews"]]}}
        if name == "home":
            recent = [self.mixed(base, "concerts", c) for c in d["concerts"] if self.status_of(c) == "vod"]
            recent += [self.mixed(base, "films", f) for f in d["films"]]
            free = [m for m in recent if m["is_free"]]
            return {"updated": up, "_links": {
                "concerts_live": [self.concert_item(base, c) for c in d["concerts"] if self.status_of(c) == "live"],
                "free_content": free, "recent_content": recent, "uhd_concerts": [],
                "playlist": [self.group_item(base, "playlists", p["id"]) for p in d["playlists"]]}}
        if name == "countries":
            return {"updated": up, "sorted": [c["id"] for c in sorted(d["countries"], key=lambda c: c["name"])],
                    "_embedded": {"country": [{"id": c["id"], "name": c["name"], "_links": {"states": {
                        "href": base + "api/v2/catalogue/states/" + c["id"], "updated": up} if c["states"] else None}}
                        for c in d["countries"]]}}
        if name == "text_contents":
            return {"updated": up, "_links": {"text_content": [
                {"updated": up, "key": t["key"], "href": self.href(base, "text_contents", t["key"])} for t in d["texts"]]}}
        if name == "featured_content":
            return {"updated": up, "_links": d["featured"]}
        if name == "hiresaudio_editions":
            return {"updated": up, "_links": {"hiresaudio_edition": []}}
        return None

    def detail(self, base, kind, iid):
        if kind == "states":
            c = next((c for c in self.data["countries"] if c["id"] == iid), None)
            return c and {"updated": self.updated, "_embedded": {"state": c["states"]},
                          "_links": {"self": {"href": base + "api/v2/catalogue/states/" + iid}}}
        if kind == "text_contents":
            t = next((t for t in self.data["texts"] if t["key"] == iid), None)
            return t and {"updated": self.updated, "url_stub": t["key"], "html_title": t["html_title"],
                          "html_description": None, "key": t["key"], "type": t["type"], "content": t["content"]}
        x = self.by.get(kind, {}).get(iid)
        if x is None:
            return None
        render = {"concerts": self.concert, "films": self.film, "interviews": self.interview,
                  "artists": self.artist, "playlists": self.playlist}.get(kind)
        return render(base, x) if render else self.group(base, kind, x)

    # search ---------------------------------------------------------------
    def search_records(self, base, key):
        d = self.data
        if key == "artists":
            return [dict(self.artist(base, a), number_of_contributions=self.artist_counts(a["id"])["concert"])
                    for a in d["artists"]]
        if key.endswith("concerts_with_works"):
            want = {"live": "live", "vod": "vod", "post": "post_production"}[key.split("_")[0]]
            return [dict(self.concert(base, c), ranking_date=c["date"]["begin"]) for c in d["concerts"]
                    if self.status_of(c) == want]
        if key in ("films", "interviews", "playlists"):
            render = {"films": self.film, "interviews": self.interview, "playlists": self.search_playlist}[key]
            return [render(base, x) for x in d[key]]
        if key in ("categories", "epochs", "seasons"):
            out = []
            for g in d[key]:
                r = self.group(base, key, g)
                r["type"] = key[:-1] if key != "categories" else "category"
                r["numberOfConcerts"] = r["count"].get("concert", 0)
                out.append(r)
            return out
        return []

    def search_playlist(self, base, p):
        """A playlist's search record holds its works in full (title, duration, artists), as the concerts' do."""
        return dict(self.playlist(base, p), _embedded={"work": [self.work(base, *self.works[w]) for w in p["works"]]})


def highlight(value, words, pre, post):
    """The search service's _highlightResult: the record's strings mirrored, each matched word wrapped in the
    request's highlight tags, with its match level."""
    if isinstance(value, dict):
        return {k: highlight(v, words, pre, post) for k, v in value.items() if not k.startswith("_highlight")}
    if isinstance(value, list):
        return [highlight(v, words, pre, post) for v in value]
    text = value if isinstance(value, str) else "" if value is None else str(value)
    matched = [w for w in words if w in text.lower()]
    for w in matched:
        i, out = 0, ""
        while True:
            j = text.lower().find(w, i)
            if j < 0:
                break
            out += text[i:j] + pre + text[j:j + len(w)] + post
            i = j + len(w)
        text = out + text[i:]
    level = "none" if not matched else "full" if len(matched) == len(words) else "partial"
    return {"value": text, "matchLevel": level, "fullyHighlighted": False, "matchedWords": matched}


# ---------------------------------------------------------------- streams and media files

MEDIA_RATE = 8000  # bytes (mu-law samples) a second of the media files


def stream_channels(base, kind, iid):
    """The stream channels of an item: HLS for players that have it, a progressive file for the
    others and for downloads (the app's build has no HLS module, so client_info names progressive)."""
    def channel(technique, url):
        return {"codec": "h264", "streaming_technique": technique, "has_audio_only": True,
                "max_resolution": "1080p", "dynamic_range": "sdr", "is_encrypted": False,
                "stream": [{"quality": q, "audio_language": None, "video_language": None, "url": url % q.lower()}
                           for q in ("MEDIUM_ONE", "HIGH")]}
    return {"hls_abr_h264_sdr": channel("hls_abr", "%smedia/%s/%s/%%s.m3u8" % (base, kind, iid)),
            "progressive_h264_sdr": channel("progressive_download", "%smedia/%s/%s/%%s.%s" % (base, kind, iid, media_ext(kind, iid)))}


MP4_WORKS = {}  # work id -> its stereo audio formats, for works the catalogue gives several (their file is an MP4)


def media_ext(kind, iid):
    """A work with several audio formats has an MP4 file with a track for each; every other item a WAV file."""
    return "mp4" if kind == "work" and iid in MP4_WORKS else "wav"


def mp4_box(kind, *parts):
    body = b"".join(parts)
    return (8 + len(body)).to_bytes(4, "big") + kind + body


def mp4_full(kind, *parts):
    return mp4_box(kind, b"\0\0\0\0", *parts)


def mp4_file(seconds, formats):
    """A silent 48 kHz stereo MP4 as long as the item, with one audio track for each format ("aac": AAC-LC frames
    of 1024 samples, "flac": FLAC frames of 4096 samples), the samples of each track in one chunk."""
    u32 = lambda v: v.to_bytes(4, "big")
    u16 = lambda v: v.to_bytes(2, "big")
    matrix = b"".join(u32(v) for v in (0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000))
    frame = {"aac": (1024, b"\x21\x00\x49\x90\x02\x19\x00\x23\x80"), "flac": (4096, b"\xff\xf8\x00\x00")}
    counts = [-(-seconds * 48000 // frame[f][0]) for f in formats]
    audio_entry = lambda kind, extra: mp4_box(kind, bytes(6), u16(1), bytes(8), u16(2), u16(16), bytes(4), u32(48000 << 16), extra)

    def entry(f):
        if f == "aac":
            asc = b"\x05\x02\x11\x90"
            dcd = b"\x04\x11\x40\x15" + bytes(3) + u32(128000) + u32(128000) + asc
            return audio_entry(b"mp4a", mp4_full(b"esds", b"\x03\x19" + u16(1) + b"\x00" + dcd + b"\x06\x01\x02"))
        info = u16(4096) + u16(4096) + bytes(6) + ((48000 << 44) | (1 << 41) | (15 << 36) | (seconds * 48000)).to_bytes(8, "big")
        return audio_entry(b"fLaC", mp4_full(b"dfLa", b"\x80\x00\x00\x22" + info + bytes(16)))

    def trak(i, f, n, offset):
        ms = seconds * 1000
        stbl = mp4_box(b"stbl", mp4_full(b"stsd", u32(1), entry(f)), mp4_full(b"stts", u32(1), u32(n), u32(frame[f][0])),
                       mp4_full(b"stsc", u32(1), u32(1), u32(n), u32(1)), mp4_full(b"stsz", u32(len(frame[f][1])), u32(n)),
                       mp4_full(b"stco", u32(1), u32(offset)))
        minf = mp4_box(b"minf", mp4_full(b"smhd", bytes(4)), mp4_box(b"dinf", mp4_full(b"dref", u32(1), mp4_box(b"url ", b"\0\0\0\1"))), stbl)
        mdia = mp4_box(b"mdia", mp4_full(b"mdhd", bytes(8), u32(48000), u32(seconds * 48000), u16(0x55c4), bytes(2)),
                       mp4_full(b"hdlr", bytes(4), b"soun", bytes(12), b"sound\0"), minf)
        tkhd = mp4_box(b"tkhd", b"\0\0\0\x07", bytes(8), u32(i), bytes(4), u32(ms), bytes(8), u16(0), u16(1), u16(0x100), bytes(2), matrix, bytes(8))
        return mp4_box(b"trak", tkhd, mdia)

    ftyp = mp4_box(b"ftyp", b"isom", u32(0x200), b"isommp41")
    def moov(offsets):
        mvhd = mp4_full(b"mvhd", bytes(8), u32(1000), u32(seconds * 1000), u32(0x10000), u16(0x100), bytes(10), matrix, bytes(24), u32(len(formats) + 1))
        return mp4_box(b"moov", mvhd, *[trak(i + 1, f, n, o) for i, (f, n, o) in enumerate(zip(formats, counts, offsets))])
    head = len(ftyp) + len(moov([0] * len(formats))) + 8
    offsets = [head + sum(len(frame[f][1]) * n for f, n in zip(formats[:i], counts[:i])) for i in range(len(formats))]
    data = b"".join(frame[f][1] * n for f, n in zip(formats, counts))
    return ftyp + moov(offsets) + mp4_box(b"mdat", data)


def media_seconds(cat, kind, iid):
    """How long an item's media file plays: its duration (a trailer 60 s, a live concert until its end)."""
    if kind == "trailer":
        return 60 if iid in cat.by["concerts"] or iid in cat.by["films"] else None
    if kind == "work":
        return cat.works[iid][0]["duration"] if iid in cat.works else None
    item = cat.by.get(kind + "s", {}).get(iid)
    if item is None:
        return None
    if kind == "concert":
        return item["date"].get("end", 0) - item["date"]["begin"] if item["status"] == "live" else \
            sum(w["duration"] for w in item["works"])
    return item["duration"]


# ---------------------------------------------------------------- HTTP

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "StubBackend/1"

    def log_message(self, fmt, *args):
        if self.server.verbose:
            sys.stderr.write("%s %s\n" % (self.command, self.path))

    # helpers -------------------------------------------------------------
    def base(self):
        scheme = "https" if isinstance(self.connection, ssl.SSLSocket) else "http"
        return "%s://%s/" % (scheme, self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port)

    def body(self):
        n = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(n) if n else b""

    def form(self, raw):
        return {k: v[-1] for k, v in urllib.parse.parse_qs(raw.decode(), keep_blank_values=True).items()}

    def send(self, status, payload, ctype="application/json"):
        data = payload if isinstance(payload, bytes) else (
            payload.encode() if isinstance(payload, str) else json.dumps(payload).encode())
        self.send_response(status)
        self.send_header("Content-Type", ctype + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def bearer(self, required=True):
        auth = self.headers.get("Authorization") or ""
        if not auth.startswith("Bearer ") or not auth[7:].strip():
            if required:
                raise ApiError(401, "not_logged_in", "No access token was sent.")
            return None
        claims, err = jwt_decode(auth[7:].strip())
        if err:
            raise ApiError(401, err, "The access token is not accepted.", err)
        return claims

    def user(self):
        return self.account(self.bearer(), required=True)

    def account(self, claims, required=False):
        """The account a token stands for now: a device token used to register becomes the new user's."""
        sub = STATE["issued"].get(claims["jti"], claims["sub"])
        acc = STATE["accounts"].get(sub.lower()) if sub != "anonymous" else None
        if acc is None and not required:
            return None
        if acc is None:
            raise ApiError(401, "access_token_anonymous", "This call needs a signed-in user.")
        return acc

    def need(self, f, *names):
        for n in names:
            if not f.get(n):
                raise ApiError(400, "parameter_invalid", "Missing parameter: " + n)

    # dispatch ------------------------------------------------------------
    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def do_PUT(self):
        self.dispatch("PUT")

    def do_DELETE(self):
        self.dispatch("DELETE")

    def dispatch(self, method):
        url = urllib.parse.urlsplit(self.path)
        path, query = url.path, {k: v[-1] for k, v in urllib.parse.parse_qs(url.query).items()}
        if path.startswith("/media/") and method == "GET" and not STATE["down"]:
            return self.media(path[7:])
        raw = self.body()
        try:
            with LOCK:
                if STATE["down"] and not path.startswith("/__"):
                    self.close_connection = True  # as if unreachable: the connection ends with no answer
                    STATE["unanswered"] = STATE.get("unanswered", 0) + 1
                    return
                result = self.route(method, path, query, raw)
            if result is None:
                raise ApiError(404, "not_found", "No such resource: " + path)
            status, payload = result if isinstance(result, tuple) else (200, result)
            if isinstance(payload, str):
                self.send(status, payload, "text/plain")
            else:
                self.send(status, payload)
        except ApiError as e:
            self.send(e.status, {"error": e.error, "message": e.message, "hint": e.hint})

    def route(self, method, path, query, raw):
        base = self.base()
        cat = self.server.catalogue
        if path == "/__state" and method == "GET":
            return {"accounts": [{"email": a["email"], "uid": a["uid"], "verified": a["verified"],
                                  "access": a["access"], "favourites": a["favourites"]} for a in STATE["accounts"].values()],
                    "registrations": STATE["registrations"], "devices": STATE["devices"], "logs": STATE["logs"],
                    "password_requests": STATE["password_requests"], "transaction_checks": STATE["transaction_checks"],
                    "token_ttl": STATE["token_ttl"], "down": STATE["down"]}
        if path == "/__admin" and method == "POST":
            return self.admin(json.loads(raw or b"{}"))
        if path.startswith("/api/v2/"):
            return self.v2(method, path[8:], query, raw, base, cat)
        if path == "/api/v1/json":
            return self.legacy(json.loads(query.get("json", "{}")))
        if path.startswith("/ping/"):
            return self.ping(path[6:], query)
        if path.startswith("/usage/") and method == "POST":
            STATE["logs"]["usage"].append(json.loads(raw))
            return {"success": True}
        if path.startswith("/errors/") and method == "POST":
            STATE["logs"]["error"].append(json.loads(raw))
            return {"success": True}
        if path.startswith("/playback/logs/"):
            return self.playback(method, path[15:], raw)
        if path.startswith("/static/offers/") and path.endswith(".json"):
            return {"updated": cat.updated, "_links": {"offer": [
                {"updated": cat.updated, "id": o["id"], "key": o["key"], "iap_promotional_offer_id": None, "constraint": None,
                 "date": {"begin": o["begin"], "end": o["end"], "banner_begin": o["banner_begin"],
                          "banner_end": o["banner_end"], "additional": None}} for o in cat.data["offers"]]}}
        if path.startswith("/1/indexes/"):
            return self.search(method, path[len("/1/indexes/"):], query, raw, base, cat)
        return None

    def admin(self, cmd):
        """Test-only switches: none of these is reachable through the app's own calls."""
        shown = admin_account_settings(cmd)
        if shown:
            return shown
        if "token_ttl" in cmd:
            STATE["token_ttl"] = int(cmd["token_ttl"])
        if "down" in cmd:
            STATE["down"] = bool(cmd["down"])
        if "create_account" in cmd:
            a = cmd["create_account"]
            new_account(a["email"], a["password"], verified=a.get("verified", True))
        if "confirm_registration" in cmd:  # the user follows the e-mail's link: the account exists from now on
            reg = STATE["registrations"][cmd["confirm_registration"].lower()]
            reg["confirmed"] = True
            if reg["email"].lower() not in STATE["accounts"]:
                new_account(reg["email"], secrets.token_hex(16), verified=True)
            return {"registration_hash": reg["hash"]}
        if "grant_access" in cmd:
            g = cmd["grant_access"]
            STATE["accounts"][g["email"].lower()]["access"] = {
                "type": g.get("type", "subscription"), "until": int(time.time()) + int(g.get("seconds", 86400)),
                "store": g.get("store", "google"), "status": g.get("status", "active" if g.get("type", "subscription") == "subscription" else None)}
        if "activation_token" in cmd:
            return {"activation_token": STATE["accounts"][cmd["activation_token"].lower()]["activation_token"]}
        links = self.admin_account_links(cmd)
        if links:
            return links
        if "profile" in cmd:
            self.admin_profile(cmd["profile"])
        if "catalogue" in cmd:  # the editors change items: {"catalogue": {"concerts": {"5001": {"title": ...}}}}
            cat = self.server.catalogue
            for kind, items in cmd["catalogue"].items():
                for iid, fields in items.items():
                    cat.by[kind][iid].update(fields)
            cat.updated += 60  # a newer catalogue: the manifest and every item carry the new time
        if "watched" in cmd:
            return admin_watched(cmd["watched"])
        if "play_elsewhere" in cmd:
            return admin_play_elsewhere(cmd["play_elsewhere"])
        if "sign_out_everywhere" in cmd:
            return admin_sign_out_everywhere(cmd["sign_out_everywhere"])
        return {"success": True}

    @staticmethod
    def admin_profile(fields):
        """The user entered profile data on the web site: {"email": ..., "street": ..., "zip": ..., "city": ...}."""
        fields = dict(fields)
        STATE["accounts"][fields.pop("email").lower()]["profile"].update(fields)

    # session API and concert API (baseUrlV2) --------------------------------
    def v2(self, method, p, query, raw, base, cat):
        f = self.form(raw) if raw and "json" not in (self.headers.get("Content-Type") or "") else {}
        if p == "manifest":
            return cat.manifest(base)
        if p.startswith("catalogue/"):
            parts = [urllib.parse.unquote(x) for x in p.split("/")[1:]]
            return cat.list(base, parts[0]) if len(parts) == 1 else cat.detail(base, parts[0], parts[1])
        if p == "oauth2/token" and method == "POST":
            return self.token(f)
        if p == "refresh_token" and method == "POST":
            claims = self.bearer()
            self.need(f, "app_id")
            tokens = issue_tokens(None if claims["sub"] == "anonymous" else claims["sub"], f["app_id"])
            return {"updated": int(time.time()), "refresh_token": tokens["refresh_token"],
                    "expires": int(time.time()) + 30 * 86400}
        if p == "device" and method == "POST":
            claims = self.bearer()
            dev = {k: f.get(k) for k in ("app_id", "device_vendor", "device_model", "app_version", "app_distributor", "affiliate")}
            dev.update(token=claims["jti"], token_id=claims["jti"])
            STATE["devices"].append(dict(dev, user=claims["sub"]))
            return dev
        if p == "client_info":
            self.bearer()
            meta = {"codec": "h264", "streaming_technique": "progressive_download", "dynamic_range": "sdr", "has_audio_only": True,
                    "max_resolution": "1080p", "is_encrypted": False}
            return {"updated": int(time.time()), "current_timestamp": int(time.time()),
                    "stream_capabilities": {"vod": meta, "live": meta},
                    "client_country": self.headers.get("Cloudfront-Viewer-Country") or STATE.get("client_country", "DE"), "client_legal_region": ["EU"]}
        if p == "device/disconnect":
            claims = self.bearer()
            STATE["revoked"].add(claims["jti"])
            return {"success": True}
        if p == "user" and method == "GET":
            return user_json(self.user())
        if p == "user" and method == "DELETE":
            acc = self.user()
            if not check_password(f.get("password", ""), acc["password"]):
                raise ApiError(401, "invalid_credentials", "The password is wrong.")
            del STATE["accounts"][acc["email"].lower()]
            return {"updated": int(time.time()), "success": True, "client_message_key": None}
        if p == "user/favourites":
            acc = self.user()
            if method == "POST":
                self.need(f, "id", "action")
                if f["action"] == "add" and f["id"] not in acc["favourites"]:
                    acc["favourites"].append(f["id"])
                elif f["action"] == "remove" and f["id"] in acc["favourites"]:
                    acc["favourites"].remove(f["id"])
                elif f["action"] not in ("add", "remove"):
                    raise ApiError(400, "parameter_invalid", "Unknown action: " + f["action"])
            return {"updated": int(time.time()), "_links": {"favourites": [{"id": i} for i in acc["favourites"]]}}
        if p == "user/register" and method == "POST":
            claims = self.bearer()
            self.need(f, "email", "password")
            if f["email"].lower() in STATE["accounts"]:
                raise ApiError(400, "email_already_exists", "This e-mail address is already registered.")
            new_account(f["email"], f["password"], f.get("firstname", ""), f.get("lastname", ""), f.get("country", ""),
                        newsletter=f.get("newsletter") == "true")
            STATE["issued"][claims["jti"]] = f["email"].lower()
            return issue_tokens(f["email"].lower(), "")
        if p in ("registration/start", "registration/finish") and method == "POST":
            return self.registration(p, f, base)
        if p == "user/request_new_password" and method == "POST":
            self.bearer()
            if f.get("email", "").lower() not in STATE["accounts"]:
                raise ApiError(400, "email_not_found", "No account has this e-mail address.")
            STATE["password_requests"].append(f["email"].lower())
            return {"success": True}
        if p == "user/resend_activation_email" and method == "POST":
            acc = self.user()
            acc["activation_token"] = secrets.token_hex(8)
            return {"success": not acc["verified"]}
        if p == "user/email_verification" and method == "POST":
            acc = account_by_uid(f.get("user_id"))
            if acc is None or not hmac.compare_digest(acc["activation_token"], f.get("activation_token", "")):
                raise ApiError(400, "parameter_invalid", "Unknown user or activation token.")
            acc["verified"] = True
            return {"updated": int(time.time()), "user_id": str(acc["uid"]), "verified": True}
        if p.startswith("user/") and method == "PUT":
            return self.update_user(p[5:], f)
        if p.startswith("iap/check_transaction/"):
            # The store tells the service of a purchase itself (server to server, which a test does with grant_access):
            # the check answers whether the account holds valid access by now.
            acc = self.user()
            success = access_json(acc)["valid"]
            STATE["transaction_checks"].append({"transaction_id": p[len("iap/check_transaction/"):], "email": acc["email"],
                                                "success": success})
            return {"success": success}
        if p.startswith("streams/"):
            return self.streams(p.split("/")[1:], base, cat)
        return None

    def registration(self, p, f, base):
        """Multi-step sign-up: start sends the mail with the link to the last step; the link's hash proves the address."""
        claims = self.bearer()
        if p == "registration/start":
            self.need(f, "email", "pin")
            if f["email"].lower() in STATE["accounts"]:
                raise ApiError(400, "email_already_in_use", "This e-mail address is already registered.")
            if claims.get("pin") != f["pin"]:
                raise ApiError(400, "parameter_invalid", "The pin is not the one of this token.")
            h, expires = secrets.token_hex(12), int(time.time()) + 86400
            STATE["registrations"][f["email"].lower()] = {
                "email": f["email"], "pin": f["pin"], "confirmed": False, "hash": h, "expires": expires,
                "mail_link": "%sen/registration/create-account?registration-hash=%s&expires=%d" % (base, h, expires)}
            return {"updated": int(time.time()), "success": True}
        self.need(f, "password", "registration_hash")
        reg = next((r for r in STATE["registrations"].values()
                    if hmac.compare_digest(r["hash"], f["registration_hash"])), None)
        if reg is None or reg["expires"] <= time.time():
            raise ApiError(400, "parameter_invalid", "Unknown or expired registration.")
        if len(f["password"]) < 6:
            raise ApiError(400, "parameter_invalid", "The password is too short.")
        email = reg["email"].lower()
        acc = STATE["accounts"].get(email) or new_account(reg["email"], f["password"])
        acc["password"], acc["verified"], reg["confirmed"] = hash_password(f["password"]), True, True
        for k in ("firstname", "lastname", "country"):
            acc["profile"][k] = f.get(k, "")
        acc["profile"]["newsletter_subscriber"] = f.get("newsletter") == "true"
        STATE["issued"][claims["jti"]] = email  # the registering device's token is now the new user's
        return issue_tokens(email, claims.get("app_id", ""), reg["pin"])

    def admin_account_links(self, cmd):
        """The links of the mails the server sends: the sign-up mail's, and the confirm-e-mail link once the user
        has followed it on the web site (which verifies the address)."""
        if "registration_mail" in cmd:
            return {"link": STATE["registrations"][cmd["registration_mail"].lower()]["mail_link"]}
        if "follow_activation_link" in cmd:
            acc = STATE["accounts"][cmd["follow_activation_link"].lower()]
            link = "%sen/welcome/%d/%s" % (self.base(), acc["uid"], acc["activation_token"])
            acc["verified"] = True
            return {"link": link}
        return None

    def token(self, f):
        grant = f.get("grant_type")
        if grant == "device":
            self.need(f, "client_secret", "app_id")
            STATE["devices"].append({k: f.get(k) for k in ("app_id", "device_vendor", "device_model", "app_version",
                                                          "app_distributor", "affiliate")})
            return issue_tokens(None, f["app_id"], "%06d" % secrets.randbelow(10 ** 6))
        if grant == "password":
            self.bearer()
            self.need(f, "username", "password")
            acc = STATE["accounts"].get(f["username"].lower())
            if acc is None or not check_password(f["password"], acc["password"]):
                raise ApiError(401, "invalid_credentials", "E-mail address or password is wrong.")
            return issue_tokens(acc["email"].lower(), "")
        if grant == "refresh_token":
            self.need(f, "refresh_token")
            entry = STATE["refresh"].pop(f["refresh_token"], None)
            if entry is None:
                raise ApiError(401, "invalid_request", "The refresh token is not known.")
            return issue_tokens(entry[0], f.get("app_id") or entry[1])
        if grant == "pin":  # the token that started a registration, once its e-mail is confirmed
            claims = self.bearer()
            reg = next((r for r in STATE["registrations"].values() if r["pin"] == claims.get("pin")), None)
            if reg is None or not reg["confirmed"]:
                raise ApiError(401, "user_is_unauthorized", "The e-mail address is not confirmed yet.")
            return issue_tokens(reg["email"].lower(), claims.get("app_id", ""), reg["pin"])
        raise ApiError(400, "invalid_request", "Unsupported grant_type: %s" % grant)

    def update_user(self, what, f):
        acc = self.user()
        if what == "email":
            self.need(f, "email", "password")
            if not check_password(f["password"], acc["password"]):
                raise ApiError(401, "invalid_credentials", "The password is wrong.")
            if f["email"].lower() in STATE["accounts"]:
                raise ApiError(400, "email_already_exists", "This e-mail address is already registered.")
            del STATE["accounts"][acc["email"].lower()]
            follow_email_change(acc["email"].lower(), f["email"].lower())
            acc.update(email=f["email"], verified=False)
            STATE["accounts"][f["email"].lower()] = acc
        elif what == "password":
            self.need(f, "password", "new_password")
            if not check_password(f["password"], acc["password"]):
                raise ApiError(401, "invalid_credentials", "The current password is wrong.")
            acc["password"] = hash_password(f["new_password"])
        elif what == "profile":
            for k in ("title", "firstname", "lastname", "street", "additional_address", "city", "zip", "country", "state"):
                if k in f:
                    acc["profile"][k] = f[k]
            if f.get("salutation", "").isdigit():
                acc["profile"]["salutation"] = int(f["salutation"])
            return dict(acc["profile"], permissions=permissions_json(acc))
        elif what == "newsletter":
            acc["profile"]["newsletter_subscriber"] = f.get("newsletter") == "true"
        elif what == "season_brochure":
            acc["profile"]["season_brochure"] = f.get("season_brochure") == "true"
        else:
            return None
        return {"updated": int(time.time()), "success": True}

    def streams(self, parts, base, cat):
        claims = self.bearer()
        kind, iid = parts[0], "/".join(parts[1:])
        acc = self.account(claims)
        if kind == "work":
            item = cat.works.get(iid, (None,))[0]
        else:
            item = cat.by.get(kind + "s", {}).get(iid) if kind != "trailer" else {"is_free": True}
        if item is None:
            raise ApiError(404, "not_found", "No such stream.")
        if not item["is_free"] and (acc is None or not access_json(acc)["valid"]):
            raise ApiError(401, "no_purchase", "This content needs a ticket or subscription.")
        note_stream(acc, claims)
        return {"updated": int(time.time()), "channel": stream_channels(base, kind, iid)}

    def media(self, p):
        """The media files the stream URLs name: silent 8 kHz mono mu-law WAV audio as long as the item."""
        parts = p.split("/")
        seconds = media_seconds(self.server.catalogue, parts[0], parts[1]) if len(parts) == 3 else None
        if seconds is None:
            return self.send(404, {"error": "not_found", "message": "No such media file."})
        if parts[2].endswith(".mp4"):
            return self.send_mp4(seconds, MP4_WORKS[parts[1]])
        size = 44 + seconds * MEDIA_RATE
        start = int((self.headers.get("Range") or "bytes=0-")[6:].split("-")[0] or 0)
        self.send_response(206 if start else 200)
        self.send_header("Content-Type", "audio/wav")
        self.send_header("Content-Length", str(size - start))
        if start:
            self.send_header("Content-Range", "bytes %d-%d/%d" % (start, size - 1, size))
        self.end_headers()
        header = b"RIFF" + (size - 8).to_bytes(4, "little") + b"WAVEfmt " + (16).to_bytes(4, "little") + \
            (7).to_bytes(2, "little") + (1).to_bytes(2, "little") + MEDIA_RATE.to_bytes(4, "little") + \
            MEDIA_RATE.to_bytes(4, "little") + (1).to_bytes(2, "little") + (8).to_bytes(2, "little") + \
            b"data" + (size - 44).to_bytes(4, "little")
        try:
            if start < 44:
                self.wfile.write(header[start:])
            left, chunk = size - max(start, 44), b"\xff" * 65536
            while left > 0:
                self.wfile.write(chunk[:min(left, len(chunk))])
                left -= min(left, len(chunk))
        except (BrokenPipeError, ConnectionResetError, ssl.SSLError):
            self.close_connection = True

    def send_mp4(self, seconds, formats):
        data = mp4_file(seconds, formats)
        start = int((self.headers.get("Range") or "bytes=0-")[6:].split("-")[0] or 0)
        self.send_response(206 if start else 200)
        self.send_header("Content-Type", "audio/mp4")
        self.send_header("Content-Length", str(len(data) - start))
        if start:
            self.send_header("Content-Range", "bytes %d-%d/%d" % (start, len(data) - 1, len(data)))
        self.end_headers()
        try:
            self.wfile.write(data[start:])
        except (BrokenPipeError, ConnectionResetError, ssl.SSLError):
            self.close_connection = True

    # ping, playback logs, v1 --------------------------------------------------
    def ping(self, p, q):
        if p == "miniscripts/ping.php":
            jti = q.get("token", "")
            return "1" if jti in STATE["issued"] and jti not in STATE["revoked"] else "0"
        if p == "miniscripts/getLiveconcertEnd.php":
            c = self.server.catalogue.by["concerts"].get(q.get("id", ""))
            return "0" if c is None or c["date"].get("end", 0) < time.time() else "1"
        if p == "streamlog.php":
            STATE["logs"]["streamlog"].append(q)
            return "1"
        return None

    def playback(self, method, p, raw):
        claims = self.bearer()
        acc = self.account(claims)
        if p == "history" and method == "GET":
            return {"items": list(acc["history"].values()) if acc else []}
        log = json.loads(raw or b"{}")
        if p == "duration" and method == "POST":
            STATE["logs"]["duration"].append(log)
            return duration_answer(acc, claims)
        if p == "position" and method == "POST":
            STATE["logs"]["position"].append(log)
            for entry in (log if isinstance(log, list) else [log]):
                if acc and isinstance(entry, dict) and entry.get("product_id"):
                    acc["history"][entry["product_id"]] = {
                        "type": entry.get("type") or product_type(self.server.catalogue, entry["product_id"]), "product_id": entry["product_id"],
                        "client_timestamp": entry.get("client_timestamp", entry.get("timestamp")), "log_timestamp": int(time.time()),
                        "position": entry.get("position"), "context": entry.get("context")}
            return {"success": True, "errors": None}
        return None

    def legacy(self, req):
        STATE["logs"]["legacy"].append(req)
        if req.get("cmd") == "redeem_coupon":
            return {"success": False, "token": None}  # no voucher is valid here
        if req.get("cmd") == "validate_iap":
            return {"success": False, "ticket_status": None, "message": "Receipt not valid."}
        raise ApiError(400, "invalid_request", "Unknown cmd.")

    # search service -------------------------------------------------------------
    def search(self, method, p, query, raw, base, cat):
        body = json.loads(raw or b"{}")
        if p == "*/queries":
            return {"results": [self.search_one(r["indexName"], dict(urllib.parse.parse_qsl(r.get("params", ""))), base, cat)
                                for r in body.get("requests", [])]}
        name = urllib.parse.unquote(p[:-len("/query")] if p.endswith("/query") else p)
        params = dict(urllib.parse.parse_qsl(body.get("params", ""))) if body else query
        return self.search_one(name, params, base, cat)

    def search_one(self, index, params, base, cat):
        key = next((k for k in ("live_concerts_with_works", "post_production_concerts_with_works",
                                "vod_concerts_with_works", "artists", "films", "interviews", "playlists",
                                "categories", "epochs", "seasons") if index.endswith("_" + k)), None)
        if key is None:
            raise ApiError(404, "index_not_found", "Index does not exist")
        q = params.get("query", "")
        words = [w for w in q.lower().split() if w]
        hits = []
        for rec in cat.search_records(base, key):
            text = json.dumps(rec, ensure_ascii=False).lower()
            if all(w in text for w in words):
                hits.append(dict(rec, objectID="%s-%s" % (key, rec["id"]), _highlightResult=highlight(
                    rec, words, params.get("highlightPreTag", "<em>"), params.get("highlightPostTag", "</em>"))))
        per_page = int(params.get("hitsPerPage", 20))
        page = int(params.get("page", 0))
        return {"hits": hits[page * per_page:(page + 1) * per_page], "page": page, "nbHits": len(hits),
                "nbPages": (len(hits) + per_page - 1) // per_page, "hitsPerPage": per_page, "processingTimeMS": 1,
                "query": q, "params": urllib.parse.urlencode(params), "index": index}


def product_type(cat, product_id):
    """The kind of product a position log names (the app's logs carry its id only): work, film or interview."""
    return "work" if product_id in cat.works else "film" if product_id in cat.by["films"] else "interview"


def admin_watched(w):
    """The user watched an item on another device: {"email", "type", "product_id", "position", "context": {type, id}}.
    The back end keeps it in the history as it keeps a received position log."""
    acc = STATE["accounts"][w["email"].lower()]
    now = int(time.time())
    acc["history"][w["product_id"]] = {"type": w["type"], "product_id": w["product_id"], "client_timestamp": now,
                                       "log_timestamp": now, "position": int(w["position"]), "context": w["context"]}
    return {"success": True}


def note_stream(acc, claims):
    """The session (token) of an account that fetched a stream last: the one the account plays in now."""
    if acc is not None:
        STATE.setdefault("streaming", {})[acc["email"].lower()] = claims["jti"]


def duration_answer(acc, claims):
    """A duration log of a session the account no longer plays in (another session fetched a stream since) is
    answered with a block: one account streams in one session at a time."""
    current = STATE.get("streaming", {}).get(acc["email"].lower()) if acc else None
    if current is not None and current != claims["jti"]:
        return {"block": True, "reason": "concurrent_session"}
    return {"block": False, "reason": None}


def admin_play_elsewhere(email):
    """The account's user signs in on another device and starts a stream there: {"play_elsewhere": email}."""
    acc = STATE["accounts"][email.lower()]
    claims, _ = jwt_decode(issue_tokens(acc["email"].lower(), "other-device")["access_token"])
    note_stream(acc, claims)
    return {"success": True}


def admin_sign_out_everywhere(email):
    """The account's user ends all its sessions on the web site (a new password): {"sign_out_everywhere": email}.
    Every access token issued to the account is revoked and its refresh tokens are forgotten."""
    email = email.lower()
    STATE["revoked"].update(jti for jti, sub in STATE["issued"].items() if sub == email)
    for refresh in [r for r, (e, _) in STATE["refresh"].items() if e == email]:
        del STATE["refresh"][refresh]
    return {"success": True}


class Server(ThreadingHTTPServer):
    daemon_threads = True
    allow_reuse_address = True

    def get_request(self):
        sock, addr = super().get_request()
        if self.tls is not None:
            try:
                sock.settimeout(5)
                first = sock.recv(1, socket.MSG_PEEK)
                sock.settimeout(None)
                if first == b"\x16":  # a TLS handshake record: the same port answers in TLS
                    sock = self.tls.wrap_socket(sock, server_side=True, do_handshake_on_connect=False)
            except (OSError, ssl.SSLError):
                pass
        return sock, addr


def main():
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument("--port", type=int, default=0)
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--catalogue", default=os.path.join(HERE, "catalogue.json"))
    ap.add_argument("--tls-cert", default=os.path.join(HERE, "localhost.pem"),
                    help="PEM with certificate and key for TLS clients on the same port ('' to turn off)")
    ap.add_argument("--verbose", action="store_true")
    args = ap.parse_args()
    httpd = Server((args.host, args.port), Handler)
    httpd.catalogue = Catalogue(args.catalogue)
    httpd.verbose = args.verbose
    httpd.tls = None
    if args.tls_cert and os.path.exists(args.tls_cert):
        httpd.tls = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        httpd.tls.load_cert_chain(args.tls_cert)
    print("listening on http://%s:%d/" % (args.host, httpd.server_port), flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
