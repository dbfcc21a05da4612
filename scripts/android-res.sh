#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied,
# puts their classes on the class path (target/classes, and target/test-classes for the test
# AARs), links the app's resources with every AAR's res/ through Debian's aapt (R.java for the app
# and each library package, and the resource apk), and writes the file through which Robolectric
# finds the manifest and that apk.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk

unzip_to() { python3 -m zipfile -e "$1" "$2"; }

mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar-unpacked"
res_args=(-S "$base/src/main/res")
packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar-unpacked/$name"
  if [ ! -d "$dir" ]; then
    unzip_to "$aar" "$dir"
    [ -f "$dir/classes.jar" ] && unzip_to "$dir/classes.jar" "$out/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip_to "$jar" "$out/classes"; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$out"/test-aars/*.aar; do
  dir="$out/aar-unpacked/test-$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    unzip_to "$aar" "$dir"
    [ -f "$dir/classes.jar" ] && unzip_to "$dir/classes.jar" "$out/test-classes"
  fi
done
rm -f "$out/test-classes/META-INF/MANIFEST.MF" "$out/classes/META-INF/MANIFEST.MF"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
status=0
aapt package -f --auto-add-overlay -m --no-version-vectors \
  -J "$out/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -F "$out/resources.apk" --extra-packages "$extra" > "$out/aapt.log" 2>&1 || status=$?
grep -v '^nothing matches overlay file' "$out/aapt.log" >&2 || true
[ "$status" -eq 0 ] || exit "$status"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.apk
android_custom_package=com.quaroza.android
EOF
