#!/usr/bin/env bash
# Expands the AARs that Maven copied (classes into target/classes, test AARs into target/test-classes),
# relocates ButterKnife 7 into target/classes and runs Debian's aapt once: R.java for the app, com.brarilin
# and each AAR package, and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-unpacked
res_args=(); pkgs=(com.brarilin)
expand() { # $1 = aar, $2 = class output
  local d=$t/aar-unpacked/$(basename "$1" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$1" -d "$d"; }
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && [ "$(unzip -Z1 "$j" 2>/dev/null | grep -c '\.class$')" != 0 ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true
  done
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for a in $t/aars/*.aar; do [ -f "$a" ] && expand "$a" $t/classes; done
for a in $t/test-aars/*.aar; do [ -f "$a" ] && [ ! -f $t/aars/$(basename "$a") ] && expand "$a" $t/test-classes; done
# ButterKnife 7 (the older tree's), relocated by jarjar to package butterknife7 so that it shares the class
# path with ButterKnife 8; its annotation processor (class and META-INF/services) stays out.
bk=$t/butterknife7
if [ ! -f $bk/butterknife7.jar ]; then
  printf 'rule butterknife.** butterknife7.@1\nzap butterknife.internal.ButterKnifeProcessor\n' > $bk/rules.txt
  java -cp "$(ls $bk/jarjar-*.jar $bk/asm-*.jar | paste -sd:)" org.pantsbuild.jarjar.Main \
    process $bk/rules.txt $bk/butterknife-7.0.1.jar $bk/butterknife7.jar
fi
unzip -q -o $bk/butterknife7.jar -d $t/classes -x 'META-INF/*'
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" -J $t/generated-sources/r -F $t/resources.ap_ -A src/main/assets \
  --extra-packages "$extra"
# The app's native library, built for this machine so that System.loadLibrary finds it (java.library.path).
mkdir -p $t/jni
gcc -shared -fPIC -o $t/jni/libnative-lib.so src/main/cpp/native-lib.c
