#!/usr/bin/env bash
# Called by pom.xml: unpacks each AAR, puts its classes on the class path and makes R and the
# resource apk with Debian's aapt from the app's res (first, so it wins) and every AAR's res.
# Arguments: aar folder (the tests' AARs in its test/), classes folder, test classes folder, R source folder, resource apk.
set -e
aars=$1 classes=$2 test_classes=$3 r_dir=$4 apk=$5
mkdir -p "$classes" "$test_classes" "$r_dir"
unpack() {  # unpacks an AAR next to it and its classes into the folder $2
    local d=${1%.aar} jar
    rm -rf "$d"
    unzip -q -o "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$2"; fi
    done
}
res=()
for aar in "$aars"/*.aar; do
    unpack "$aar" "$classes"
    if [ -d "${aar%.aar}/res" ]; then res+=(-S "${aar%.aar}/res"); fi
done
for aar in "$aars"/test/*.aar; do
    unpack "$aar" "$test_classes"
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.coordinatorlayout:androidx.recyclerview:com.google.android.material \
    -J "$r_dir" -F "$apk"
