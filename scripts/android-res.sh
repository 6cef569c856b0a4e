#!/bin/sh
# Unpacks the AAR dependencies onto the class path and compiles the app's resources with Debian's aapt
# (BUILD.md): target/classes gets the AARs' classes, target/resources.ap_ the compiled resources,
# target/generated-sources/r the R classes, target/test-classes the Robolectric test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d "$T/aar/$n"
  for j in "$T/aar/$n/classes.jar" "$T/aar/$n"/libs/*.jar; do
    [ -s "$j" ] && { unzip -qo "$j" -d "$T/classes" || [ $? -eq 1 ]; }
  done
done
# AARs that only the tests use (androidx.test) go onto the test class path
for f in "$T"/aar-test-files/*.aar; do
  [ -f "$T/aar-files/$(basename "$f")" ] || { unzip -p "$f" classes.jar > "$T/test-aar.jar" && unzip -qo "$T/test-aar.jar" -d "$T/test-classes"; }
done
rm -f "$T/test-aar.jar"
# aapt 10 reads neither <id name=".."/> nor a format on a redeclared android: attr
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's|<id name="\([^"]*\)"[ ]*/>|<item type="id" name="\1"/>|g' \
  -e '/<attr[^>]*name="android:/s/ format="[^"]*"//' {} +
RES=""
for d in "$T"/aar/*/res; do [ -d "$d" ] && RES="$RES -S $d"; done
PKGS=$(for m in "$T"/aar/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n 1; done | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -F "$T/resources.ap_" -J "$T/generated-sources/r" --extra-packages "$PKGS"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=cn.com.lulushun.drivecam
CFG
