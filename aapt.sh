#!/usr/bin/env bash
# Run by Maven at generate-sources, after copy-dependencies has put the AARs in target/aar.
# Unpacks each AAR, puts the classes of its classes.jar into target/classes (so that they are on the
# compile and test class path), and compiles the app's resources with the AARs' resources: R classes
# for the app and for each AAR's package into target/generated-sources/r, and the resource package
# target/resources.ap_ that Robolectric loads (see src/test/resources/com/android/tools).
set -euo pipefail
cd "$(dirname "$0")/target"
res=(-S ../src/main/res)
packages=()
mkdir -p classes generated-sources/r
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d classes; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F resources.ap_
