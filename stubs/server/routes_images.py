"""The pictures the data files point at (banners, ads, news, photos, events, publications): each image URL
found in data/*.json (backslashes read as slashes, relative ones too) answers, on any host, with a plain
solid placeholder PNG, made here; any other image path is not found.
"""
import glob
import os
import re
import struct
import zlib

from core import HERE, get

IMAGE = r"""(?:https?:/+[\w.-]+)?(/[^"'\s<>:]+?\.(?:jpe?g|png|gif))"""
COLOUR = (0x60, 0x7D, 0x8B)  # a mid-tone blue grey: white and dark text both stay readable on it


def _png(width, height, rgb):
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    rows = (b"\0" + bytes(rgb) * width) * height
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


PLACEHOLDER = _png(320, 180, COLOUR)


def image_paths():
    paths = set()
    for name in glob.glob(os.path.join(HERE, "data", "*.json")):
        with open(name, encoding="utf-8") as f:
            paths.update(p.lower() for p in re.findall(IMAGE, f.read().replace("\\\\", "/"), re.IGNORECASE))
    return paths


@get(r"/[^?]+\.(?:jpe?g|png|gif)")
def image(req):
    return PLACEHOLDER if req.path.lower() in image_paths() else (404, "Not found")
