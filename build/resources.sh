#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar (their classes into
# target/classes), then compiles the app's resources with aapt into target/endtimecalculator.ap_
# and the R classes into target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/classes target/generated-sources/r
res_args=()
packages=jp.co.ralsafen.nsdev.nsdevStdAdLibrary2
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d target/classes
        fi
        if [ -d "$dir/res/values" ]; then
            # Debian's aapt (API 29) knows neither android:lStar nor aapt2's <id name=...>.
            sed -i -e 's/"android:lStar"/"android_lStar" format="float"/' \
                -e 's/<id name=/<item type="id" name=/' "$dir"/res/values/*.xml
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F target/endtimecalculator.ap_ -J target/generated-sources/r \
    --extra-packages "$packages"
