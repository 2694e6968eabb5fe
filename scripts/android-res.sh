#!/usr/bin/env bash
# Android resources for the Maven build (run by maven-antrun in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied to target/aar-files, puts their classes in
# target/classes, runs Debian's aapt over src/main/res and the AARs' res (R sources in
# target/generated-sources/r, the resource APK target/resources.ap_), and writes the
# test_config.properties that tells Robolectric where they are.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
top=$(pwd)
t=${2:-$top/target}
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() pkgs=()
for f in "$t"/aar-files/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'
  done
  if [ -d "$d/res" ]; then
    # aapt v1 rejects <id name="x"/> in values: the same in the form it knows
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" -I "$framework" -F "$t/resources.ap_" --extra-packages "$extra"
{
  echo "android_resource_apk=$t/resources.ap_"
  echo "android_merged_manifest=$top/src/main/AndroidManifest.xml"
  [ -d src/main/assets ] && echo "android_merged_assets=$top/src/main/assets"
  echo "android_custom_package=com.calravik.app"
} > "$t/test-classes/com/android/tools/test_config.properties"
