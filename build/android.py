#!/usr/bin/env python3
"""The part of Android's build that Maven has no plug-in for (run by pom.xml in generate-sources).

0. Copies src/main/java, less the files that build/excluded-sources.txt names (one path a line,
   relative to src/main/java), and stubs/java into target/src-main, which Kotlin and javac compile.
1. Unpacks each AAR of target/aars: its classes.jar (and libs/*.jar) into target/classes
   (androidx.test into target/test-classes), its res/ into target/aar-res/<name>.
2. Makes the libraries' res fit for Debian's aapt (v1): <id> tags, android: attrs with a format,
   AAPT2 macros, fraction dimens, API-30+ folders, forward @id references, android:lStar.
3. Compiles src/main/res with the libraries' res against framework-res.apk into target/resources.ap_,
   writing one R class a package (-m, --extra-packages) into the copied sources.
   aapt v1 insists that attr is the package's first type, while the app's public ids (res/values/public.xml)
   put anim first: aapt is given a copy of src/main/res whose public attr and type-1 ids trade type bytes,
   and the same trade is made back in resources.ap_ (resource table and compiled XML) and in the R classes.
4. Writes Robolectric's test_config.properties.
Usage: resources.py <project dir> <target dir>
"""
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# The support library's res and ExoPlayer 2's clash with AndroidX's and Media3's: their classes only.
NO_RES = re.compile(r'.*-28\.0\.0$|exoplayer-.*-2\.19\.1$|(runtime|common)-1\.1\.1$')
OWN_PACKAGES = ['com.dalladex.base', 'com.novoda.dch']

project, target = sys.argv[1], sys.argv[2]
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')
res_root = os.path.join(target, 'aar-res')
sources = os.path.join(target, 'src-main')
stamp = os.path.join(target, 'aars.unpacked')
# unpacked anew whenever the set of AARs changes
aar_names = '\n'.join(sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))))
unpacked_list = os.path.join(target, 'aars.list')
if not os.path.exists(unpacked_list) or open(unpacked_list).read() != aar_names:
    if os.path.exists(stamp):
        os.remove(stamp)


def unpack_jar(data, into):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith('/') or name.startswith('META-INF/') and name.endswith(('.SF', '.RSA', '.DSA')):
                continue
            path = os.path.join(into, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(jar.read(name))


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    return re.sub(r'\s+android:lStar="[^"]*"', '', text)


shutil.rmtree(sources, ignore_errors=True)
excluded = {l.strip() for l in open(os.path.join(project, 'build/excluded-sources.txt')) if l.strip()}
for tree in ('src/main/java', 'stubs/java'):
    root = os.path.join(project, tree)
    for folder, _, names in os.walk(root):
        for n in names:
            path = os.path.relpath(os.path.join(folder, n), root)
            if tree == 'stubs/java' or path not in excluded:
                os.makedirs(os.path.join(sources, os.path.dirname(path)), exist_ok=True)
                shutil.copy2(os.path.join(folder, n), os.path.join(sources, path))

# The decompiled Java calls Kotlin internal members by their JVM names, which carry the Kotlin module name:
# the module is named as those calls name it.
modules = set()
for folder, _, names in os.walk(os.path.join(project, 'src/main/java')):
    for n in names:
        if n.endswith('.java'):
            modules.update(re.findall(r'\$([a-z][a-z0-9_]*_[a-z]+Release)\b', open(os.path.join(folder, n), encoding='utf-8').read()))
with open(os.path.join(target, 'kotlin-module.properties'), 'w') as f:
    f.write('kotlin.module=%s\n' % (sorted(modules)[0] if modules else 'main'))

packages = []
if not os.path.exists(stamp):
    shutil.rmtree(res_root, ignore_errors=True)
for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        has_r = 'R.txt' in z.namelist() and z.read('R.txt').strip()
        res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not os.path.exists(stamp):
            into = test_classes if name.startswith(('monitor-', 'core-1.7.0')) and package.startswith('androidx.test') else classes
            for jar in [n for n in z.namelist() if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n)]:
                with z.open(jar) as data:
                    unpack_jar(data, into)
            if res and not NO_RES.match(name):
                for n in res:
                    if re.match(r'res/[a-z]+(-[^/]*)?-v(3[0-9]|[4-9][0-9])/', n):
                        continue
                    path = os.path.join(res_root, name, n)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, 'wb') as f:
                        f.write(z.read(n))
        if has_r and res and not NO_RES.match(name) and package not in packages:
            packages.append(package)

if not os.path.exists(stamp):
    macros = {}
    files = glob.glob(os.path.join(res_root, '*', 'res', '**', '*.xml'), recursive=True)
    for f in files:
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()

    def resolve(value):
        return re.sub(r'@macro/([A-Za-z0-9_.]+)',
                      lambda m: resolve(macros[m.group(1)]) if m.group(1) in macros else m.group(0), value)

    for f in files:
        text = original = open(f, encoding='utf-8').read()
        text = fix_values(re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S))
        text = resolve(text)
        if '/layout' in f:
            text = text.replace('"@id/', '"@+id/')
        if text != original:
            open(f, 'w', encoding='utf-8').write(text)
    open(stamp, 'w').write('\n'.join(packages))
    open(unpacked_list, 'w').write(aar_names)



def public_swap(res_dir):
    """The type id that public.xml gives attr (1 when nothing needs trading)."""
    public = os.path.join(res_dir, 'values/public.xml')
    if not os.path.exists(public):
        return 1
    m = re.search(r'<public type="attr" name="[^"]+" id="0x7f([0-9a-f]{2})', open(public).read())
    return int(m.group(1), 16) if m else 1


def swap_id(value, other):
    """0x7f01xxxx <-> 0x7fTTxxxx, T being attr's public type id."""
    if value >> 24 == 0x7f and ((value >> 16) & 0xff) in (1, other):
        return (value & 0xff00ffff) | ((1 + other - ((value >> 16) & 0xff)) << 16)
    return value


def swap_values(data, offset, count, other, stride=8):
    """Res_value records (size, res0, dataType, data): references and attributes are traded."""
    for o in range(offset, offset + count * stride, stride):
        if data[o + 3] in (0x01, 0x02, 0x07, 0x08):
            struct.pack_into('<I', data, o + 4, swap_id(struct.unpack_from('<I', data, o + 4)[0], other))


def swap_table(data, other):
    _, header, _ = struct.unpack_from('<HHI', data, 0)
    pos = header
    while pos < len(data):
        ctype, cheader, csize = struct.unpack_from('<HHI', data, pos)
        if ctype == 0x0200:  # package
            type_strings = struct.unpack_from('<I', data, pos + 12 + 256)[0]
            pool = pos + type_strings
            offsets = pool + struct.unpack_from('<H', data, pool + 2)[0]
            a, b = struct.unpack_from('<I', data, offsets)[0], struct.unpack_from('<I', data, offsets + 4 * (other - 1))[0]
            struct.pack_into('<I', data, offsets, b)
            struct.pack_into('<I', data, offsets + 4 * (other - 1), a)
            sub = pos + cheader
            while sub < pos + csize:
                stype, sheader, ssize = struct.unpack_from('<HHI', data, sub)
                if stype in (0x0201, 0x0202) and data[sub + 8] in (1, other):
                    data[sub + 8] = 1 + other - data[sub + 8]
                if stype == 0x0201:
                    count, start = struct.unpack_from('<II', data, sub + 12)
                    for i in range(count):
                        off = struct.unpack_from('<I', data, sub + sheader + 4 * i)[0]
                        if off == 0xffffffff:
                            continue
                        entry = sub + start + off
                        esize, eflags = struct.unpack_from('<HH', data, entry)
                        if eflags & 1:
                            parent, n = struct.unpack_from('<II', data, entry + 8)
                            struct.pack_into('<I', data, entry + 8, swap_id(parent, other))
                            for j in range(n):
                                m = entry + esize + 12 * j
                                struct.pack_into('<I', data, m, swap_id(struct.unpack_from('<I', data, m)[0], other))
                                swap_values(data, m + 4, 1, other)
                        else:
                            swap_values(data, entry + esize, 1, other)
                sub += ssize
        pos += csize


def swap_xml(data, other):
    pos = struct.unpack_from('<HHI', data, 0)[1]
    while pos < len(data):
        ctype, cheader, csize = struct.unpack_from('<HHI', data, pos)
        if ctype == 0x0180:  # resource map
            for o in range(pos + cheader, pos + csize, 4):
                struct.pack_into('<I', data, o, swap_id(struct.unpack_from('<I', data, o)[0], other))
        elif ctype == 0x0102:  # start element
            ext = pos + cheader
            start, size, count = struct.unpack_from('<HHH', data, ext + 8)
            for i in range(count):
                swap_values(data, ext + start + size * i + 12, 1, other)
        pos += csize


packages = [p for p in open(stamp).read().split('\n') if p]
app_res = os.path.join(project, 'src/main/res')
other = public_swap(app_res)
if other != 1:
    traded = os.path.join(target, 'app-res')
    shutil.rmtree(traded, ignore_errors=True)
    shutil.copytree(app_res, traded)
    public = os.path.join(traded, 'values/public.xml')
    trade = lambda t: 1 + other - t if t in (1, other) else t
    text = re.sub(r'id="0x7f([0-9a-f]{2})', lambda m: 'id="0x7f%02x' % trade(int(m.group(1), 16)), open(public).read())
    open(public, 'w').write(text)
    app_res = traded
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(project, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-F', os.path.join(target, 'resources.ap_'), '-J', sources,
           '--extra-packages', ':'.join(packages + OWN_PACKAGES), '-S', app_res]
if os.path.isdir(os.path.join(project, 'src/main/assets')):
    command += ['-A', os.path.join(project, 'src/main/assets')]
for res in sorted(glob.glob(os.path.join(res_root, '*', 'res'))):
    command += ['-S', res]
subprocess.run(command, check=True)

if other != 1:
    apk = os.path.join(target, 'resources.ap_')
    with zipfile.ZipFile(apk) as z:
        entries = [(i, bytearray(z.read(i.filename))) for i in z.infolist()]
    for info, data in entries:
        if info.filename == 'resources.arsc':
            swap_table(data, other)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            swap_xml(data, other)
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in entries:
            z.writestr(info, bytes(data))
    for folder, _, names in os.walk(sources):
        for n in names:
            path = os.path.join(folder, n)
            if n == 'R.java' and 'AUTO-GENERATED FILE' in open(path).read(2000):
                text = open(path).read()
                open(path, 'w').write(re.sub(r'0x7f[0-9a-f]{6}', lambda m: '0x%08x' % swap_id(int(m.group(0), 16), other), text))

# core reads ColorStateListItem_android_lStar, whose attribute the API-29 framework lacks.
core_r = os.path.join(sources, 'androidx/core/R.java')
text = open(core_r).read()
if 'ColorStateListItem_android_lStar' not in text:
    text = re.sub(r'(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)',
                  r'\1\n        public static final int ColorStateListItem_android_lStar = \2;', text)
    open(core_r, 'w').write(text)

os.makedirs(os.path.join(test_classes, 'com/android/tools'), exist_ok=True)
with open(os.path.join(test_classes, 'com/android/tools/test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % os.path.join(project, 'src/main/AndroidManifest.xml'))
    f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
    f.write('android_merged_assets=%s\n' % os.path.join(project, 'src/main/assets'))
    f.write('android_custom_package=com.dalladex\n')
