#!/usr/bin/env python3
"""Android steps of the Maven build (Maven itself can't read AARs or run aapt).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar and libs/*.jar
   go into target/classes (androidx.test's into target/test-classes), its res/ into the aapt run.
2. Runs Debian's aapt over src/main/res and the libraries' res/: com.belroto.meb.R, a resources apk
   (with src/main/assets) and R.txt; then each library's R (and the other R packages the code names)
   with the app's final ids.
   Assets: src/main/assets, plus each src/main/sql/NAME.sql built into the SQLite file assets/NAME.sql.
3. Writes com/android/tools/test_config.properties, where Robolectric finds the manifest and the apk.
"""
import glob, os, re, shutil, sqlite3, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
aars = os.path.join(target, "aars")
unpacked = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
gen = os.path.join(target, "generated-sources", "r")
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
# packages whose R the code imports though no library holds them: they get the app's ids
EXTRA_R = ["com.belroto.set", "com.dorvoza", "cn.dalvavex.infiniteindicator"]
# pre-AndroidX support libraries (Facebook SDK 5, Calligraphy, ZBar): classes only, their
# resources would clash with AndroidX's
CLASSES_ONLY = ("com.android.support.", "android.arch.")


def unpack_jar(jar_bytes, dest):
    from io import BytesIO
    with zipfile.ZipFile(BytesIO(jar_bytes)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/") and not name.endswith(".kotlin_module"):
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(name))


def unpack_aars():
    libs = []
    stamp_dir = os.path.join(unpacked, ".done")
    os.makedirs(stamp_dir, exist_ok=True)
    for aar in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not aar.endswith(".aar"):
            continue
        name = aar[:-4]
        dest = os.path.join(unpacked, name)
        dest_classes = test_classes if name.startswith("androidx.test") else classes
        stamp = os.path.join(stamp_dir, name + "-" + os.path.basename(dest_classes))
        with zipfile.ZipFile(os.path.join(aars, aar)) as z:
            if not os.path.exists(stamp):
                shutil.rmtree(dest, ignore_errors=True)
                for entry in z.namelist():
                    if entry.startswith("res/") or entry in ("AndroidManifest.xml", "R.txt"):
                        z.extract(entry, dest)
                for entry in z.namelist():
                    if entry == "classes.jar" or entry.startswith("libs/") and entry.endswith(".jar"):
                        unpack_jar(z.read(entry), dest_classes)
                open(stamp, "w").close()
        if name.startswith(CLASSES_ONLY) or name.startswith("androidx.test"):
            continue
        pkg = None
        mf = os.path.join(dest, "AndroidManifest.xml")
        if os.path.exists(mf):
            m = re.search(r'package="([^"]+)"', open(mf, encoding="utf-8").read())
            pkg = m.group(1) if m else None
        libs.append((name, dest, pkg))
    return libs


def read_symbols(path):
    syms = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


def write_r(pkg, names, app):
    types = {}
    for kind, name in names:
        if (kind, name) in app:
            types.setdefault(kind, []).append(name)
    out = ["package %s;" % pkg, "", "public final class R {"]
    for kind in sorted(types):
        out.append("  public static final class %s {" % kind)
        for name in sorted(types[kind]):
            jtype, value = app[(kind, name)]
            if jtype == "int[]":
                out.append("    public static final int[] %s = %s;" % (name, value))
            else:
                out.append("    public static final int %s = %s;" % (name, value))
        out.append("  }")
    out.append("}")
    d = os.path.join(gen, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as f:
        f.write("\n".join(out) + "\n")


def build_assets():
    out = os.path.join(target, "assets")
    shutil.rmtree(out, ignore_errors=True)
    src = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(src):
        shutil.copytree(src, out)
    else:
        os.makedirs(out)
    for script in sorted(glob.glob(os.path.join(base, "src", "main", "sql", "*.sql"))):
        con = sqlite3.connect(os.path.join(out, os.path.basename(script)))
        con.executescript(open(script, encoding="utf-8").read())
        con.commit()
        con.close()
    return out


def main():
    libs = unpack_aars()
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    rtxt_dir = os.path.join(target, "rtxt")
    os.makedirs(rtxt_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-J", gen,
           "-F", os.path.join(target, "resources.ap_"), "--output-text-symbols", rtxt_dir,
           "-S", os.path.join(base, "src", "main", "res")]
    for _, dest, _ in libs:
        res = os.path.join(dest, "res")
        if os.path.isdir(res):
            cmd += ["-S", res]
    cmd += ["-A", build_assets()]
    result = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout)
        sys.exit("aapt failed")
    app = read_symbols(os.path.join(rtxt_dir, "R.txt"))
    for _, dest, pkg in libs:
        rt = os.path.join(dest, "R.txt")
        if pkg and pkg != "com.belroto.meb" and os.path.exists(rt):
            write_r(pkg, read_symbols(rt).keys(), app)
    for pkg in EXTRA_R:
        write_r(pkg, app.keys(), app)
    cfg = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=com.belroto.meb\n")


if __name__ == "__main__":
    main()
