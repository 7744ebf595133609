#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what the Android Gradle plugin would do for this app.

- unpacks the AARs that maven-dependency-plugin copied to target/aars: classes.jar (and libs/*.jar)
  into target/classes, res/ into target/aar-res/<name>/res, rewritten to the forms Debian's aapt v1 reads;
- runs aapt against the framework-res.apk given, writing the app's R, R.txt and target/app-resources.apk
  (the resource apk that Robolectric loads);
- writes a small R for com.evvonex.mapview and for each library package, whose inner classes extend
  the app R's inner classes, so library bytecode and sources reach the merged ids.

Usage: android-resources.py <project dir> <target dir> <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

project, target, framework = sys.argv[1:4]
aar_dir = os.path.join(target, 'aars')
res_root = os.path.join(target, 'aar-res')
classes_dir = os.path.join(target, 'classes')
gen_dir = os.path.join(target, 'generated-sources', 'r')
manifest = os.path.join(project, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(project, 'src', 'main', 'res')
EXTRA_R_PACKAGES = ['com.evvonex.mapview']


def manifest_package(text):
    return re.search(r'package="([^"]+)"', text).group(1)


def extract_jar(data):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith('/') or (name.startswith('META-INF/') and not name.endswith('.kotlin_module')):
                continue
            out = os.path.join(classes_dir, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(jar.read(name))


def rewrite_values(text, macros):
    text = re.sub(r'<macro name="[^"]+">.*?</macro>\s*', '', text, flags=re.S)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<attr\b[^>]*\bname="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)

    def dedupe(match):
        seen = set()

        def keep(attr):
            name = attr.group(1)
            if name in seen:
                return ''
            seen.add(name)
            return attr.group(0)
        return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)\s*', keep, match.group(0), flags=re.S)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)


def rewrite_res(src, dst):
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith('values'):
            for name in os.listdir(os.path.join(src, folder)):
                with open(os.path.join(src, folder, name), encoding='utf-8') as f:
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                        macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(src):
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dst, folder, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if folder.startswith('values'):
                text = rewrite_values(text, macros)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            with open(out, 'w', encoding='utf-8') as f:
                f.write(text)


def unpack_aars():
    shutil.rmtree(res_root, ignore_errors=True)
    packages, res_dirs = [], []
    for aar in sorted(os.listdir(aar_dir)):
        if not aar.endswith('.aar'):
            continue
        with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
            names = z.namelist()
            packages.append(manifest_package(z.read('AndroidManifest.xml').decode('utf-8')))
            for name in names:
                if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                    extract_jar(z.open(name))
            res_files = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if not res_files:
                continue
            raw = os.path.join(res_root, aar[:-4], 'raw')
            for name in res_files:
                z.extract(name, raw)
            res = os.path.join(res_root, aar[:-4], 'res')
            rewrite_res(os.path.join(raw, 'res'), res)
            res_dirs.append(res)
    return packages, res_dirs


def write_r(app_package, packages):
    app_r = os.path.join(gen_dir, *app_package.split('.'), 'R.java')
    with open(app_r, encoding='utf-8') as f:
        text = f.read().replace('public static final class ', 'public static class ')
    with open(app_r, 'w', encoding='utf-8') as f:
        f.write(text)
    kinds = re.findall(r'public static class (\w+)', text)
    for package in sorted(set(packages + EXTRA_R_PACKAGES) - {app_package}):
        rel = os.path.join(*package.split('.'), 'R.java')
        if os.path.exists(os.path.join(project, 'src', 'main', 'java', rel)):
            continue
        out = os.path.join(gen_dir, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        body = ''.join(f'  public static final class {k} extends {app_package}.R.{k} {{}}\n' for k in kinds)
        with open(out, 'w', encoding='utf-8') as f:
            f.write(f'package {package};\n\npublic final class R {{\n{body}}}\n')


def main():
    os.makedirs(classes_dir, exist_ok=True)
    shutil.rmtree(gen_dir, ignore_errors=True)
    os.makedirs(gen_dir)
    packages, res_dirs = unpack_aars()
    with open(manifest, encoding='utf-8') as f:
        app_package = manifest_package(f.read())
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
               '-M', manifest, '-I', framework, '-J', gen_dir, '--output-text-symbols', target,
               '-F', os.path.join(target, 'app-resources.apk'), '-S', app_res]
    for res in res_dirs:
        command += ['-S', res]
    subprocess.run(command, check=True)
    write_r(app_package, packages)


main()
