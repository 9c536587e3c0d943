#!/usr/bin/env python3
"""Build step for Android code under Maven: Maven puts no AAR on a class path and runs no aapt.

Run by pom.xml in generate-sources, after maven-dependency-plugin has copied every AAR
into target/aar-files. It
1. unpacks each AAR into target/aars/<artifact>/;
2. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes, so that the
   compilers and the tests see the library classes;
3. copies each AAR's res/ with the three rewrites that Debian's aapt needs;
4. runs aapt: R classes with final ids for the app and the module packages, and the resource
   APK that Robolectric reads; each AAR package gets an R with just the symbols of its R.txt,
   with the app's ids (a full R for every package would be over a hundred megabytes of source);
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


aar_files = os.path.join(target, "aar-files")
listing = sorted(os.listdir(aar_files)) if os.path.isdir(aar_files) else []
stamp = os.path.join(aars, "unpacked.txt")
fresh = not (os.path.exists(stamp) and open(stamp).read() == "\n".join(listing)
             and os.path.isdir(os.path.join(classes, "androidx")))
if fresh:
    shutil.rmtree(aars, ignore_errors=True)
    for f in listing:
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
    for jar in [] if not fresh else [os.path.join(base, "classes.jar")] + [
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
if fresh:
    with open(stamp, "w") as fh:
        fh.write("\n".join(listing))

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework,
       "-J", gen, "-F", apk, "--extra-packages", ":".join(module_packages), "-S", app_res,
       "--output-text-symbols", target]
for d in res_dirs:
    cmd += ["-S", d]
if os.path.isdir(assets):
    cmd += ["-A", assets]
subprocess.run(cmd, check=True)

# The app's symbols: (type, name) -> value, as aapt wrote them in R.txt.
symbols = {}
for line in open(os.path.join(target, "R.txt")):
    kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
    symbols[(rtype, name)] = (kind, value)
for name in sorted(os.listdir(aars)):
    base = os.path.join(aars, name)
    m, txt = os.path.join(base, "AndroidManifest.xml"), os.path.join(base, "R.txt")
    if not (os.path.exists(m) and os.path.exists(txt)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read()).group(1)
    if pkg in module_packages or pkg == "com.belritix.smartmansions":
        continue
    types = {}
    for line in open(txt):
        parts = line.strip().split(" ", 3)
        if len(parts) < 4:
            continue
        kind, rtype, rname = parts[0], parts[1], parts[2]
        value = symbols.get((rtype, rname), (kind, "{ }" if kind == "int[]" else "0"))[1]
        types.setdefault(rtype, []).append("    public static final %s %s = %s;\n" % (kind, rname, value))
    out = os.path.join(gen, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as fh:
        fh.write("package %s;\n\npublic final class R {\n" % pkg)
        for rtype, fields in types.items():
            fh.write("  public static final class %s {\n%s  }\n" % (rtype, "".join(fields)))
        fh.write("}\n")

props = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
os.makedirs(os.path.dirname(props), exist_ok=True)
with open(props, "w") as fh:
    fh.write("android_merged_manifest=%s\n" % manifest)
    fh.write("android_merged_resources=%s\n" % app_res)
    fh.write("android_merged_assets=%s\n" % assets)
    fh.write("android_resource_apk=%s\n" % apk)
    fh.write("android_custom_package=com.belritix.smartmansions\n")
