#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml and README.md).

Puts the classes of every unpacked AAR (target/aar) on the class path, compiles the app's resources with those of the
AARs through Debian's aapt into target/aapt/resources.ap_, writes the library R classes to
target/generated-sources/aapt and the Robolectric test config onto the test class path. The app's own R is the
committed R.java: its ids are pinned through a values/public.xml written here from it.
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, "target")
AAR_DIR = os.path.join(TARGET, "aar")
OUT = os.path.join(TARGET, "aapt")
GEN = os.path.join(TARGET, "generated-sources", "aapt")
APP_PKG = "zipper.lockscreens.customize.wallpaper"
APP_RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
R_JAVA = os.path.join(ROOT, "src", "main", "java", *APP_PKG.split("."), "R.java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TEST_ONLY = (os.sep + os.path.join("androidx", "test") + os.sep, os.sep + os.path.join("androidx", "work", "work-testing") + os.sep)


def aars():
    """Unpacks each AAR that Maven copied to target/aar into a folder of the same name."""
    for dirpath, _, files in os.walk(AAR_DIR):
        for f in files:
            if f.endswith(".aar"):
                folder = os.path.join(dirpath, f[:-4])
                if not os.path.isdir(folder):
                    with zipfile.ZipFile(os.path.join(dirpath, f)) as z:
                        z.extractall(folder)
                yield folder


def unpack_classes(aar):
    dest = os.path.join(TARGET, "test-classes" if any(t in aar for t in TEST_ONLY) else "classes")
    jars = [os.path.join(aar, "classes.jar")]
    libs = os.path.join(aar, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(dest)


def fix_library_res(src, dest):
    """The text fixes aapt v1 needs on today's AAR resources (ANDROID_BUILD.md)."""
    shutil.copytree(src, dest)
    for dirpath, _, files in os.walk(dest):
        kind = os.path.basename(dirpath).split("-")[0]
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(dirpath, f)
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            new = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
            new = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>',
                         lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), new)
            new = re.sub(r'<id\s+name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', new)
            if kind == "layout":
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                with open(path, "w", encoding="utf-8") as fh:
                    fh.write(new)


def defined_resources(res_dirs):
    """(type, name with dots as underscores) -> name as written, for every resource in the given res folders."""
    found = {}
    value_tags = {"string", "color", "dimen", "bool", "integer", "style", "attr", "plurals", "fraction", "id"}
    arrays = {"array", "string-array", "integer-array"}
    for res in res_dirs:
        for sub in os.listdir(res):
            folder = os.path.join(res, sub)
            if not os.path.isdir(folder):
                continue
            kind = sub.split("-")[0]
            for f in os.listdir(folder):
                path = os.path.join(folder, f)
                if kind != "values":
                    name = f.split(".")[0]
                    found[(kind, name)] = name
                if not f.endswith(".xml"):
                    continue
                with open(path, encoding="utf-8", errors="replace") as fh:
                    text = fh.read()
                for name in re.findall(r'"@\+id/([A-Za-z0-9_.]+)"', text):
                    found[("id", name.replace(".", "_"))] = name
                if kind != "values":
                    continue
                for tag, attrs in re.findall(r"<([a-z-]+)\b([^>]*)>", text):
                    m = re.search(r'\bname="([^"]+)"', attrs)
                    if not m or m.group(1).startswith("android:"):
                        continue
                    name = m.group(1)
                    if tag == "item":
                        t = re.search(r'\btype="([^"]+)"', attrs)
                        if not t:
                            continue
                        kind_of = t.group(1)
                    elif tag in arrays:
                        kind_of = "array"
                    elif tag in value_tags:
                        kind_of = tag
                    else:
                        continue
                    found[(kind_of, name.replace(".", "_"))] = name
    return found


def write_public_xml(values_dir, found):
    """Pins each resource of the committed R.java that exists to its id.

    aapt v1 insists that attr is type 1, while the committed R.java has another type there: the two type ids are
    swapped here and swapped back in the compiled package by swap_types(). Returns the attr type id."""
    ids = []
    kind = None
    with open(R_JAVA, encoding="utf-8") as fh:
        for line in fh:
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                kind = m.group(1)
                continue
            m = re.match(r"\s*public static (?:final )?int (\w+) = (\d+);", line)
            if m and kind != "styleable":
                ids.append((kind, m.group(1), int(m.group(2))))
    attr_type = next((i >> 16 & 0xFF for k, _, i in ids if k == "attr"), 1)
    entries = ['  <public type="%s" name="%s" id="0x%08x"/>' % (k, found[(k, n)], swap_id(i, attr_type))
               for k, n, i in ids if (k, n) in found]
    # An id that only a layout defines with @+id counts as undefined when aapt reads public.xml.
    entries += ['  <item type="id" name="%s"/>' % found[(k, n)] for k, n, _ in ids if k == "id" and (k, n) in found]
    os.makedirs(values_dir, exist_ok=True)
    with open(os.path.join(values_dir, "public.xml"), "w", encoding="utf-8") as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % "\n".join(entries))
    return attr_type


def swap_id(res_id, attr_type):
    if res_id >> 24 != 0x7F:
        return res_id
    t = res_id >> 16 & 0xFF
    t = attr_type if t == 1 else 1 if t == attr_type else t
    return (res_id & 0xFF00FFFF) | t << 16


REFERENCES = {0x01, 0x02, 0x07, 0x08}  # Res_value types whose data is a resource id


def swap_value(buf, at, attr_type):
    """Res_value at `at`: size(2) res0(1) dataType(1) data(4)."""
    if buf[at + 3] in REFERENCES:
        struct.pack_into("<I", buf, at + 4, swap_id(struct.unpack_from("<I", buf, at + 4)[0], attr_type))


def swap_ref(buf, at, attr_type):
    struct.pack_into("<I", buf, at, swap_id(struct.unpack_from("<I", buf, at)[0], attr_type))


def swap_table(buf, attr_type):
    """resources.arsc: the type ids of the app package, its type names and every reference in its entries."""
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        kind, header, size = struct.unpack_from("<HHI", buf, pos)
        if kind == 0x0200:
            type_strings = pos + struct.unpack_from("<I", buf, pos + 268)[0]
            offsets = type_strings + struct.unpack_from("<H", buf, type_strings + 2)[0]
            a, b = offsets, offsets + 4 * (attr_type - 1)
            buf[a:a + 4], buf[b:b + 4] = buf[b:b + 4], buf[a:a + 4]
            sub = pos + header
            while sub < pos + size:
                skind, sheader, ssize = struct.unpack_from("<HHI", buf, sub)
                if skind in (0x0201, 0x0202):
                    buf[sub + 8] = swap_id(0x7F000000 | buf[sub + 8] << 16, attr_type) >> 16 & 0xFF
                if skind == 0x0201:
                    count, start = struct.unpack_from("<II", buf, sub + 12)
                    for i in range(count):
                        off = struct.unpack_from("<I", buf, sub + sheader + 4 * i)[0]
                        if off == 0xFFFFFFFF:
                            continue
                        entry = sub + start + off
                        esize, flags = struct.unpack_from("<HH", buf, entry)
                        if flags & 0x0001:
                            swap_ref(buf, entry + 8, attr_type)
                            for j in range(struct.unpack_from("<I", buf, entry + 12)[0]):
                                swap_ref(buf, entry + esize + 12 * j, attr_type)
                                swap_value(buf, entry + esize + 12 * j + 4, attr_type)
                        else:
                            swap_value(buf, entry + esize, attr_type)
                sub += ssize
        pos += size


def swap_xml(buf, attr_type):
    """A compiled XML file: its resource map and the references in its attributes."""
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        kind, header, size = struct.unpack_from("<HHI", buf, pos)
        if kind == 0x0180:
            for at in range(pos + header, pos + size, 4):
                swap_ref(buf, at, attr_type)
        elif kind == 0x0102:
            ext = pos + header
            start, width, count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(count):
                swap_value(buf, ext + start + width * i + 12, attr_type)
        elif kind == 0x0104:
            swap_value(buf, pos + header + 4, attr_type)
        pos += size


def swap_types(apk, attr_type):
    """Gives the type ids of the committed R.java back to the package aapt built (see write_public_xml)."""
    if attr_type == 1:
        return
    with zipfile.ZipFile(apk) as z:
        items = [(info, bytearray(z.read(info))) for info in z.infolist()]
    with zipfile.ZipFile(apk + ".tmp", "w") as out:
        for info, data in items:
            if info.filename == "resources.arsc":
                swap_table(data, attr_type)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                swap_xml(data, attr_type)
            out.writestr(info, bytes(data))
    os.replace(apk + ".tmp", apk)


def main():
    shutil.rmtree(OUT, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(OUT)
    lib_res, packages = [], []
    for aar in sorted(aars()):
        unpack_classes(aar)
        if any(t in aar for t in TEST_ONLY):
            continue
        with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as fh:
            packages.append(re.search(r'package="([^"]+)"', fh.read()).group(1))
        res = os.path.join(aar, "res")
        if os.path.isdir(res) and os.listdir(res):
            dest = os.path.join(OUT, "lib-res", os.path.relpath(aar, AAR_DIR).replace(os.sep, "_"))
            fix_library_res(res, dest)
            lib_res.append(dest)
    app_res = os.path.join(OUT, "app-res")
    if os.path.isdir(APP_RES):
        shutil.copytree(APP_RES, app_res)
    else:
        os.makedirs(app_res)
    attr_type = write_public_xml(os.path.join(app_res, "values"), defined_resources([app_res] + lib_res))
    java_out = os.path.join(OUT, "r")
    os.makedirs(java_out)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-S", app_res]
    for res in lib_res:
        cmd += ["-S", res]
    cmd += ["-I", FRAMEWORK, "-J", java_out, "-F", os.path.join(OUT, "resources.ap_")]
    extra = sorted(set(packages) - {APP_PKG})
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    undefined = re.findall(r"Public symbol (\w+)/(\S+) declared here is not defined", result.stderr)
    if undefined:
        # Found in a library file that another library's file of the same name replaces: left unpinned.
        public = os.path.join(app_res, "values", "public.xml")
        with open(public, encoding="utf-8") as fh:
            lines = [l for l in fh if not any('type="%s" name="%s"' % u in l for u in undefined)]
        with open(public, "w", encoding="utf-8") as fh:
            fh.writelines(lines)
        result = subprocess.run(cmd, capture_output=True, text=True)
    sys.stderr.write(result.stderr)
    if result.returncode:
        sys.exit(result.returncode)
    swap_types(os.path.join(OUT, "resources.ap_"), attr_type)
    hex_id = re.compile(r"0x7f([0-9a-f]{2})([0-9a-f]{4})")
    for dirpath, _, files in os.walk(java_out):
        rel = os.path.relpath(dirpath, java_out)
        if rel.replace(os.sep, ".") == APP_PKG:
            continue
        for f in files:
            os.makedirs(os.path.join(GEN, rel), exist_ok=True)
            with open(os.path.join(dirpath, f), encoding="utf-8") as fh:
                text = hex_id.sub(lambda m: "0x%08x" % swap_id(int(m.group(0), 16), attr_type), fh.read())
            with open(os.path.join(GEN, rel, f), "w", encoding="utf-8") as fh:
                fh.write(text)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as fh:
        fh.write("android_merged_manifest=%s\n" % MANIFEST)
        fh.write("android_resource_apk=%s\n" % os.path.join(OUT, "resources.ap_"))
        fh.write("android_custom_package=%s\n" % APP_PKG)
        if os.path.isdir(ASSETS):
            fh.write("android_merged_assets=%s\n" % ASSETS)


if __name__ == "__main__":
    main()
