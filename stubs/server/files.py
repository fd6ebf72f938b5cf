# Part of the stand-in server for the app's servers: makes and serves book files, audio, struct media, thumbnails and banners.
# PDF packs and EPUB chapters go through protect(), keyed on the book's opt_key and the file's name.
import hashlib
import io
import json
import math
import os
import re
import struct
import zipfile
import zlib

import catalog

PACK_RE = re.compile(r"^(\d{10})_(\d+)\.meb$")
EPUB_CHAPTER_RE = re.compile(r"^(\d{10})_(\d+)\.mpub$")
AUDIO_DOTTED_RE = re.compile(r"^(\d{10})_(\d+)\.mp3meb\.(\d+)$")
AUDIO_PLAIN_RE = re.compile(r"^(\d{10})_(\d+)_(\d+)\.mp3meb$")


def protect(key, name, data):
    """XOR with an MD5 key stream: block n is MD5("<opt_key>:<name>:<n>"). The app's PdfSource and
    the epub-jni stand-in undo it with the opt-key they are given."""
    out = bytearray(data)
    for n in range(0, len(out), 16):
        stream = hashlib.md5(("%s:%s:%d" % (key, name, n // 16)).encode()).digest()
        for j in range(min(16, len(out) - n)):
            out[n + j] ^= stream[j]
    return bytes(out)


def opt_key(b, alter=False):
    return b["alter"]["opt_key"] if alter and b.get("alter") else b["opt_key"]


def pad10(n):
    return "%010d" % int(n)


# ---------------------------------------------------------------- URLs handed out by the API
def book_path(ctx, b, sample=False, alter=False, spare=False):
    # The readers take the pack prefix from the segment before the last one: <book id>/<edition>/.
    kind = "sample" if sample else ("alter" if alter else "book")
    return ctx.url("/files/%s%s/%d/%d/" % ("spare/" if spare else "", kind, b["book_id"], b.get("edition", 1)))


def struct_path(ctx, b):
    return ctx.url("/files/struct/%d/" % b["book_id"])


def banner_url(ctx, banner_id):
    return ctx.url("/files/banner/%s.png" % banner_id)


def theme_url(ctx, theme_id, name):
    return ctx.url("/files/theme/%s/%s.png" % (theme_id, name))


def profile_url(ctx, user):
    return ctx.url("/files/profile/%d.png?v=%d" % (user["user_id"], user.get("profile_edition", 1)))


def subgroup_url(ctx, gid):
    return ctx.url("/files/banner/subgroup_%s.png" % gid)


# ---------------------------------------------------------------- content makers
def ascii_title(b):
    return b.get("latin_title") or ("Book %d" % b["book_id"])


def page_count(b, sample=False, alter=False):
    if not alter and b["file_type"] == "mpub":
        return 1  # one pack, <id>_0.mpub: the whole EPUB
    if not alter and b["file_type"] == "mp3meb":
        return len(b.get("audio_chapters", [])) if not sample else min(1, len(b.get("audio_chapters", [])))
    if alter and b.get("alter"):
        n = b["alter"].get("page_count", 4)
    else:
        n = b.get("page_count", 4)
    return min(n, b.get("sample_pages", 2)) if sample else n


def make_pdf(title, pages, first_page=1, total=None):
    """A small real PDF: one text page per entry of `pages` (page numbers)."""
    total = total or (first_page + len(pages) - 1)
    objs = []
    n = len(pages)
    font_id = 3 + 2 * n
    kids = " ".join("%d 0 R" % (3 + 2 * i) for i in range(n))
    objs.append("<< /Type /Catalog /Pages 2 0 R >>")
    objs.append("<< /Type /Pages /Kids [%s] /Count %d >>" % (kids, n))
    for i, p in enumerate(pages):
        text = ("BT /F1 22 Tf 60 700 Td (%s) Tj 0 -40 Td /F1 14 Tf (Page %d of %d) Tj ET\n"
                "0.2 0.4 0.7 RG 4 w 40 40 515 760 re S" % (pdf_escape(title), p, total))
        objs.append("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 %d 0 R >> >> "
                    "/Contents %d 0 R >>" % (font_id, 4 + 2 * i))
        objs.append("<< /Length %d >>\nstream\n%s\nendstream" % (len(text), text))
    objs.append("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
    out = io.BytesIO()
    out.write(b"%PDF-1.4\n%\xe2\xe3\xcf\xd3\n")
    offsets = []
    for i, o in enumerate(objs):
        offsets.append(out.tell())
        out.write(("%d 0 obj\n%s\nendobj\n" % (i + 1, o)).encode("latin-1"))
    xref = out.tell()
    out.write(("xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)).encode())
    for off in offsets:
        out.write(("%010d 00000 n \n" % off).encode())
    out.write(("trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)).encode())
    return out.getvalue()


def pdf_escape(s):
    s = s.encode("ascii", "replace").decode("ascii")
    return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")


def epub_chapters(b, sample=False):
    n = b.get("epub_chapter_count", 3)
    if sample:
        n = min(n, 1)
    chapters = []
    for i in range(n):
        title = "Chapter %d" % (i + 1)
        body = "".join("<p>%s</p>" % html_escape(p) for p in b.get("chapter_text", [
            "%s - %s." % (b["book_name"], title),
            "เนื้อหาตัวอย่างของบทที่ %d สำหรับทดสอบการอ่าน" % (i + 1),
            "This is a short chapter written for testing the reader."]))
        chapters.append(("chapter%d.xhtml" % (i + 1), title,
                         '<?xml version="1.0" encoding="utf-8"?>\n<!DOCTYPE html>\n'
                         '<html xmlns="http://www.w3.org/1999/xhtml"><head><title>%s</title>'
                         '<link rel="stylesheet" type="text/css" href="style.css"/></head>'
                         '<body><h1>%s</h1>%s</body></html>\n' % (title, title, body)))
    return chapters


def html_escape(s):
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")


def epub_files(b, sample=False):
    """The EPUB's files; chapter files are protected with the book's opt-key and their base name."""
    chapters = epub_chapters(b, sample)
    uid = "urn:standin:book:%d" % b["book_id"]
    manifest = "".join('<item id="c%d" href="%s" media-type="application/xhtml+xml"/>' % (i, c[0]) for i, c in enumerate(chapters))
    spine = "".join('<itemref idref="c%d"/>' % i for i in range(len(chapters)))
    navpoints = "".join('<navPoint id="n%d" playOrder="%d"><navLabel><text>%s</text></navLabel><content src="%s"/></navPoint>'
                        % (i, i + 1, c[1], c[0]) for i, c in enumerate(chapters))
    files = {
        "mimetype": "application/epub+zip",
        "META-INF/container.xml": '<?xml version="1.0"?>\n<container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container">'
                                  '<rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/>'
                                  '</rootfiles></container>\n',
        "OEBPS/content.opf": '<?xml version="1.0" encoding="utf-8"?>\n<package xmlns="http://www.idpf.org/2007/opf" version="2.0" unique-identifier="bookid">'
                             '<metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:title>%s</dc:title><dc:creator>%s</dc:creator>'
                             '<dc:language>th</dc:language><dc:identifier id="bookid">%s</dc:identifier></metadata>'
                             '<manifest><item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/>'
                             '<item id="css" href="style.css" media-type="text/css"/>%s</manifest>'
                             '<spine toc="ncx">%s</spine></package>\n' % (html_escape(b["book_name"]), html_escape(b["author"]), uid, manifest, spine),
        "OEBPS/toc.ncx": '<?xml version="1.0" encoding="utf-8"?>\n<ncx xmlns="http://www.daisy.org/z3986/2005/ncx/" version="2005-1">'
                         '<head><meta name="dtb:uid" content="%s"/></head><docTitle><text>%s</text></docTitle>'
                         '<navMap>%s</navMap></ncx>\n' % (uid, html_escape(b["book_name"]), navpoints),
        "OEBPS/style.css": "body { font-family: serif; line-height: 1.6; } h1 { font-size: 1.4em; }\n",
    }
    for name, _, text in chapters:
        files["OEBPS/" + name] = protect(b["opt_key"], name.rsplit(".", 1)[0], text.encode("utf-8"))
    return files


def epub_zip(b, sample=False):
    out = io.BytesIO()
    with zipfile.ZipFile(out, "w") as z:
        files = epub_files(b, sample)
        z.writestr(zipfile.ZipInfo("mimetype"), files.pop("mimetype"), compress_type=zipfile.ZIP_STORED)
        for k, v in files.items():
            z.writestr(k, v, compress_type=zipfile.ZIP_DEFLATED)
    return out.getvalue()


def make_wav(seconds=3, freq=440, rate=8000):
    n = int(seconds * rate)
    samples = bytes(int(128 + 60 * math.sin(2 * math.pi * freq * i / rate) * min(1, i / 400, (n - i) / 400)) for i in range(n))
    hdr = b"RIFF" + struct.pack("<I", 36 + n) + b"WAVE" + b"fmt " + struct.pack("<IHHIIHH", 16, 1, 1, rate, rate, 1, 8)
    return hdr + b"data" + struct.pack("<I", n) + samples


def make_png(w, h, rgb, band=None, stripe=None):
    r, g_, b_ = rgb
    band = band or (max(0, r - 60), max(0, g_ - 60), max(0, b_ - 60))
    rows = []
    for y in range(h):
        if h * 0.62 < y < h * 0.80:
            px = bytes(band) * w
        elif stripe and y % 16 < 2:
            px = bytes(stripe) * w
        else:
            px = bytes((r, g_, b_)) * w
        rows.append(b"\x00" + px)
    raw = zlib.compress(b"".join(rows), 9)

    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0)) + chunk(b"IDAT", raw) + chunk(b"IEND", b"")


def hex_rgb(s):
    s = (s or "#5b7db1").lstrip("#")
    return tuple(int(s[i:i + 2], 16) for i in (0, 2, 4))


THUMB_SIZES = {"tiny": (45, 60), "small": (90, 120), "large": (180, 240), "original": (300, 400)}


def struct_json(ctx, b):
    """The interactive-page description of a book with has_struct: its "struct" in books.json (format chosen here;
    MediaPageHelper is not in the tree), at the book's path."""
    st = b["struct"]
    return {"book_id": b["book_id"], "path": struct_path(ctx, b), "base_dir": "media/", "version": st.get("version", 1),
            "page_list": st["page_list"], "media_file_list": st["media_file_list"]}


# ---------------------------------------------------------------- serving
def _cache_dir(state):
    d = os.path.join(state.dir, "files")
    os.makedirs(d, exist_ok=True)
    return d


def serve(state, base, path, query):
    """(status, content type, bytes) for a file path, or None when the path is not a file."""
    m = re.match(r"^/store/server1/(\d+)/Thumbnail/([a-z0-9_]+)\.gif$", path)
    if m:
        b = catalog.book(state, m.group(1))
        if not b:
            return 404, "text/plain", b"no such book"
        w, h = THUMB_SIZES.get(m.group(2), THUMB_SIZES["original"])
        return 200, "image/png", make_png(w, h, hex_rgb(b.get("colour")))
    m = re.match(r"^/files/(spare/)?(book|sample|alter)/(\d+)/(?:\d+/)?(.+)$", path)
    if m:
        return _book_file(state, base, m.group(2), int(m.group(3)), m.group(4))
    m = re.match(r"^/files/struct/(\d+)/(?:media/)?(.+)$", path)
    if m:
        return _media(m.group(2))
    m = re.match(r"^/files/banner/([\w-]+)\.png$", path)
    if m:
        seed = sum(map(ord, m.group(1)))
        return 200, "image/png", make_png(320, 120, ((seed * 37) % 200 + 30, (seed * 91) % 200 + 30, (seed * 53) % 200 + 30))
    m = re.match(r"^/files/theme/(\w+)/(\w+)\.png$", path)
    if m:
        t = catalog.find(state["catalog"]["themes"], "theme_id", m.group(1))
        # The app stretches the bar image over the title and the tab strip: the band lies behind the tab
        # labels, which the app colours for the theme's base, so the band takes the theme's background colour.
        band = hex_rgb(t["colors"]["background"]) if t and m.group(2) == "bar" else None
        return 200, "image/png", make_png(64, 64, hex_rgb(t["colour"] if t else None), band)
    m = re.match(r"^/files/profile/(\d+)\.png$", path)
    if m:
        p = os.path.join(_cache_dir(state), "profile_%s.img" % m.group(1))
        if os.path.exists(p):
            with open(p, "rb") as f:
                return 200, "image/jpeg", f.read()
        return 200, "image/png", make_png(64, 64, (120, 160, 200))
    return None


def save_profile_picture(state, user, data):
    with open(os.path.join(_cache_dir(state), "profile_%d.img" % user["user_id"]), "wb") as f:
        f.write(data)


def _media(name):
    if name.endswith(".wav"):
        return 200, "audio/wav", make_wav(2, 660)
    if name.endswith(".png") or name.endswith(".jpg"):
        seed = sum(map(ord, name))
        return 200, "image/png", make_png(200, 150, ((seed * 13) % 200 + 30, (seed * 7) % 200 + 30, 120))
    return 404, "text/plain", b"no such media"


def _book_file(state, base, kind, book_id, name):
    b = catalog.book(state, book_id)
    if not b:
        return 404, "text/plain", b"no such book"
    sample = kind == "sample"
    ftype = b["alter"]["file_type"] if kind == "alter" and b.get("alter") else b["file_type"]
    pid = pad10(book_id - b.get("book_id_offset", 0))
    if name.startswith("media/"):
        return _media(name[6:])
    if ftype == "meb":
        total = page_count(b, sample, kind == "alter")
        size = b.get("pack_size", 2)
        m = PACK_RE.match(name)
        if m and m.group(1) == pid:
            n = int(m.group(2))
            pages = list(range(n * size + 1, min(total, (n + 1) * size) + 1))
            if not pages:
                return 404, "text/plain", b"no such pack"
            return 200, "application/octet-stream", protect(opt_key(b, kind == "alter"), name[:-4], make_pdf(ascii_title(b), pages, pages[0], total))
        if name in ("%s.pdf" % pid, "book.pdf"):
            return 200, "application/pdf", protect(opt_key(b, kind == "alter"), name[:-4], make_pdf(ascii_title(b), list(range(1, total + 1))))
        return 404, "text/plain", b"no such file"
    if ftype == "mpub":
        files = epub_files(b, sample)
        if name in files:
            ctype = "application/xhtml+xml" if name.endswith(".xhtml") else "application/xml"
            v = files[name]
            return 200, ctype, v if isinstance(v, bytes) else v.encode("utf-8")
        m = EPUB_CHAPTER_RE.match(name)
        if m and m.group(1) == pid and m.group(2) == "0":
            return 200, "application/epub+zip", epub_zip(b, sample)
        if name in ("%s.epub" % pid, "book.epub"):
            return 200, "application/epub+zip", epub_zip(b, sample)
        if name == "filelist.txt":
            return 200, "text/plain; charset=utf-8", "\n".join(k for k in files if k != "mimetype").encode()
        return 404, "text/plain", b"no such file"
    if ftype == "mp3meb":
        m = AUDIO_DOTTED_RE.match(name) or AUDIO_PLAIN_RE.match(name)
        if m and m.group(1) == pid:
            ch = next((c for c in b.get("audio_chapters", []) if c["chapter_id"] == int(m.group(2))), None)
            if ch and 1 <= int(m.group(3)) <= ch.get("file_count", 1):
                secs = min(ch.get("duration", 3), 4 if not sample else 2)
                return 200, "audio/wav", make_wav(secs, 300 + 40 * ch["chapter_id"] % 400)
        return 404, "text/plain", b"no such chapter"
    return 404, "text/plain", b"no such file"


def file_sizes(b, sample=False):
    """Rough byte counts reported to the app (book_file_size etc.)."""
    if b["file_type"] == "meb":
        return 1200 * page_count(b, sample) + 600, max(1, math.ceil(page_count(b, sample) / b.get("pack_size", 2)))
    if b["file_type"] == "mpub":
        return len(epub_zip(b, sample)), 1
    n = sum(c.get("file_count", 1) for c in b.get("audio_chapters", []))
    return 32000 * n, n


def dumps(x):
    return json.dumps(x, ensure_ascii=False)
