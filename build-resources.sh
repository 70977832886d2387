#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX AARs and jars that
# maven-dependency-plugin copied (target/aar for the app, target/aar-test for the tests) onto the
# class paths, then packages the app's and the AARs' resources with Debian's aapt into
# target/resources.ap_, which Robolectric loads. The AARs' own R classes are generated and compiled
# here; the committed com.quadera.nettools.R stays the app's only one.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
t=target
unpack() { # $1: folder of copied AARs and jars, $2: class output folder
    mkdir -p "$2"
    for f in "$1"/*.aar; do
        mkdir -p "${f%.aar}"
        unzip -oq "$f" -d "${f%.aar}"
    done
    for j in "$1"/*.jar "$1"/*/classes.jar "$1"/*/libs/*.jar; do unzip -oq "$j" -d "$2"; done
    rm -f "$2"/module-info.class
}
unpack $t/aar $t/classes
unpack $t/aar-test $t/test-classes

# aapt v1 knows neither the <id name="x"/> shorthand nor android:lStar (API 31).
sed -i 's/<id name=/<item type="id" name=/' $t/aar/*/res/values/values.xml
sed -i '/<attr name="android:lStar"\/>/d' $t/aar/core-*/res/values/values.xml

res=()
for d in $t/aar/*/res; do res+=(-S "$d"); done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/*/AndroidManifest.xml | sort -u | paste -sd:)
rm -rf $t/r-gen && mkdir -p $t/r-gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -F $t/resources.ap_ -J $t/r-gen --custom-package androidx.core --extra-packages "$packages"
# Library code still reads the lStar index under its android: name.
sed -i 's/\( *\)public static final int ColorStateListItem_lStar = \(.*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' \
    $(find $t/r-gen -name R.java)
javac -nowarn -d $t/classes $(find $t/r-gen -name R.java)
