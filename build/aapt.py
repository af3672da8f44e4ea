#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the aar libraries, puts their classes on the
compile path (target/classes), rewrites their resources so that aapt 1 reads them, and runs aapt to
generate com.obraren.muthoot.R, each library's R and the resource package that Robolectric loads."""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

framework = sys.argv[1]
target = "target"
classes = os.path.join(target, "classes")
unpacked = os.path.join(target, "aar")
os.makedirs(classes, exist_ok=True)

res_dirs, packages = [], []
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist()
                                            if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        for xml in glob.glob(os.path.join(out, "res", "**", "*.xml"), recursive=True):
            with open(xml, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            if os.sep + "layout" in xml:
                text = text.replace('"@id/', '"@+id/')

            def styleable(m):
                seen = set()

                def attr(a):
                    name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                    if not name.startswith("android:"):
                        return a.group(0)
                    if name in seen:
                        return ""
                    seen.add(name)
                    return re.sub(r'\s+format="[^"]*"', "", a.group(0))
                return re.sub(r"<attr\b[^>]*?/>", attr, m.group(0))
            text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
            with open(xml, "w", encoding="utf-8") as f:
                f.write(text)
    res = os.path.join(out, "res")
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)
        with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

# the asset fonts/good-times.ttf that NotificationHistoryAdapter loads: a copy of a font the machine has
assets = os.path.join(target, "assets")
os.makedirs(os.path.join(assets, "fonts"), exist_ok=True)
shutil.copy("/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf", os.path.join(assets, "fonts", "good-times.ttf"))

gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
apk = os.path.abspath(os.path.join(target, "muthoot.ap_"))
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
       "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
for res in res_dirs:
    cmd += ["-S", res]
cmd += ["-A", assets, "-I", framework, "--extra-packages", ":".join(sorted(set(packages))),
        "-J", gen, "-F", apk]
subprocess.run(cmd, check=True)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.obraren.muthoot\n"
            % (os.path.abspath("src/main/AndroidManifest.xml"), apk))
