#!/usr/bin/env bash
# Links the app's resources and those of the AARs that tools/android-libs unpacked, with Debian's
# aapt2, into target/app-res.apk (what Robolectric reads), writes R.java for the app and every
# library package, and points Robolectric's test_config.properties at the result.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/res-flat" "$t/generated-sources/r"
mkdir -p "$t/res-flat" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$t/assets"
packages=()
libs=()
for aar in "$root"/tools/android-libs/target/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=${aar%.aar}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$t/res-flat/$name.zip"
    libs+=(-R "$t/res-flat/$name.zip")
    packages+=("$pkg")
  fi
done
aapt2 compile --dir "$root/src/main/res" -o "$t/res-flat/app.zip"
packages+=(com.base)  # com.base.view.webview.ClientProgressWebView imports com.base.R
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
  --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 34 \
  --stable-ids "$root/src/main/res-ids.txt" \
  --java "$t/generated-sources/r" --extra-packages "$extra" \
  -o "$t/app-res.apk" "${libs[@]}" -R "$t/res-flat/app.zip"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app-res.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=com.taldatra.lianyu
PROPS
