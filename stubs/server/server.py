#!/usr/bin/env python3
"""Local stand-in for the dubbing app's backend and the outside services it calls.

Stands in for: the app's own server (NetworkConfig.BASE_URL()), the H5 pages (Yinsi/Xieyi/Help/
Xinshou), the speech-synthesis task poll host (TxtToVoiceModel), the cloud speech host
(NetworkConfig.TTS_URL()), the picture-OCR host (ToolFragmentModel) and the file-share upload host
(form upload as the Qiniu SDK sends it). The app reaches all of them through the Java system
property ``dubbing.server`` (see NetworkConfig.onServer).

    python3 stubs/server/server.py --port N [--data DIR] [--state FILE] [--test-endpoints]

Prints "READY <port>" on stdout once listening on 127.0.0.1 (port 0 = any free port). SMS codes
are printed to stdout ("SMS <phone> <code>"), since no phone exists. Python 3 standard library
only; speech is made by Debian's espeak-ng, audio is mixed and sounds are made by ffmpeg, picture
text is recognised by Debian's tesseract (Chinese and English).

Real work, from the input: accounts (keyed by phone), SMS codes, login tokens (issued, checked,
superseded by a login on another device: heartbeat code -6), VIP time (only from paid orders),
orders, coupons, feedback, events, signstr checks (MD5 of the sorted form fields, as
CommonHttpRequestParams makes it), synthesis tasks, Word/PDF files made from the uploaded text.
Lists (speakers, templates, music, sound effects, banners, scenes, languages, VIP packages) come
from the JSON files in data/; music and sound effects are rendered by ffmpeg from the synth specs
there, images are solid PNGs made from a colour.

Honest stand-ins (no real service behind them):
- /home/translation returns the text marked with the target language, "[en] text" (unchanged
  when source and target are the same language); no translation is done.
- Login types 2 (one-key), 3 (WeChat) and 4 (QQ) are refused: their tokens can't be verified.
- The billing SDK stand-in never pays, so orders made by /pay/pay stay unpaid.

TEST ONLY (served only with --test-endpoints, for the tests' own use):
- POST /test/mark-paid  order_no=...  marks an order paid (this is what grants VIP time).
- GET  /test/sms?phone=...            the last SMS code sent to a phone.
"""
import argparse
import base64
import hashlib
import hmac
import io
import json
import os
import re
import secrets
import struct
import subprocess
import sys
import tempfile
import threading
import time
import uuid
import xml.etree.ElementTree as ET
import zipfile
import zlib
from datetime import datetime
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit, quote
from xml.sax.saxutils import escape

# Speech-rate levels 1..10 of Txt2VoiceConfig as speed factors (TTSConfig uses the same table).
RATES = [0.6, 0.7, 0.8, 0.9, 1.0, 1.2, 1.4, 1.6, 1.8, 2.0]
SMS_WAIT, SMS_LIFE, SMS_TRIES = 60, 300, 5
# Marks the editor puts into the text: a pause "#!<seconds>s#", a sound effect "#@<effect id>#".
MARK = re.compile(r"#!(\d+(?:\.\d+)?)s#|#@(\w+)#")
TOKEN_LIFE = 24 * 3600


def log(*parts):
    print(*parts, flush=True)


def now():
    return time.time()


def sign_of(fields):
    """signstr as CommonHttpRequestParams.sortMapByValues makes it."""
    text = "&".join("%s=%s" % (k, fields[k]) for k in sorted(fields))
    return hashlib.md5(text.encode("utf-8")).hexdigest()


def ok(data=None, msg="成功"):
    return {"code": 1, "msg": msg, "data": data}


def fail(msg, code=0):
    return {"code": code, "msg": msg, "data": None}


def to_int(value, default, low, high):
    try:
        return max(low, min(high, int(float(value))))
    except (TypeError, ValueError):
        return default


def png(width, height, rgb):
    """A solid-colour PNG."""
    row = b"\x00" + bytes(rgb) * width
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * height)) + chunk(b"IEND", b""))


def docx(text):
    """A minimal Word document, one paragraph per line."""
    body = "".join('<w:p><w:r><w:t xml:space="preserve">%s</w:t></w:r></w:p>' % escape(line)
                   for line in text.splitlines() or [""])
    out = io.BytesIO()
    with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as z:
        z.writestr("[Content_Types].xml",
                   '<?xml version="1.0" encoding="UTF-8" standalone="yes"?><Types xmlns="http://schemas.'
                   'openxmlformats.org/package/2006/content-types"><Default Extension="rels" ContentType='
                   '"application/vnd.openxmlformats-package.relationships+xml"/><Default Extension="xml" '
                   'ContentType="application/xml"/><Override PartName="/word/document.xml" ContentType='
                   '"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml"/></Types>')
        z.writestr("_rels/.rels",
                   '<?xml version="1.0" encoding="UTF-8" standalone="yes"?><Relationships xmlns="http://'
                   'schemas.openxmlformats.org/package/2006/relationships"><Relationship Id="rId1" Type='
                   '"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument" '
                   'Target="word/document.xml"/></Relationships>')
        z.writestr("word/document.xml",
                   '<?xml version="1.0" encoding="UTF-8" standalone="yes"?><w:document xmlns:w="http://'
                   'schemas.openxmlformats.org/wordprocessingml/2006/main"><w:body>%s</w:body></w:document>'
                   % body)
    return out.getvalue()


def pdf(text):
    """A minimal PDF: A4 pages of wrapped lines in the reader's Chinese font STSong-Light."""
    lines = []
    for para in text.splitlines() or [""]:
        line, width = "", 0
        for ch in para:
            w = 1 if ord(ch) < 0x2E80 else 2
            if width + w > 80:
                lines.append(line)
                line, width = "", 0
            line, width = line + ch, width + w
        lines.append(line)
    pages = [lines[i:i + 50] for i in range(0, len(lines), 50)] or [[]]
    objs = ["<< /Type /Catalog /Pages 2 0 R >>", None,
            "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UTF16-H "
            "/DescendantFonts [4 0 R] >>",
            "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo "
            "<< /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 5 0 R /DW 1000 /W [1 95 500] >>",
            "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] "
            "/ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"]
    kids = []
    for page in pages:
        ops = "".join("<%s> Tj T*\n" % line.encode("utf-16-be").hex().upper() for line in page)
        stream = "BT /F1 11 Tf 14 TL 50 790 Td\n%sET" % ops
        objs.append("<< /Length %d >>\nstream\n%s\nendstream" % (len(stream), stream))
        objs.append("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R "
                    ">> >> /Contents %d 0 R >>" % len(objs))
        kids.append("%d 0 R" % len(objs))
    objs[1] = "<< /Type /Pages /Kids [%s] /Count %d >>" % (" ".join(kids), len(kids))
    out, offsets = b"%PDF-1.4\n", []
    for i, obj in enumerate(objs, 1):
        offsets.append(len(out))
        out += ("%d 0 obj\n%s\nendobj\n" % (i, obj)).encode("latin-1")
    xref = len(out)
    out += ("xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)).encode()
    out += "".join("%010d 00000 n \n" % o for o in offsets).encode()
    out += ("trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)).encode()
    return out


def run(args):
    result = subprocess.run(args, capture_output=True, text=True)
    if result.returncode != 0:
        raise RuntimeError("%s failed: %s" % (args[0], result.stderr.strip()[-300:]))


class Backend:
    """State, data files and the endpoint handlers."""

    def __init__(self, data_dir, state_file, work_dir, test_endpoints):
        def load(name):
            with open(os.path.join(data_dir, name), encoding="utf-8") as f:
                return json.load(f)
        self.data_dir, self.state_file, self.work = data_dir, state_file, work_dir
        self.speakers, self.templates = load("speakers.json"), load("templates.json")
        self.sounds, self.misc = load("sounds.json"), load("misc.json")
        self.voices = {}  # voice code -> espeak settings
        for s in self.speakers["speakers"]:
            self.voices[s["code"]] = s
            for e in s.get("emotions", []):
                self.voices[s["code"] + "-" + e["emotion_code"]] = dict(s, **e)
        self.lock = threading.RLock()
        self.state = {"accounts": {}, "phones": {}, "tokens": {}, "orders": {}, "coupons": {},
                      "feedback": [], "events": [], "activations": [], "next_uid": 10001,
                      "upload_secret": secrets.token_hex(16)}
        if state_file and os.path.exists(state_file):
            with open(state_file, encoding="utf-8") as f:
                self.state.update(json.load(f))
        self.sms, self.tasks, self.service_tokens = {}, {}, {}
        for sub in ("tts", "sound", "preview", "office", "upload"):
            os.makedirs(os.path.join(work_dir, sub), exist_ok=True)
        self.routes = {
            "/home/sendcode": self.send_code, "/login/login": self.login,
            "/home/singlecheck": self.heartbeat, "/home/my-info": self.my_info,
            "/login/login-out": self.logout, "/login/release": self.release,
            "/mine/feedback": self.feedback, "/action/collect": self.collect,
            "/v1/index/activeSoft": self.active_soft, "/home/hurl": self.hurl,
            "/account/get-member-info": self.member_info, "/pay/pay": self.pay,
            "/Coupon/get-coupon": self.get_coupons, "/coupon/draw": self.draw_coupon,
            "/home/banner": self.banner, "/home/get-language": self.scenes,
            "/home/translation-list": self.languages, "/home/translation": self.translate,
            "/home/voice-template-new": self.speaker_categories, "/home/voice-list-new": self.speaker_list,
            "/home/text-template": self.template_categories, "/home/text-list": self.template_list,
            "/home/bg-music": self.bgm, "/home/bg-list": self.bgm_list,
            "/home/Acoustics": self.effect_categories, "/home/acoustics-list": self.effect_list,
            "/voice/get-token": self.ali_token, "/voice/ocr-token": self.ocr_token,
            "/voice/microsoft-token": self.ms_token, "/voice/getkey": self.upload_token,
            "/voice/synthetic": self.synthetic, "/rest/v1/tts/async": self.tts_poll,
            "/cognitiveservices/v1": self.cloud_tts, "/rest/2.0/ocr/v1/accurate_basic": self.ocr,
            "/office/doc": self.office, "/office/pdf": self.office,
            "/home/share": self.share, "/": self.upload,
        }
        if test_endpoints:
            self.routes.update({"/test/mark-paid": self.mark_paid, "/test/sms": self.last_sms})

    def save(self):
        if self.state_file:
            with self.lock, open(self.state_file + ".tmp", "w", encoding="utf-8") as f:
                json.dump(self.state, f, ensure_ascii=False)
            os.replace(self.state_file + ".tmp", self.state_file)

    # ---------------------------------------------------------------- accounts and tokens
    def session(self, req):
        """(state, account) of the login token in the request's "token" header."""
        if not req.token:
            return "none", None
        rec = self.state["tokens"].get(req.token)
        if rec is None or rec["state"] != "active":
            return (rec["state"] if rec else "unknown"), None
        acc = self.state["accounts"].get(rec["uid"])
        if acc is None or acc.get("released"):
            return "released", None
        return "active", acc

    def vip_end(self, uid):
        """End of the VIP time the account's paid orders give, one package after the other."""
        end = 0
        paid = [o for o in self.state["orders"].values() if o["uid"] == uid and o["paid"]]
        for o in sorted(paid, key=lambda o: o["paid_at"]):
            days = next(p["days"] for p in self.misc["vip"] if p["id"] == o["vip_id"])
            end = max(end, o["paid_at"]) + days * 86400
        return end

    def user(self, acc, token):
        end = self.vip_end(acc["uid"])
        return {"token": token, "uid": acc["uid"], "vip": "2" if end > now() else "1",
                "phone": acc["phone"], "nickname": acc["nickname"],
                "vip_end_time": datetime.fromtimestamp(end).strftime("%Y-%m-%d") if end else ""}

    def send_code(self, req):
        phone = req.form.get("phone", "")
        if not re.fullmatch(r"1[3-9]\d{9}", phone):
            return fail("手机号格式不正确")
        with self.lock:
            last = self.sms.get(phone)
            if last and now() - last["sent"] < SMS_WAIT:
                return fail("验证码已发送，请%d秒后再试" % (SMS_WAIT - (now() - last["sent"])), -1)
            code = "%04d" % secrets.randbelow(10000)
            self.sms[phone] = {"code": code, "sent": now(), "tries": 0}
        log("SMS %s %s" % (phone, code))
        return ok(None, "验证码已发送")

    def login(self, req):
        f = req.form
        kind, device = f.get("type", ""), f.get("device_number", "")
        if not device:
            return fail("缺少设备号")
        with self.lock:
            if kind == "1":
                phone, code = f.get("phone", ""), f.get("code", "")
                sent = self.sms.get(phone)
                if not sent or now() - sent["sent"] > SMS_LIFE or sent["tries"] >= SMS_TRIES:
                    return fail("验证码已失效，请重新获取")
                if code != sent["code"]:
                    sent["tries"] += 1
                    return fail("验证码错误")
                del self.sms[phone]
                uid = self.state["phones"].get(phone)
                if uid is None:
                    uid = str(self.state["next_uid"])
                    self.state["next_uid"] += 1
                    self.state["accounts"][uid] = {"uid": uid, "phone": phone, "nickname": "用户" + phone[-4:],
                                                   "created": now()}
                    self.state["phones"][phone] = uid
                for rec in self.state["tokens"].values():
                    if rec["uid"] == uid and rec["state"] == "active":
                        rec["state"] = "superseded" if rec["device"] != device else "replaced"
                token = secrets.token_hex(16)
                self.state["tokens"][token] = {"uid": uid, "device": device, "state": "active", "issued": now()}
                self.save()
                return ok(self.user(self.state["accounts"][uid], token), "登录成功")
            if kind == "5":
                status, acc = self.session(req)
                if status != "active" or self.state["tokens"][req.token]["device"] != device:
                    return fail("登录已失效，请重新登录")
                return ok(self.user(acc, req.token), "登录成功")
            if kind in ("2", "3", "4"):
                return fail("该登录方式在本地服务上不可用，请使用验证码登录")
            return fail("不支持的登录方式")

    def heartbeat(self, req):
        status, _ = self.session(req)
        if status == "active":
            return ok(None, "在线")
        if status == "superseded":
            return fail("当前账号已在其他设备登录", -6)
        return fail("未登录")

    def my_info(self, req):
        status, acc = self.session(req)
        return ok(self.user(acc, req.token)) if acc else fail("请先登录")

    def logout(self, req):
        with self.lock:
            rec = self.state["tokens"].get(req.token or "")
            if rec is None or rec["state"] == "logged_out":
                return fail("未登录")
            rec["state"] = "logged_out"
            self.save()
        return ok(None, "已退出登录")

    def release(self, req):
        with self.lock:
            status, acc = self.session(req)
            if acc is None:
                return fail("请先登录")
            acc["released"] = True
            self.state["phones"].pop(acc["phone"], None)
            for rec in self.state["tokens"].values():
                if rec["uid"] == acc["uid"]:
                    rec["state"] = "logged_out"
            self.save()
        return ok(None, "注销申请已提交成功")

    def feedback(self, req):
        f = req.form
        content = f.get("content", "").strip()
        if not content:
            return fail("请输入反馈内容")
        if len(content) > 2000:
            return fail("反馈内容过长")
        _, acc = self.session(req)
        with self.lock:
            self.state["feedback"].append({"uid": acc["uid"] if acc else "", "phone": f.get("phone", ""),
                                           "email": f.get("email", ""), "content": content, "time": now()})
            self.save()
        log("FEEDBACK #%d stored" % len(self.state["feedback"]))
        return ok(None, "提交成功")

    def collect(self, req):
        with self.lock:
            self.state["events"] = self.state["events"][-999:] + [dict(req.query, time=now())]
            self.save()
        return {"code": 1, "msg": "已记录"}

    def active_soft(self, req):
        _, acc = self.session(req)
        with self.lock:
            self.state["activations"].append({"uid": acc["uid"] if acc else "", "time": now()})
            self.save()
        return ok(None, "激活成功")

    def hurl(self, req):
        return ok({"url": req.base + "/help.html"})

    # ---------------------------------------------------------------- VIP, orders, coupons
    def member_info(self, req):
        return ok({"info": [{k: p[k] for k in ("id", "title", "price", "describe_one", "describe_three")}
                            for p in self.misc["vip"]]})

    def pay(self, req):
        f = req.form
        status, acc = self.session(req)
        if acc is None:
            return fail("请先登录")
        pkg = next((p for p in self.misc["vip"] if p["id"] == f.get("vipId")), None)
        if pkg is None:
            return fail("会员套餐不存在")
        if f.get("type") not in ("1", "2"):
            return fail("不支持的支付方式")
        order_no = datetime.now().strftime("%Y%m%d%H%M%S") + "%06d" % secrets.randbelow(10 ** 6)
        with self.lock:
            self.state["orders"][order_no] = {"order_no": order_no, "uid": acc["uid"], "vip_id": pkg["id"],
                                              "amount": pkg["price"], "pay_type": f["type"],
                                              "order_code": f.get("order_code", ""), "created": now(),
                                              "paid": False, "paid_at": 0}
            self.save()
        log("ORDER %s created (unpaid) uid=%s package=%s" % (order_no, acc["uid"], pkg["id"]))
        if f["type"] == "1":
            return ok("app_id=local-stand-in&method=alipay.trade.app.pay&out_trade_no=%s&total_amount=%s"
                      "&subject=%s" % (order_no, pkg["price"], quote(pkg["title"])))
        wx = {"appid": "local-stand-in", "partnerid": "local", "prepayid": order_no,
              "noncestr": secrets.token_hex(8), "timestamp": str(int(now()))}
        wx["sign"] = sign_of(wx).upper()
        return ok(wx)

    def mark_paid(self, req):
        """TEST ONLY: marks an order paid."""
        with self.lock:
            order = self.state["orders"].get(req.form.get("order_no", ""))
            if order is None:
                return fail("订单不存在")
            if not order["paid"]:
                order["paid"], order["paid_at"] = True, now()
                self.save()
            end = self.vip_end(order["uid"])
        log("ORDER %s marked paid by a test" % order["order_no"])
        return ok({"order_no": order["order_no"], "vip_end_time": datetime.fromtimestamp(end).strftime("%Y-%m-%d")})

    def last_sms(self, req):
        """TEST ONLY: the last SMS code sent to a phone."""
        sent = self.sms.get(req.query.get("phone", ""))
        return ok({"code": sent["code"]}) if sent else fail("没有发送记录")

    def get_coupons(self, req):
        kind = req.query.get("type", "")
        return ok([c for c in self.misc["coupons"] if c["type"] == kind])

    def draw_coupon(self, req):
        status, acc = self.session(req)
        if acc is None:
            return fail("请先登录")
        coupon_id = req.query.get("coupon_id", "")
        if not any(c["coupon_id"] == coupon_id for c in self.misc["coupons"]):
            return fail("优惠券不存在")
        with self.lock:
            mine = self.state["coupons"].setdefault(acc["uid"], [])
            if coupon_id in mine:
                return fail("已领取过该优惠券")
            mine.append(coupon_id)
            self.save()
        return ok(None, "领取成功")

    # ---------------------------------------------------------------- lists from data files
    def url(self, req, path):
        return req.base + path if path.startswith("/") else path

    def banner(self, req):
        kind = req.query.get("type", "")
        return ok([dict(b, path=self.url(req, b["path"])) for b in self.misc["banners"] if b["type"] == kind])

    def scenes(self, req):
        return ok(self.misc["scenes"])

    def languages(self, req):
        return ok(self.misc["languages"])

    def speaker_categories(self, req):
        return ok(self.speakers["categories"])

    def speaker_json(self, req, s, emotion=None):
        code = s["code"] + ("-" + emotion["emotion_code"] if emotion else "")
        e = emotion or {}
        return {"id": s["id"], "code": code, "title": s["title"], "describe": s["describe"],
                "describe2": s["describe2"], "emotion": e.get("emotion", ""),
                "emotion_code": e.get("emotion_code", ""), "emotion_img": e.get("emotion_img", ""),
                "portrait": req.base + "/media/color/%s/120x120.png" % s["color"],
                "path": req.base + "/media/preview/%s.wav" % code,
                "is_hot": s["is_hot"], "is_type": s["is_type"], "is_vip": s["is_vip"]}

    def speaker_list(self, req):
        """id of a category: its speakers; id of a speaker: its emotions (or itself)."""
        key = req.form.get("id", "")
        if any(c["id"] == key for c in self.speakers["categories"]):
            return ok([self.speaker_json(req, s) for s in self.speakers["speakers"] if key in s["categories"]])
        s = next((s for s in self.speakers["speakers"] if s["id"] == key), None)
        if s is None:
            return fail("分类不存在")
        return ok([self.speaker_json(req, s, e) for e in s.get("emotions", [])] or [self.speaker_json(req, s)])

    def template_categories(self, req):
        return ok(self.templates["categories"])

    def template_list(self, req):
        texts = self.templates["texts"].get(req.form.get("id", ""))
        return ok(texts) if texts is not None else fail("分类不存在")

    def sound_file(self, item):
        """Renders a music track or sound effect with ffmpeg (once) and returns its path."""
        path = os.path.join(self.work, "sound", item["id"] + ".wav")
        with self.lock:
            if not os.path.exists(path):
                run(["ffmpeg", "-hide_banner", "-loglevel", "error", "-y", "-f", "lavfi", "-i", item["synth"],
                     "-t", str(item["seconds"]), "-ac", "1", "-ar", "22050", path + ".tmp.wav"])
                os.replace(path + ".tmp.wav", path)
        return path

    def sound_json(self, req, item, **extra):
        size = os.path.getsize(self.sound_file(item))
        return dict({"id": item["id"], "title": item["title"], "path": req.base + "/media/sound/%s.wav" % item["id"],
                     "size": "%.2f" % (size / 1048576.0),
                     "duration": "%02d:%02d" % divmod(item["seconds"], 60)}, **extra)

    def bgm(self, req):
        return ok([self.sound_json(req, b, type=b["type"]) for b in self.sounds["bgm"]])

    def bgm_list(self, req):
        """id of a music category, or of a track: the tracks of that category."""
        key = req.form.get("id", "")
        track = next((b for b in self.sounds["bgm"] if b["id"] == key), None)
        kind = track["type"] if track else to_int(key, -1, -1, 10 ** 6)
        items = [self.sound_json(req, b) for b in self.sounds["bgm"] if b["type"] == kind]
        return ok(items) if items else fail("分类不存在")

    def effect_categories(self, req):
        return ok(self.sounds["effect_categories"])

    def effect_list(self, req):
        key = req.form.get("id", "")
        items = [self.sound_json(req, e) for e in self.sounds["effects"] if e["category"] == key]
        return ok(items) if items else fail("分类不存在")

    # ---------------------------------------------------------------- service tokens
    def issue(self, kind, life=TOKEN_LIFE):
        token = secrets.token_hex(16)
        with self.lock:
            self.service_tokens[token] = (kind, now() + life)
        return token

    def valid(self, kind, token):
        entry = self.service_tokens.get(token or "")
        return entry is not None and entry[0] == kind and entry[1] > now()

    def ali_token(self, req):
        token = self.issue("speech")
        t = now()
        return ok({"Id": token, "effective_time": TOKEN_LIFE, "ExpireTime": int(t) + TOKEN_LIFE,
                   "request_time": int(t * 1000)})

    def ocr_token(self, req):
        if not req.form.get("apikey"):
            return fail("缺少apikey")
        return ok({"access_token": self.issue("ocr"), "expires_in": TOKEN_LIFE})

    def ms_token(self, req):
        if not req.form.get("apikey"):
            return fail("缺少apikey")
        return ok({"token": self.issue("cloud-tts", 600), "expires_in": 600})

    def upload_token(self, req):
        if not req.form.get("apikey"):
            return fail("缺少apikey")
        policy_b64 = base64.urlsafe_b64encode(json.dumps(
            {"scope": "dubbing-share", "deadline": int(now()) + 3600}).encode()).decode()
        sig = base64.urlsafe_b64encode(hmac.new(self.state["upload_secret"].encode(), policy_b64.encode(),
                                                hashlib.sha1).digest()).decode()
        return ok({"token": "local:%s:%s" % (sig, policy_b64)})

    # ---------------------------------------------------------------- speech
    def speak(self, text, code, volume, rate, out):
        """Text into the wav file `out`: its words by espeak-ng, its pause marks "#!1.5s#" (the
        editor's InsertStopDialog) as silence and its sound-effect marks "#@<id>#" as that effect,
        joined by ffmpeg."""
        parts, pos = [], 0
        for m in MARK.finditer(text):
            parts += [("text", text[pos:m.start()]), ("pause", m.group(1)) if m.group(1) else ("effect", m.group(2))]
            pos = m.end()
        if not parts:
            return self.speak_text(text, code, volume, rate, out)
        parts.append(("text", text[pos:]))
        with tempfile.TemporaryDirectory() as tmp:
            args, n = [], 0
            for kind, value in parts:
                if kind == "text" and value.strip():
                    self.speak_text(value, code, volume, rate, os.path.join(tmp, "%d.wav" % n))
                    args += ["-i", os.path.join(tmp, "%d.wav" % n)]
                elif kind == "pause" and float(value) > 0:
                    args += ["-f", "lavfi", "-t", value, "-i", "anullsrc=r=22050:cl=mono"]
                elif kind == "effect":
                    effect = next((e for e in self.sounds["effects"] if e["id"] == value), None)
                    if effect is None:
                        raise ValueError("unknown sound effect " + value)
                    args += ["-i", self.sound_file(effect)]
                else:
                    continue
                n += 1
            graph = "".join("[%d:a]aresample=22050,aformat=channel_layouts=mono[a%d];" % (i, i) for i in range(n))
            run(["ffmpeg", "-hide_banner", "-loglevel", "error", "-y"] + args + ["-filter_complex", graph +
                 "".join("[a%d]" % i for i in range(n)) + "concat=n=%d:v=0:a=1" % n, out])

    def speak_text(self, text, code, volume, rate, out):
        """espeak-ng: text in the voice of speaker `code` into the wav file `out`. A reading the
        user chose for a polyphone, "行[#hang2#]" (PolyphonicActivity), is spoken as that pinyin."""
        text = re.sub(r".\[#([a-z]+[1-5]?)#\]", r" \1 ", text)
        v = self.voices[code]
        speed = int(v.get("speed", 170) * (RATES[rate - 1] if 1 <= rate <= 10 else 1.0))
        with tempfile.NamedTemporaryFile("w", suffix=".txt", encoding="utf-8", delete=False) as f:
            f.write(text)
        try:
            run(["espeak-ng", "-v", v["espeak"], "-p", str(v.get("pitch", 50)), "-s", str(max(80, min(450, speed))),
                 "-a", str(max(0, min(200, volume * 10))), "-w", out, "-f", f.name])
        finally:
            os.unlink(f.name)

    def synthetic(self, req):
        f = req.form
        text, code = f.get("text", "").strip(), f.get("voice", "")
        if not text:
            return fail("合成文本为空")
        if len(text) > 10000:
            return fail("合成文本超过10000字")
        if code not in self.voices:
            return fail("未知的发音人")
        fmt = f.get("format", "wav")
        if fmt not in ("wav", "mp3"):
            return fail("不支持的音频格式")
        music = None
        if f.get("bg_music"):
            m = re.search(r"/media/sound/(\d+)\.wav$", f["bg_music"])
            music = next((b for b in self.sounds["bgm"] if m and b["id"] == m.group(1)), None)
            if music is None:
                return fail("不支持的背景音乐")
        task_id, request_id = uuid.uuid4().hex, uuid.uuid4().hex
        job = {"request_id": request_id, "status": "RUNNING", "file": None, "error": ""}
        with self.lock:
            self.tasks[task_id] = job
        args = (task_id, job, text, code, fmt, music, to_int(f.get("volume"), 10, 0, 20),
                to_int(f.get("speech_rate"), 5, 1, 10), to_int(f.get("bg_music_voice"), 5, 0, 10),
                to_int(f.get("text_delay"), 0, 0, 60), to_int(f.get("bg_delay"), 0, 0, 60))
        threading.Thread(target=self.synth_job, args=args, daemon=True).start()
        return ok({"task_id": task_id, "request_id": request_id})

    def synth_job(self, task_id, job, text, code, fmt, music, volume, rate, music_volume, lead, tail):
        """Speech, then (with ffmpeg) lead-in/tail seconds, background music and the format."""
        out = os.path.join(self.work, "tts", "%s.%s" % (task_id, fmt))
        try:
            speech = out + ".speech.wav"
            self.speak(text, code, volume, rate, speech)
            cmd = ["ffmpeg", "-hide_banner", "-loglevel", "error", "-y", "-i", speech]
            graph = "[0:a]adelay=delays=%d:all=1,apad=pad_dur=%d" % (lead * 1000, tail)
            if music:
                cmd += ["-stream_loop", "-1", "-i", self.sound_file(music)]
                graph += "[s];[1:a]volume=%.2f[m];[s][m]amix=inputs=2:duration=first:normalize=0" % (music_volume / 10.0)
            run(cmd + ["-filter_complex", graph, "-ac", "1", out + ".tmp." + fmt])
            os.replace(out + ".tmp." + fmt, out)
            os.unlink(speech)
            job["file"], job["status"] = os.path.basename(out), "SUCCESS"
            log("TTS %s done (%s, %d chars)" % (task_id, code, len(text)))
        except Exception as e:  # reported through the poll
            job["error"], job["status"] = str(e), "FAILED"
            log("TTS %s failed: %s" % (task_id, e))

    def tts_poll(self, req):
        q = req.query
        job = self.tasks.get(q.get("task_id", ""))
        reply = {"task_id": q.get("task_id", ""), "request_id": q.get("request_id", "")}
        if not self.valid("speech", q.get("token")):
            return dict(reply, error_code=40000001, message="token invalid or expired")
        if job is None or job["request_id"] != q.get("request_id"):
            return dict(reply, error_code=40000004, message="task not found")
        if job["status"] == "FAILED":
            return dict(reply, error_code=40000005, message=job["error"])
        address = req.base + "/media/tts/" + job["file"] if job["file"] else None
        return dict(reply, error_code=20000000, message="SUCCESS" if address else "PROCESSING",
                    task_status=job["status"], data={"audio_address": address})

    def cloud_tts(self, req):
        """SSML in, 24 kHz 16-bit mono RIFF out."""
        if not self.valid("cloud-tts", req.headers.get("Authorization", "")[len("Bearer "):]):
            return 401, "text/plain", b"token invalid or expired", {}
        try:
            root = ET.fromstring(req.body)
        except ET.ParseError:
            return 400, "text/plain", b"bad SSML", {}
        attrs, silence = {}, {}
        for el in root.iter():
            tag = el.tag.split("}")[-1]
            attrs.setdefault(tag, el.attrib)
            if tag == "silence":
                silence[el.get("type", "")] = el.get("value", "0")
        code = attrs.get("voice", {}).get("name", "")
        code = code if code in self.voices else "xiaomei"
        rate_text = attrs.get("prosody", {}).get("rate", "1")
        try:
            factor = float(rate_text[:-1]) / 100 if rate_text.endswith("%") else float(rate_text)
        except ValueError:
            factor = 1.0
        rate = min(range(1, 11), key=lambda i: abs(RATES[i - 1] - factor))
        volume = to_int(attrs.get("prosody", {}).get("volume", "100"), 100, 0, 200) // 10

        def seconds(value):  # "200ms", "2s", or a bare number of seconds as /voice/synthetic takes
            number = to_int(re.sub(r"m?s$", "", value), 0, 0, 60000)
            return number / 1000.0 if value.endswith("ms") else min(60, number)
        text = "".join(root.itertext()).strip()
        if not text:
            return 400, "text/plain", b"no text", {}
        with tempfile.TemporaryDirectory() as tmp:
            self.speak(text, code, volume, rate, os.path.join(tmp, "a.wav"))
            run(["ffmpeg", "-hide_banner", "-loglevel", "error", "-y", "-i", os.path.join(tmp, "a.wav"),
                 "-af", "adelay=delays=%d:all=1,apad=pad_dur=%.3f" % (seconds(silence.get("Leading-exact", "0")) * 1000,
                                                                       seconds(silence.get("Tailing-exact", "0"))),
                 "-ar", "24000", "-ac", "1", "-sample_fmt", "s16", os.path.join(tmp, "b.wav")])
            with open(os.path.join(tmp, "b.wav"), "rb") as f:
                return 200, "audio/wav", f.read(), {}

    # ---------------------------------------------------------------- OCR, office, share
    def ocr(self, req):
        if not self.valid("ocr", req.query.get("access_token")):
            return {"error_code": 110, "error_msg": "Access token invalid or no longer valid"}
        try:
            image = base64.b64decode(req.form.get("image", ""))
        except ValueError:
            image = b""
        if not image.startswith((b"\x89PNG", b"\xff\xd8", b"BM")):
            return {"error_code": 216201, "error_msg": "image format error"}
        with tempfile.TemporaryDirectory() as tmp:
            path = os.path.join(tmp, "image")
            with open(path, "wb") as f:
                f.write(image)
            result = subprocess.run(["tesseract", path, "stdout", "-l", "chi_sim+eng"],
                                    capture_output=True, text=True)
        if result.returncode != 0:
            return {"error_code": 282000, "error_msg": "recognition failed"}
        lines = [line.strip() for line in result.stdout.splitlines() if line.strip()]
        return {"log_id": secrets.randbelow(10 ** 12), "words_result_num": len(lines),
                "words_result": [{"words": line} for line in lines]}

    def office(self, req):
        status, acc = self.session(req)
        if acc is None:
            return fail("请先登录")
        if self.vip_end(acc["uid"]) <= now():
            return fail("需要开通VIP才可以使用")
        upload = req.files.get("file")
        if upload is None:
            return fail("缺少文件")
        raw = upload[1]
        try:
            text = raw.decode("utf-8")
        except UnicodeDecodeError:
            text = raw.decode("gb18030", errors="replace")
        if not text.strip():
            return fail("文件内容为空")
        kind = "docx" if req.path == "/office/doc" else "pdf"
        name = "%s.%s" % (uuid.uuid4().hex, kind)
        with open(os.path.join(self.work, "office", name), "wb") as f:
            f.write(docx(text) if kind == "docx" else pdf(text))
        return ok(req.base + "/media/office/" + name)

    def upload(self, req):
        """File-store form upload (as the Qiniu SDK sends it): fields token, key, file."""
        if req.method != "POST":
            return 404, "application/json", b'{"error":"not found"}', {}
        headers = {"X-Reqid": uuid.uuid4().hex}
        parts = req.form.get("token", "").split(":")
        if len(parts) != 3:
            return 401, "application/json", b'{"error":"bad token"}', headers
        expected = base64.urlsafe_b64encode(hmac.new(self.state["upload_secret"].encode(), parts[2].encode(),
                                                     hashlib.sha1).digest()).decode()
        try:
            deadline = json.loads(base64.urlsafe_b64decode(parts[2]))["deadline"]
        except (ValueError, KeyError):
            deadline = 0
        if not hmac.compare_digest(expected, parts[1]) or deadline < now():
            return 401, "application/json", b'{"error":"invalid or expired token"}', headers
        key, upload = req.form.get("key", ""), req.files.get("file")
        if not re.fullmatch(r"[\w.-]{1,100}", key) or upload is None:
            return 400, "application/json", b'{"error":"bad key or file"}', headers
        with open(os.path.join(self.work, "upload", key), "wb") as f:
            f.write(upload[1])
        body = json.dumps({"key": key, "hash": hashlib.sha1(upload[1]).hexdigest()}).encode()
        return 200, "application/json", body, headers

    def share(self, req):
        status, acc = self.session(req)
        if acc is None:
            return fail("请先登录")
        key = req.form.get("key", "")
        if not re.fullmatch(r"[\w.-]{1,100}", key) or not os.path.exists(os.path.join(self.work, "upload", key)):
            return fail("文件不存在")
        return ok({"url": req.base + "/share/" + key})

    # ---------------------------------------------------------------- files
    def file(self, req):
        """GET of generated media, uploads and the H5 pages; None when the path is none of them."""
        path = req.path
        m = re.fullmatch(r"/media/color/([0-9a-fA-F]{6})/(\d{1,4})x(\d{1,4})\.png", path)
        if m:
            w, h = min(2000, int(m.group(2)) or 1), min(2000, int(m.group(3)) or 1)
            return 200, "image/png", png(w, h, bytes.fromhex(m.group(1))), {}
        m = re.fullmatch(r"/media/sound/(\d+)\.wav", path)
        if m:
            item = next((i for i in self.sounds["bgm"] + self.sounds["effects"] if i["id"] == m.group(1)), None)
            return self.send_file(self.sound_file(item)) if item else None
        m = re.fullmatch(r"/media/preview/([\w-]+)\.wav", path)
        if m and m.group(1) in self.voices:
            target = os.path.join(self.work, "preview", m.group(1) + ".wav")
            with self.lock:
                if not os.path.exists(target):
                    self.speak(self.voices[m.group(1)]["sample"], m.group(1), 10, 5, target + ".tmp.wav")
                    os.replace(target + ".tmp.wav", target)
            return self.send_file(target)
        m = re.fullmatch(r"/(media/tts|media/office|share)/([\w.-]+)", path)
        if m:
            sub = {"media/tts": "tts", "media/office": "office", "share": "upload"}[m.group(1)]
            return self.send_file(os.path.join(self.work, sub, m.group(2)))
        m = re.fullmatch(r"/(privacy|user|help|course)\.html", path)
        if m:
            return self.send_file(os.path.join(self.data_dir, "pages", m.group(1) + ".html"))
        return None

    @staticmethod
    def send_file(path):
        if not os.path.isfile(path):
            return None
        types = {".wav": "audio/wav", ".mp3": "audio/mpeg", ".pdf": "application/pdf", ".html": "text/html; charset=utf-8",
                 ".docx": "application/vnd.openxmlformats-officedocument.wordprocessingml.document"}
        with open(path, "rb") as f:
            return 200, types.get(os.path.splitext(path)[1], "application/octet-stream"), f.read(), {}

    def translate(self, req):
        f = req.form
        content, src, dst = f.get("content", ""), f.get("from", ""), f.get("to", "")
        if not content.strip():
            return fail("翻译内容为空")
        if not re.fullmatch(r"[A-Za-z-]{2,8}", src) or not re.fullmatch(r"[A-Za-z-]{2,8}", dst):
            return fail("语言代码不正确")
        # Stand-in: no translation is done; the text comes back marked with the target language.
        out = content if src.lower() == dst.lower() else "[%s] %s" % (dst, content)
        return ok({"WordCount": str(len(content)), "Translated": out})


class Request:
    """The parts of an HTTP request the handlers read."""

    def __init__(self, handler, method):
        split = urlsplit(handler.path)
        self.method, self.path, self.headers = method, split.path, handler.headers
        self.query = {k: v[0] for k, v in parse_qs(split.query, keep_blank_values=True).items()}
        self.token = handler.headers.get("token", "")
        self.base = "http://" + handler.headers.get("Host", "%s:%d" % handler.server.server_address[:2])
        length = int(handler.headers.get("Content-Length") or 0)
        self.body = handler.rfile.read(length) if length else b""
        self.form, self.files = {}, {}
        ctype = handler.headers.get("Content-Type", "")
        if ctype.startswith("application/x-www-form-urlencoded"):
            pairs = parse_qs(self.body.decode("utf-8"), keep_blank_values=True)
            self.form = {k: v[0] for k, v in pairs.items()}
        elif ctype.startswith("multipart/form-data"):
            msg = BytesParser(policy=policy.HTTP).parsebytes(
                b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + self.body)
            for part in msg.iter_parts():
                name, data = part.get_param("name", header="content-disposition"), part.get_payload(decode=True)
                if part.get_filename() is not None:
                    self.files[name] = (part.get_filename(), data)
                else:
                    self.form[name] = data.decode("utf-8")


class Handler(BaseHTTPRequestHandler):
    backend = None
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def handle_any(self, method):
        try:
            req = Request(self, method)
            result = self.dispatch(req)
        except Exception as e:  # the app gets a JSON error, the log the cause
            log("ERROR %s %s: %r" % (method, self.path, e))
            result = 500, "application/json", json.dumps(fail("服务器错误: %s" % e), ensure_ascii=False).encode(), {}
        if isinstance(result, dict):
            result = 200, "application/json; charset=utf-8", json.dumps(result, ensure_ascii=False).encode(), {}
        status, ctype, body, headers = result
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in headers.items():
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(body)

    def dispatch(self, req):
        route = self.backend.routes.get(req.path)
        if route is None:
            found = self.backend.file(req) if req.method == "GET" else None
            return found or (404, "application/json", json.dumps(fail("接口不存在", 404), ensure_ascii=False).encode(), {})
        if "signstr" in req.form:
            fields = {k: v for k, v in req.form.items() if k != "signstr"}
            if sign_of(fields) != req.form["signstr"]:
                return fail("签名校验失败")
        return route(req)


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    ap = argparse.ArgumentParser(description="Local stand-in server for the dubbing app")
    ap.add_argument("--port", type=int, default=8765, help="port on 127.0.0.1 (0 = any free port)")
    ap.add_argument("--data", default=os.path.join(here, "data"), help="directory of the data files")
    ap.add_argument("--state", help="JSON file keeping accounts, tokens, orders and feedback across runs")
    ap.add_argument("--work", help="directory for made files (default: a new temporary directory)")
    ap.add_argument("--test-endpoints", action="store_true", help="serve the TEST ONLY endpoints")
    args = ap.parse_args()
    work = args.work or tempfile.mkdtemp(prefix="dubbing-server-")
    Handler.backend = Backend(args.data, args.state, work, args.test_endpoints)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    log("READY %d" % server.server_address[1])
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.exit(main())
