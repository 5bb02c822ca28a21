#!/bin/sh
# Unpacks the AAR libraries into the build and compiles the app's and their resources with aapt:
# R classes go to target/generated-sources/r, the resource table to target/resources.ap_.
set -e
cd target
res= pkgs=
for a in aar/*.aar; do
  n=$(basename "$a" .aar); rm -rf "lib/$n"; mkdir -p "lib/$n"; unzip -oq "$a" -d "lib/$n"
  [ -f "lib/$n/classes.jar" ] && unzip -oq "lib/$n/classes.jar" -d classes
  if [ -d "lib/$n/res" ]; then
    res="$res -S lib/$n/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "lib/$n/AndroidManifest.xml")"
  fi
done
for a in test-aar/*.aar; do
  unzip -p "$a" classes.jar > test-aar/classes.jar && unzip -oq test-aar/classes.jar -d test-classes
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -A ../src/main/assets $res \
  --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_
mkdir -p test-classes/com/android/tools
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_custom_package=com.ixrizo.bt.app
PROPS
