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
TEST_ONLY = os.sep + os.path.join("androidx", "test") + os.sep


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
    dest = os.path.join(TARGET, "test-classes" if TEST_ONLY in aar else "classes")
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
    """Pins each resource of the committed R.java that exists to its id."""
    entries = []
    kind = None
    with open(R_JAVA, encoding="utf-8") as fh:
        for line in fh:
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                kind = m.group(1)
                continue
            m = re.match(r"\s*public static (?:final )?int (\w+) = (\d+);", line)
            if m and kind != "styleable" and (kind, m.group(1)) in found:
                entries.append('  <public type="%s" name="%s" id="0x%08x"/>'
                               % (kind, found[(kind, m.group(1))], int(m.group(2))))
    os.makedirs(values_dir, exist_ok=True)
    with open(os.path.join(values_dir, "public.xml"), "w", encoding="utf-8") as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % "\n".join(entries))


def main():
    shutil.rmtree(OUT, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(OUT)
    lib_res, packages = [], []
    for aar in sorted(aars()):
        unpack_classes(aar)
        if TEST_ONLY in aar:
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
    write_public_xml(os.path.join(app_res, "values"), defined_resources([app_res] + lib_res))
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
    result = subprocess.run(cmd)
    if result.returncode:
        sys.exit(result.returncode)
    for dirpath, _, files in os.walk(java_out):
        rel = os.path.relpath(dirpath, java_out)
        if rel.replace(os.sep, ".") == APP_PKG:
            continue
        for f in files:
            os.makedirs(os.path.join(GEN, rel), exist_ok=True)
            shutil.copy(os.path.join(dirpath, f), os.path.join(GEN, rel, f))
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
