#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes.jar contents in target/classes (test AARs in target/test-classes),
# and links the app's res with theirs through Debian's aapt, which writes the R classes and the
# resource apk that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
top=$PWD
t=$top/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for kind in main test; do
  out=$t/classes; [ $kind = test ] && out=$t/test-classes
  for a in "$t"/aar/$kind/*.aar; do
    [ $kind = test ] && [ -e "$t/aar/main/${a##*/}" ] && continue
    d=${a%.aar}
    [ -d "$d" ] || unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  done
done
# androidx res (TapTargetView's androidx.core) redefines the support library's attributes with
# other formats: those AARs get R classes but add no res of their own.
res=() packages=()
for d in "$t"/aar/main/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  packages+=("$p")
  [ -d "$d/res" ] && [ "${p#androidx.}" = "$p" ] && res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --custom-package com.dordelix.arkestra.dance -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
  -F "$t/app.ap_" -J "$t/generated-sources/r"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.dordelix.arkestra.dance
EOF
