#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Stages src/main/java into target/staged-src, less the folders the pom excludes, with the npm
   sources that the app builds with it (NPM_SOURCES), fetched once into target/npm.
2. Unzips the classes of each AAR (target/aars, target/aars-test) onto the class paths.
3. Compiles src/main/res (staged in target/app-res with res/navigation as res/xml, since aapt v1
   has no navigation type) with the AARs' resources by Debian's aapt into target/resources.ap_,
   after the fixes aapt v1 needs on today's AAR resources.
4. Writes the R classes: the app's, and one per AAR package with the symbols of its R.txt; the
   app's and the OWN_R_PACKAGES ones get R.navigation aliasing the xml ids of the graphs.

Usage: android_build.py <basedir> <target> <excluded folders...>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages of the project's own code that read the app's resources through an R of their own.
OWN_R_PACKAGES = ["com.cyritro.campusdigitaluiresources", "net.cyritro.campusdigitalservices"]
# Java sources that the app takes from npm packages, as a React Native app's build does:
# (package, version, path in the package's tarball).
NPM_SOURCES = [("@react-native-firebase/app", "18.9.0",
                "android/src/reactnative/java/io/invertase/firebase/app/ReactNativeFirebaseApp.java")]
NPM_REGISTRY = "https://registry.npmjs.org/"
# Stand-ins for libraries that no registry serves, built with the app as those libraries would be.
LIBRARY_STAND_INS = ["stubs/marketingcloud"]
# R classes written by hand, which the build leaves alone.
HAND_WRITTEN_R = {"net.cyritro.campusdigitalanalytics"}


def stage_sources(base, target, excluded):
    src = os.path.join(base, "src/main/java")
    out = os.path.join(target, "staged-src")
    shutil.rmtree(out, ignore_errors=True)
    kept = {x[1:] for x in excluded if x.startswith("!")}
    for root, dirs, files in os.walk(src):
        rel = os.path.relpath(root, src)
        rel = "" if rel == "." else rel + "/"
        for f in files:
            parts = (rel + f).split("/")
            if rel + f not in kept and any("/".join(parts[:i]) in excluded for i in range(1, len(parts) + 1)):
                continue
            os.makedirs(os.path.join(out, rel), exist_ok=True)
            shutil.copy2(os.path.join(root, f), os.path.join(out, rel, f))
    for stand_in in LIBRARY_STAND_INS:
        shutil.copytree(os.path.join(base, stand_in), out, dirs_exist_ok=True)
    for package, version, path in NPM_SOURCES:
        tgz = os.path.join(target, "npm", "%s-%s.tgz" % (package.replace("/", "-"), version))
        if not os.path.exists(tgz):
            import urllib.request
            os.makedirs(os.path.dirname(tgz), exist_ok=True)
            url = "%s%s/-/%s-%s.tgz" % (NPM_REGISTRY, package, package.split("/")[-1], version)
            urllib.request.urlretrieve(url, tgz + ".part")
            os.replace(tgz + ".part", tgz)
        import tarfile
        with tarfile.open(tgz) as tar:
            data = tar.extractfile("package/" + path).read()
        dest = os.path.join(out, path.split("/java/", 1)[1])
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        with open(dest, "wb") as f:
            f.write(data)
    return out


def unzip_classes(jar_bytes, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as z:
        for n in z.namelist():
            if n.endswith("/") or n in ("META-INF/MANIFEST.MF",) or n.endswith("module-info.class"):
                continue
            path = os.path.join(dest, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(z.read(n))


def aar_package(manifest):
    m = re.search(rb'package="([^"]+)"', manifest)
    return m.group(1).decode() if m else None


def fix_values(text):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    text = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    # android:lStar (API 31) is unknown to the framework aapt links against: a local attr takes
    # its place in styleables (so R keeps its name) and its uses elsewhere are dropped.
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
    return text


def stage_res(aar, zf, dest, ids):
    n = 0
    for name in zf.namelist():
        if not name.startswith("res/") or name.endswith("/"):
            continue
        data = zf.read(name)
        folder = name.split("/")[1]
        if "-v31" in folder or "-v33" in folder or "-v34" in folder:
            continue  # API 31+ resources name framework symbols that API 29's aapt doesn't know
        if name.endswith(".xml"):
            text = data.decode("utf-8")
            ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', text))
            ids.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', text))
            text = fix_values(text)
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            data = text.encode("utf-8")
        path = os.path.join(dest, name)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as f:
            f.write(data)
        n += 1
    return n


def stage_app_res(base, target):
    """Copies src/main/res to target/app-res with res/navigation/*.xml moved to res/xml/, as aapt v1
    has no navigation type; returns the copy and the names of the moved graphs."""
    out = os.path.join(target, "app-res")
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(os.path.join(base, "src/main/res"), out)
    nav_graphs = []
    nav = os.path.join(out, "navigation")
    if os.path.isdir(nav):
        os.makedirs(os.path.join(out, "xml"), exist_ok=True)
        for f in sorted(os.listdir(nav)):
            shutil.move(os.path.join(nav, f), os.path.join(out, "xml", f))
            nav_graphs.append(f[:-4])
        os.rmdir(nav)
    for root, _, files in os.walk(out):
        for f in files:
            if f.endswith(".xml"):
                path = os.path.join(root, f)
                text = open(path, encoding="utf-8").read()
                if "@navigation/" in text:
                    with open(path, "w", encoding="utf-8") as g:
                        g.write(text.replace("@navigation/", "@xml/"))
    return out, nav_graphs


def parse_r(java):
    """Returns {(type, name): value} from aapt's R.java; value is an int or a list of ints."""
    out = {}
    for cls in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", java, re.S):
        typ, body = cls.group(1), cls.group(2)
        for m in re.finditer(r"public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", body):
            out[(typ, m.group(1))] = int(m.group(2), 0)
        for m in re.finditer(r"public static final int\[\] (\w+)\s*=\s*\{([^}]*)\}", body, re.S):
            out[(typ, m.group(1))] = [int(v, 0) for v in re.findall(r"0x[0-9a-fA-F]+|\d+", m.group(2))]
    return out


def write_r(pkg, symbols, values, out_dir):
    by_type = {}
    for typ, name in symbols:
        v = values.get((typ, name))
        if v is None:
            continue
        by_type.setdefault(typ, []).append((name, v))
    lines = ["package %s;" % pkg, "", "public final class R {"]
    for typ in sorted(by_type):
        lines.append("    public static final class %s {" % typ)
        for name, v in by_type[typ]:
            if isinstance(v, list):
                lines.append("        public static final int[] %s = { %s };" % (name, ", ".join(hex(x) for x in v)))
            else:
                lines.append("        public static final int %s = %s;" % (name, hex(v)))
        lines.append("    }")
    lines.append("}")
    d = os.path.join(out_dir, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    base, target = sys.argv[1], sys.argv[2]
    excluded = set(x.strip("/") for x in " ".join(sys.argv[3:]).split())
    staged = stage_sources(base, target, excluded)

    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    res_root = os.path.join(target, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    main_aars = sorted(os.listdir(os.path.join(target, "aars"))) if os.path.isdir(os.path.join(target, "aars")) else []
    test_dir = os.path.join(target, "aars-test")
    test_aars = sorted(a for a in os.listdir(test_dir) if a not in main_aars) if os.path.isdir(test_dir) else []

    ids = set()
    res_dirs, libs = [], []
    for aar, src_dir, dest in [(a, "aars", classes) for a in main_aars] + [(a, "aars-test", test_classes) for a in test_aars]:
        with zipfile.ZipFile(os.path.join(target, src_dir, aar)) as zf:
            names = zf.namelist()
            for n in names:
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    unzip_classes(zf.read(n), dest)
            if dest != classes:
                continue
            stage = os.path.join(res_root, aar[:-4])
            if stage_res(aar, zf, stage, ids):
                res_dirs.append(os.path.join(stage, "res"))
            pkg = aar_package(zf.read("AndroidManifest.xml"))
            if pkg and "R.txt" in names:
                libs.append((pkg, zf.read("R.txt").decode()))

    app_res, nav_graphs = stage_app_res(base, target)
    for root, _, files in os.walk(app_res):
        for f in files:
            if f.endswith(".xml"):
                text = open(os.path.join(root, f), encoding="utf-8").read()
                ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', text))
    # aapt v1 wants an id declared before a file refers to it by @id/.
    ids_dir = os.path.join(res_root, "ids/res/values")
    os.makedirs(ids_dir, exist_ok=True)
    with open(os.path.join(ids_dir, "ids.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))

    gen = os.path.join(target, "generated-r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", app_res, "-S", os.path.dirname(ids_dir)]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)

    app_r = None
    for root, _, files in os.walk(gen):
        if "R.java" in files:
            app_r = os.path.join(root, "R.java")
    values = parse_r(open(app_r).read())
    for name in nav_graphs:
        values[("navigation", name)] = values[("xml", name)]
    app_pkg = os.path.relpath(os.path.dirname(app_r), gen).replace(os.sep, ".")
    shutil.copytree(gen, staged, dirs_exist_ok=True)
    for pkg in OWN_R_PACKAGES + [app_pkg]:
        write_r(pkg, list(values), values, staged)
    symbols = {}
    for pkg, rtxt in libs:
        if pkg == app_pkg or pkg in HAND_WRITTEN_R or pkg in OWN_R_PACKAGES:
            continue
        found = re.findall(r"^int(?:\[\])? (\w+) (\w+) ", rtxt, re.M)
        symbols.setdefault(pkg, {}).update(dict.fromkeys(found))
    for pkg, found in symbols.items():
        write_r(pkg, list(found), values, staged)


if __name__ == "__main__":
    main()
