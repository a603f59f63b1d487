#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project root: unpacks the AARs that Maven copied to
# target/aar, puts their classes in target/classes, compiles the app's and the AARs' resources
# with aapt into R and target/resources.ap_, points Robolectric at them, and extracts OpenCV's
# native library for this machine as target/native/libopencv_java4.so.
set -euo pipefail
target="$PWD/target"
stamp="$target/aar-unpacked/.done"

if [ ! -f "$stamp" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml "$target/aar" -newer "$stamp" | head -1)" ]; then
    rm -rf "$target/aar-unpacked" "$target/generated-sources/r"
    mkdir -p "$target/aar-unpacked" "$target/generated-sources/r" "$target/classes"
    res_args=()
    packages=()
    for aar in "$target"/aar/*.aar; do
        dir="$target/aar-unpacked/$(basename "$aar" .aar)"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt1 reads neither <id name="x"/> nor a format on an android: attr
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
            res_args+=(-S "$dir/res")
        fi
        packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1))
    done
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
        -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
        -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
    touch "$stamp"
fi

mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" \
    > "$target/test-classes/com/android/tools/test_config.properties"

case "$(uname -m)" in
    aarch64|arm64) arch=ARMv8 ;;
    *) arch=x86_64 ;;
esac
if [ ! -f "$target/native/libopencv_java4.so" ]; then
    mkdir -p "$target/native"
    unzip -q -o -j "$target"/opencv/opencv-*.jar "nu/pattern/opencv/linux/$arch/libopencv_java490.so" -d "$target/native"
    mv "$target/native/libopencv_java490.so" "$target/native/libopencv_java4.so"
fi
