#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the androidx AARs that the dependency plugin
# copied to target/aars (classes onto the class path, res/ for aapt), builds the seed database
# assets from src/main/seed, runs Debian's aapt for R.java and the resource apk, and writes the
# config that tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
# target/classes is cleared too: kapt reads it, and stale Hilt classes there stop Hilt generating.
rm -rf $T/aar $T/assets $T/generated-sources/aapt $T/classes
mkdir -p $T/aar $T/classes $T/assets $T/generated-sources/aapt
res_args=() pkgs=()
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar/$n
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt knows the framework only up to API 29: attributes added later are dropped from the copy.
    rm -rf "$d"/res/values-v3[0-9]*
    { grep -rl 'android:lStar' "$d/res" || true; } \
      | xargs -r sed -i -E 's/ android:lStar="[^"]*"//g; /<(item|attr) name="android:lStar"/d'
    # ... and what only aapt2 reads: <id> tags, formats on framework attributes.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[a-z|]*" name="android:|<attr name="android:|g' {} +
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# Seed: the v63 schema plus its data, built into each asset name that the code opens.
cat src/main/seed/initdb-schema.sql src/main/seed/initdb-data.sql | sqlite3 $T/assets/initdb-Version_24.07.06
for name in initdb-Version_25.04.05-s25 initdb-Version_24.04.22 initdb-Version_25.04.05-s24; do
  cp $T/assets/initdb-Version_24.07.06 $T/assets/$name
done
sqlite3 $T/assets/initdb-Version_25.04.05-s24 < src/main/seed/initdb-s24.sql
# The two bases of a new game; copyFileAssetContent exports initdb-<base>.txt, its athletes as
# the custom database template.
for base in Version_25.04.05-s25 Version_25.04.05-s24; do
  sqlite3 $T/assets/initdb-$base < src/main/seed/initdb-template.sql > $T/assets/initdb-$base.txt
done
app_res=()
[ -d src/main/res ] && app_res=(-S src/main/res)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${app_res[@]}" "${res_args[@]}" -A $T/assets -I $FW \
  -J $T/generated-sources/aapt -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/assets
android_custom_package=com.lannovo.biathlonheadcoach
PROPS
