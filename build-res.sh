#!/bin/bash
# Compiles src/main/res with Debian's aapt into R.java (the app's and each AAR's) and the resource table
# that Robolectric reads, and puts the AARs' classes on the class path. Run by Maven (generate-sources).
set -e
t=${1:-target}
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
S=""; P=""
for a in $t/aar/*.aar; do d=$t/aar/$(basename $a .aar); [ -d $d ] || unzip -qo $a -d $d; done
for d in $t/aar/*/; do
  if [ -f $d/classes.jar ]; then unzip -qqo $d/classes.jar -d $t/classes -x 'META-INF/*' || [ $? -eq 11 ]; fi
  if [ -d $d/res ]; then S="$S -S $d/res"; pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); P="$P:$pk"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages ${P#:} \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $t && pwd)/resources.ap_
android_custom_package=com.galdeza.goldenline
P
