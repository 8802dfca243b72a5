#!/bin/bash
# Builds R and the resource package from src/main/res and the unpacked AARs with Debian's aapt,
# and puts the AARs' jars on the class paths (Maven puts no AAR there).
set -e
cd "$(dirname "$0")/target"
mkdir -p classes test-classes generated-sources/r test-classes/com/android/tools
res=(); pkgs=()
for a in aars/*.aar test-aars/*.aar; do
    [ -d "${a%.aar}" ] || unzip -qo "$a" -d "${a%.aar}"
done
for d in aars/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d classes; done
    [ -d "$d"res ] && res+=(-S "$d"res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
done
for d in test-aars/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d test-classes; done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${res[@]}" --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.dataoke.shoppingguide.app551103
PROPS
