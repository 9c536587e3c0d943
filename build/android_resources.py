#!/usr/bin/env python3
"""Build step for Android code under Maven: Maven puts no AAR on a class path and runs no aapt.

Run by pom.xml in generate-sources, after maven-dependency-plugin has copied every AAR
into target/aar-files. It
1. unpacks each AAR into target/aars/<artifact>/;
2. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes, so that the
   compilers and the tests see the library classes;
3. copies each AAR's res/ with the three rewrites that Debian's aapt needs;
4. runs aapt: R classes with final ids for the app, the module packages and every AAR
   package, and the resource APK that Robolectric reads;
5. writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(root, "target")
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
aar_res = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
apk = os.path.join(target, "resources.ap_")
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(root, "src", "main", "res")
assets = os.path.join(root, "src", "main", "assets")
# Packages whose R the app's code imports, beside the app's own.
module_packages = [
    "com.zalnenor.smartmansions.android.help.offline",
    "com.zalnenor.smartmansions.android.registration.firebase",
    "com.zalnenor.smartmansions.android.framework.datasource.network.model.model",
]


def rewrite(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'\s*<attr\s+name="android:lStar"[^>]*/>', "", text)
    text = re.sub(r'\s*<item\s+name="android:lStar">[^<]*</item>', "", text)
    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
    return text


def unpack_classes(jar):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith("/") or name.endswith("module-info.class") or name.startswith("META-INF/versions/"):
                continue
            out = os.path.join(classes, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(name) as src, open(out, "wb") as dst:
                shutil.copyfileobj(src, dst)


shutil.rmtree(aars, ignore_errors=True)
aar_files = os.path.join(target, "aar-files")
for f in sorted(os.listdir(aar_files)) if os.path.isdir(aar_files) else []:
    if f.endswith(".aar"):
        zipfile.ZipFile(os.path.join(aar_files, f)).extractall(os.path.join(aars, f[:-4]))

packages, res_dirs = [], []
shutil.rmtree(aar_res, ignore_errors=True)
for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    base = os.path.join(aars, name)
    m = os.path.join(base, "AndroidManifest.xml")
    if os.path.exists(m):
        pkg = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
        if pkg and pkg.group(1) not in packages:
            packages.append(pkg.group(1))
    for jar in [os.path.join(base, "classes.jar")] + [
            os.path.join(base, "libs", j) for j in (os.listdir(os.path.join(base, "libs")) if os.path.isdir(os.path.join(base, "libs")) else [])]:
        if os.path.exists(jar):
            unpack_classes(jar)
    res = os.path.join(base, "res")
    if os.path.isdir(res) and os.listdir(res):
        dest = os.path.join(aar_res, name)
        shutil.copytree(res, dest)
        for d, _, files in os.walk(dest):
            for f in files:
                if f.endswith(".xml"):
                    p = os.path.join(d, f)
                    with open(p, encoding="utf-8") as fh:
                        t = fh.read()
                    n = rewrite(t)
                    if n != t:
                        with open(p, "w", encoding="utf-8") as fh:
                            fh.write(n)
        res_dirs.append(dest)

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen, exist_ok=True)
extra = [p for p in module_packages + packages if p != "com.belritix.smartmansions"]
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework,
       "-J", gen, "-F", apk, "--extra-packages", ":".join(extra), "-S", app_res]
for d in res_dirs:
    cmd += ["-S", d]
if os.path.isdir(assets):
    cmd += ["-A", assets]
subprocess.run(cmd, check=True)

props = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
os.makedirs(os.path.dirname(props), exist_ok=True)
with open(props, "w") as fh:
    fh.write("android_merged_manifest=%s\n" % manifest)
    fh.write("android_merged_resources=%s\n" % app_res)
    fh.write("android_merged_assets=%s\n" % assets)
    fh.write("android_resource_apk=%s\n" % apk)
    fh.write("android_custom_package=com.belritix.smartmansions\n")
