#!/usr/bin/env bash
# Unpacks the AAR libraries that maven-dependency-plugin copied to <target>/aar, runs aapt over
# src/main/res and their res/ to make R (for the app's packages and every library package) and the
# resource APK that Robolectric loads, and writes Robolectric's test_config.properties.
set -euo pipefail
T=${1:-target}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="com.velvera.live com.velvera.base com.velvera.player com.solrenor com.solrenor.im app.im app.main app.res com.app core.im app.base"

mkdir -p "$T/classes" "$T/aar-x" "$T/generated-sources/r" "$T/ids/values" "$T/test-classes/com/android/tools"
resdirs=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -d "$T/classes" -x "META-INF/*" >/dev/null 2>&1 || true; }
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=("$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# aapt v1 wants every id declared before a layout refers to it.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$ROOT/src/main/res" "${resdirs[@]}" 2>/dev/null \
    | sed -E 's/.*id\///' | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$T/ids/values/ids.xml"

extra=$(printf '%s\n' $APP_PACKAGES "${packages[@]}" | sort -u | paste -sd: -)
sargs=(-S "$ROOT/src/main/res")
for d in "${resdirs[@]}"; do sargs+=(-S "$d"); done
sargs+=(-S "$T/ids")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -A "$ROOT/src/main/assets" "${sargs[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

manifest_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$ROOT/src/main/AndroidManifest.xml" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=$manifest_pkg
PROPS
