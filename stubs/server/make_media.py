#!/usr/bin/env python3
"""Writes the content server's placeholder media into stubs/server/media (run from the project root).

Plain solid images (PNG; JPEG through the JDK's ImageIO), the zipper-row zips (item.png, botleft.png,
botright.png), short WAV tones, one-frame H.264 MP4 videos and the zipper animation zip (three minimal
Lottie files whose image layers the lock view fills with the theme's pictures).
"""
import json, math, os, struct, subprocess, sys, tempfile, wave, zipfile, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "media")


def png_bytes(w, h, color):
    rgba = bytes.fromhex(color) + b"\xff"
    raw = b"".join(b"\0" + rgba * w for _ in range(h))
    def chunk(t, d): return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def put(path, data):
    path = os.path.join(OUT, path)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def jpegs(items):
    """items: (path, w, h, color); written by ImageIO, which this machine's JDK has."""
    src = ("import java.awt.image.BufferedImage;import java.io.File;import javax.imageio.ImageIO;"
           "public class J{public static void main(String[] a)throws Exception{for(int i=0;i<a.length;i+=4){"
           "BufferedImage b=new BufferedImage(Integer.parseInt(a[i+1]),Integer.parseInt(a[i+2]),BufferedImage.TYPE_INT_RGB);"
           "java.awt.Graphics g=b.getGraphics();g.setColor(new java.awt.Color(Integer.parseInt(a[i+3],16)));"
           "g.fillRect(0,0,b.getWidth(),b.getHeight());File f=new File(a[i]);f.getParentFile().mkdirs();ImageIO.write(b,\"jpg\",f);}}}")
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "J.java"), "w") as f:
            f.write(src)
        args = []
        for path, w, h, color in items:
            args += [os.path.join(OUT, path), str(w), str(h), color]
        subprocess.run(["java", os.path.join(d, "J.java")] + args, check=True)


def wav(seconds, hz):
    with tempfile.NamedTemporaryFile(suffix=".wav") as t:
        with wave.open(t.name, "wb") as w:
            w.setnchannels(1); w.setsampwidth(1); w.setframerate(8000)
            w.writeframes(bytes(int(128 + 60 * math.sin(2 * math.pi * hz * i / 8000)) for i in range(int(8000 * seconds))))
        return open(t.name, "rb").read()


class Bits:
    def __init__(self): self.bits = []
    def u(self, n, v): self.bits += [(v >> (n - 1 - i)) & 1 for i in range(n)]
    def ue(self, v):
        v += 1; n = v.bit_length()
        self.u(n - 1, 0); self.u(n, v)
    def se(self, v): self.ue(2 * v - 1 if v > 0 else -2 * v)
    def align(self, bit=0):
        while len(self.bits) % 8: self.bits.append(bit)
    def trailing(self): self.bits.append(1); self.align()
    def bytes(self):
        return bytes(int("".join(map(str, self.bits[i:i + 8])), 2) for i in range(0, len(self.bits), 8))


def nal(header, rbsp):
    out, zeros = bytearray([header]), 0
    for b in rbsp:
        if zeros >= 2 and b <= 3:
            out.append(3); zeros = 0
        out.append(b)
        zeros = zeros + 1 if b == 0 else 0
    return bytes(out)


def box(kind, *parts): 
    data = b"".join(parts)
    return struct.pack(">I", 8 + len(data)) + kind + data


def full(kind, version, flags, *parts): return box(kind, struct.pack(">I", (version << 24) | flags), *parts)


def mp4(y, u, v):
    """One 16x16 frame (a single I_PCM macroblock, H.264 baseline), shown for one second."""
    s = Bits()
    s.u(8, 66); s.u(8, 0xC0); s.u(8, 10)
    s.ue(0); s.ue(0); s.ue(2); s.ue(1); s.u(1, 0); s.ue(0); s.ue(0); s.u(1, 1); s.u(1, 1); s.u(1, 0); s.u(1, 0)
    s.trailing(); sps = nal(0x67, s.bytes())
    p = Bits()
    p.ue(0); p.ue(0); p.u(1, 0); p.u(1, 0); p.ue(0); p.ue(0); p.ue(0); p.u(1, 0); p.u(2, 0)
    p.se(0); p.se(0); p.se(0); p.u(1, 0); p.u(1, 0); p.u(1, 0)
    p.trailing(); pps = nal(0x68, p.bytes())
    sl = Bits()
    sl.ue(0); sl.ue(7); sl.ue(0); sl.u(4, 0); sl.ue(0); sl.u(1, 0); sl.u(1, 0); sl.se(0)
    sl.ue(25); sl.align()
    for value, count in ((y, 256), (u, 64), (v, 64)):
        for _ in range(count): sl.u(8, value)
    sl.trailing(); idr = nal(0x65, sl.bytes())
    sample = struct.pack(">I", len(idr)) + idr
    matrix = struct.pack(">9I", 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    avcc = box(b"avcC", bytes([1, 66, 0xC0, 10, 0xFF, 0xE1]), struct.pack(">H", len(sps)), sps,
               b"\x01", struct.pack(">H", len(pps)), pps)
    avc1 = box(b"avc1", b"\0" * 6, struct.pack(">H", 1), b"\0" * 16, struct.pack(">HH", 16, 16),
               struct.pack(">II", 0x480000, 0x480000), b"\0" * 4, struct.pack(">H", 1), b"\0" * 32,
               struct.pack(">Hh", 0x18, -1), avcc)
    ftyp = box(b"ftyp", b"isom", struct.pack(">I", 512), b"isomiso2avc1mp41")

    def moov(offset):
        stbl = box(b"stbl", full(b"stsd", 0, 0, struct.pack(">I", 1), avc1),
                   full(b"stts", 0, 0, struct.pack(">III", 1, 1, 1000)),
                   full(b"stss", 0, 0, struct.pack(">II", 1, 1)),
                   full(b"stsc", 0, 0, struct.pack(">IIII", 1, 1, 1, 1)),
                   full(b"stsz", 0, 0, struct.pack(">III", 0, 1, len(sample))),
                   full(b"stco", 0, 0, struct.pack(">II", 1, offset)))
        minf = box(b"minf", full(b"vmhd", 0, 1, b"\0" * 8),
                   box(b"dinf", full(b"dref", 0, 0, struct.pack(">I", 1), full(b"url ", 0, 1))), stbl)
        mdia = box(b"mdia", full(b"mdhd", 0, 0, struct.pack(">IIIIHH", 0, 0, 1000, 1000, 0x55C4, 0)),
                   full(b"hdlr", 0, 0, b"\0" * 4, b"vide", b"\0" * 12, b"VideoHandler\0"), minf)
        tkhd = full(b"tkhd", 0, 3, struct.pack(">IIIII", 0, 0, 1, 0, 1000), b"\0" * 8,
                    struct.pack(">hhhH", 0, 0, 0, 0), matrix, struct.pack(">II", 16 << 16, 16 << 16))
        mvhd = full(b"mvhd", 0, 0, struct.pack(">IIII", 0, 0, 1000, 1000), struct.pack(">IH", 0x10000, 0x100),
                    b"\0" * 10, matrix, b"\0" * 24, struct.pack(">I", 2))
        return box(b"moov", mvhd, box(b"trak", tkhd, mdia))

    offset = len(ftyp) + len(moov(0)) + 8
    return ftyp + moov(offset) + box(b"mdat", sample)


def lottie(name, images):
    """A still 1-second animation in a 360x640 frame: one image layer per asset, (file, x, y, w, h) its piece."""
    w, h = 360, 640
    assets = [{"id": "image_%d" % i, "w": aw, "h": ah, "u": "images/", "p": p, "e": 0}
              for i, (p, x, y, aw, ah) in enumerate(images)]
    layers = [{"ddd": 0, "ind": i + 1, "ty": 2, "nm": p, "refId": "image_%d" % i, "sr": 1,
               "ks": {"o": {"a": 0, "k": 100}, "r": {"a": 0, "k": 0}, "p": {"a": 0, "k": [x + aw / 2, y + ah / 2, 0]},
                      "a": {"a": 0, "k": [aw / 2, ah / 2, 0]}, "s": {"a": 0, "k": [100, 100, 100]}},
               "ao": 0, "ip": 0, "op": 30, "st": 0, "bm": 0} for i, (p, x, y, aw, ah) in enumerate(images)]
    return json.dumps({"v": "5.7.4", "fr": 30, "ip": 0, "op": 30, "w": w, "h": h, "nm": name, "ddd": 0,
                       "assets": assets, "layers": layers}).encode()


def zipped(files):
    with tempfile.NamedTemporaryFile(suffix=".zip") as t:
        with zipfile.ZipFile(t.name, "w", zipfile.ZIP_DEFLATED) as z:
            for name, data in files:
                z.writestr(zipfile.ZipInfo(name, (2024, 1, 1, 0, 0, 0)), data)
        return open(t.name, "rb").read()


COLORS = ["E91E63", "9C27B0", "3F51B5", "03A9F4", "009688", "8BC34A", "FFC107", "FF5722",
          "795548", "607D8B", "F44336", "673AB7"]

if __name__ == "__main__":
    for i in range(1, 13):
        put("themes/t%d.png" % i, png_bytes(36, 64, COLORS[i - 1]))
    for i in range(1, 7):
        put("backgrounds/b%d.png" % i, png_bytes(36, 64, COLORS[i + 1]))
    for i in range(1, 5):
        put("behind/h%d.png" % i, png_bytes(36, 64, COLORS[i + 5]))
        put("locks/l%d.png" % i, png_bytes(16, 24, COLORS[i + 2]))
        put("rows/r%d" % i, png_bytes(16, 64, COLORS[i]))
        put("rows/r%d.zip" % i, zipped([("item.png", png_bytes(8, 8, COLORS[i])),
                                        ("botleft.png", png_bytes(8, 8, COLORS[i + 1])),
                                        ("botright.png", png_bytes(8, 8, COLORS[i + 2]))]))
    for i in range(1, 4):
        put("sounds/s%d.wav" % i, wav(0.25, 220 * (i + 1)))
    for i in range(1, 9):
        color = png_bytes(36, 64, COLORS[i + 3])
        put("wallpapers/p%d.png" % i, color)
        put("thumb/wallpapers/p%d.png" % i, color)
    for i in range(1, 4):
        video = mp4(40 + 60 * i, 90 + 20 * i, 160 - 20 * i)
        put("videos/v%d.mp4" % i, video)
        put("downsize/videos/v%d.mp4" % i, video)
    jpegs([("thumb/videos/v%d.mp4.jpg" % i, 36, 64, COLORS[i + 8]) for i in range(1, 4)])
    put("animation/zipper_animation.zip", zipped([
        ("background.json", lottie("background", [("background.png", 0, 0, 360, 640)])),
        ("row.json", lottie("row", [("item.png", 160, 0, 40, 600), ("botleft.png", 160, 600, 20, 40),
                                    ("botright.png", 180, 600, 20, 40)])),
        ("lock.json", lottie("lock", [("lock.png", 156, 40, 48, 72)]))]))
