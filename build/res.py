import os, re, subprocess, sys
# res.py: link src/main/res with every unpacked AAR's res through Debian's aapt; writes R.java and resources.ap_
base = sys.argv[1]
# the sources in the build: src/main/java linked into target/src, less the files build/out-of-build.txt names
out = {l.split('#')[0].strip() for l in open(f'{base}/build/out-of-build.txt')} - {''}
import shutil
shutil.rmtree(f'{base}/target/src', ignore_errors=True)
for root, _, files in os.walk(f'{base}/src/main/java'):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), f'{base}/src/main/java')
        if rel in out: continue
        os.makedirs(os.path.dirname(f'{base}/target/src/{rel}'), exist_ok=True)
        os.symlink(os.path.join(root, f), f'{base}/target/src/{rel}')
aar, fixed, gen = f'{base}/target/aar', f'{base}/target/aar-res', f'{base}/target/generated-sources/r'
args, pkgs = [], []
import zipfile, io
classes = f'{base}/target/classes'
# AARs are unpacked and R made again only when an AAR, a resource or the manifest changed since the last run
stamp = f'{base}/target/res.stamp'
inputs = [f'{base}/target/aar-files/{f}' for f in os.listdir(f'{base}/target/aar-files')] + [f'{base}/src/main/AndroidManifest.xml']
for d in ('src/main/res', 'src/main/assets'):
    for root, _, files in os.walk(f'{base}/{d}'): inputs += [os.path.join(root, f) for f in files]
if os.path.exists(stamp) and os.path.exists(f'{classes}/androidx') and max(map(os.path.getmtime, inputs)) < os.path.getmtime(stamp):
    sys.exit(0)
for f in sorted(os.listdir(f'{base}/target/aar-files')):
    z = zipfile.ZipFile(f'{base}/target/aar-files/{f}')
    d = f'{aar}/{f[:-4]}'
    for n in z.namelist():
        if n.startswith('res/') or n == 'AndroidManifest.xml': z.extract(n, d)
        elif n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
            for m in (j := zipfile.ZipFile(io.BytesIO(z.read(n)))).namelist():
                if not m.endswith('/') and not m.startswith('META-INF/') or m.endswith('.kotlin_module'): j.extract(m, classes)
for d in sorted(os.listdir(aar)):
    if not os.path.isdir(f'{aar}/{d}/res'): continue
    subprocess.run([sys.executable, f'{base}/build/prep.py', f'{aar}/{d}/res', f'{fixed}/{d}'], check=True)
    args += ['-S', f'{fixed}/{d}']
    pkgs.append(re.search(r'package="([^"]+)"', open(f'{aar}/{d}/AndroidManifest.xml').read()).group(1))
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', f'{base}/src/main/AndroidManifest.xml', '-S', f'{base}/src/main/res', *args,
       '-I', '/usr/share/android-framework-res/framework-res.apk', '--auto-add-overlay', '--extra-packages', ':'.join(pkgs + ['com.google.ads.mediation.pangle']),
       '-F', f'{base}/target/resources.ap_']
if os.path.isdir(f'{base}/src/main/assets'): cmd += ['-A', f'{base}/src/main/assets']
subprocess.run(cmd, check=True)
os.makedirs(f'{base}/target/test-classes/com/android/tools', exist_ok=True)
open(f'{base}/target/test-classes/com/android/tools/test_config.properties', 'w').write(
    f'android_merged_manifest={base}/src/main/AndroidManifest.xml\nandroid_resource_apk={base}/target/resources.ap_\n'
    f'android_merged_assets={base}/src/main/assets\nandroid_custom_package=belritec.flashlight.flashalertapp.flashlightapp\n')
open(stamp, 'w').close()
