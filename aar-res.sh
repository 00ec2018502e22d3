#!/bin/bash
# Unpacks each AAR that Maven copied to TARGET/aars, puts its classes.jar into TARGET/classes
# and makes, with Debian's aapt, R for the app and for every library package and the resource
# file that Robolectric loads (TARGET/resources.ap_).
set -e
target=$1
app=$(cd "$(dirname "$0")" && pwd)/src/main
mkdir -p "$target/classes" "$target/generated-sources/r"
res=()
packages=
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && jar xf "$dir/classes.jar"); fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages=$packages${packages:+:}$package
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
    -M "$app/AndroidManifest.xml" -S "$app/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" -F "$target/resources.ap_"
