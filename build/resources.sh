#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path, and has Debian's aapt make the R classes
# and the resource APK (app, AARs and the PrettyDialog stand-in) that Robolectric loads.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aar="$target/aar"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=(-S "$root/src/main/res" -S "$root/stubs/res")
packages=libs.mjn.prettydialog
for file in "$aar"/*.aar; do
    name=$(basename "$file" .aar)
    dir="$aar/$name"
    rm -rf "$dir" && unzip -qo "$file" -d "$dir"
    # androidx.test:monitor serves the tests only.
    case "$name" in monitor*) classes="$target/test-classes" ;; *) classes="$target/classes" ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    if [ -d "$dir/res" ]; then
        # This aapt rejects <id name="x"/>.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case "$package" in ""|androidx.cardview|androidx.test) ;; *) packages="$packages:$package" ;; esac
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    --extra-packages "$packages" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=dua.kalma.zu.com.kalmadua
PROPS
