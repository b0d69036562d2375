#!/usr/bin/env bash
# Called by Maven (pom.xml: maven-antrun-plugin, phase generate-sources) after maven-dependency-plugin
# copied the AARs to target/aar/main (compile scope) and target/aar/test (test scope).
#  1. unpacks each AAR into target/aars/<groupId.artifactId-version>/ and its classes.jar (+ libs/*.jar)
#     into target/classes (main AARs) or target/test-classes (test AARs): Maven puts no AAR on a class path;
#  2. runs Debian's aapt (v1) over src/main/res + every AAR's res: R.java (constant ids) for the app package
#     and for each library package whose AAR has a non-empty R.txt, and a binary resource apk;
#  3. writes com/android/tools/test_config.properties for Robolectric's binary resource mode;
#  4. if given the android-all jar ($1), writes target/kotlinc/android-all.jar, a copy without its
#     META-INF/*.kotlin_module files (Kotlin metadata 1.9), which kotlinc 1.7 rejects.
# Needs: aapt, android-framework-res, unzip, zip (apt-get install aapt android-framework-res unzip zip).
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
t=$base/target
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$t/aars" "$t/generated-sources/r"
mkdir -p "$t/aars" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

# unzip exits 11 when a pattern matched nothing (no libs/, no res/, no META-INF/): that's fine
unz() { unzip -qq -o "$@" 2>/dev/null || [ $? -eq 11 ]; }

res_args=()
lib_pkgs=()
for scope in main test; do
  out=$t/classes
  [ "$scope" = test ] && out=$t/test-classes
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aars/$(basename "$aar" .aar)
    unz "$aar" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unz "$jar" -x 'META-INF/*' -d "$out"; fi
    done
    if [ "$scope" = main ]; then
      [ -d "$d/res" ] && res_args+=(-S "$d/res")
      if [ -s "$d/R.txt" ]; then
        lib_pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
done
lib_pkgs+=(com.velnetor.normallib)   # the wallet library code in src/ imports com.velnetor.normallib.R
extra=$(printf '%s\n' "${lib_pkgs[@]}" | sort -u | grep -vx "$app_pkg" | paste -sd: -)

# assets: the app's, plus each stand-in's data (stubs/<name>/assets)
rm -rf "$t/assets" && mkdir -p "$t/assets"
for a in src/main/assets stubs/*/assets; do
  if [ -d "$a" ]; then cp -r "$a"/. "$t/assets"/; fi
done
assets=(-A "$t/assets")
# -S order = priority: the app's res first, then the libraries' (overlays, --auto-add-overlay).
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$t/generated-sources/r" \
  -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$app_pkg
EOF
if [ $# -ge 1 ]; then
  mkdir -p "$t/kotlinc"
  cp "$1" "$t/kotlinc/android-all.jar"
  zip -q -d "$t/kotlinc/android-all.jar" 'META-INF/*.kotlin_module' || [ $? -eq 12 ]   # 12: nothing to delete
fi
echo "android-res.sh: $(ls "$t/aars" | wc -l) AARs, R packages: $app_pkg:$extra"
