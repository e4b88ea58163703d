#!/bin/bash
# Runs inside `mvn` (exec-maven-plugin, generate-sources). Input: target/aar-classpath.txt, the AARs
# (all scopes) in Maven's classpath order, written by dependency:build-classpath.
# 1) unzips each AAR's classes.jar (and libs/*.jar) into target/classes, so javac, kotlinc and
#    surefire see them (Maven itself puts no AAR on a class path);
# 2) compiles each AAR's res/ and src/main/res with aapt2, links them against the API-29
#    framework-res.apk into target/resources.apk, and writes R.java for the app package and for
#    every AAR package into target/generated-sources/r;
# 3) tells Robolectric where the APK and manifest are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
T=target; GEN=$T/generated-sources/r; FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MANIFEST | head -1)
rm -rf $T/aar $T/flat $GEN; mkdir -p $T/aar $T/flat $GEN $T/classes $T/test-classes/com/android/tools
FLATS=(); PKGS=(); ASSETS=()
if [ -d src/main/assets ]; then ASSETS+=(-A src/main/assets); fi
# reverse of Maven's order: dependencies first, dependents later (later -R overlays win)
IFS=: read -ra AARS < $T/aar-classpath.txt || true  # (no newline at end of file)
for ((i=${#AARS[@]}-1; i>=0; i--)); do
  aar=${AARS[i]}; n=$(basename "$aar" .aar); d=$T/aar/$n
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes; fi
  done
  if [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; then  # an empty R.txt: its code uses no R class
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/assets" ]; then ASSETS+=(-A "$d/assets"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o $T/flat/$n.zip
    FLATS+=(-R $T/flat/$n.zip)
  fi
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link -o $T/resources.apk --manifest $MANIFEST -I $FW --auto-add-overlay \
  "${FLATS[@]}" -R $T/flat/app.zip "${ASSETS[@]}" \
  --java $GEN --extra-packages "$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd:)"
# the stand-in content server's certificate and the trust store the tests use (stubs/keys.sh)
bash stubs/keys.sh $T/stub-keys > /dev/null 2>&1
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=$APP_PKG
P
# two AARs whose Kotlin module files share a name would hide one from kotlinc: say so
for j in $T/aar/*/classes.jar; do unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null || true; done \
  | sort | uniq -d | sed 's/^/WARNING: same Kotlin module file in two AARs, one lost: /'
