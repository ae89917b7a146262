#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the classes of every AAR on the class paths and
# compiles the app's resources together with the AARs' in one Debian aapt run (R classes + resources.ap_).
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
x=$target/aars/x
mkdir -p "$x" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # aar, classes folder
  local aar=$1 out=$2 name; name=$(basename "$aar" .aar)
  [ -f "$x/$name/.done" ] && return 0
  rm -rf "${x:?}/$name"; mkdir -p "$x/$name"
  unzip -q -o "$aar" -d "$x/$name"
  [ -f "$x/$name/classes.jar" ] && unzip -q -o "$x/$name/classes.jar" -d "$out"
  for j in "$x/$name"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
  if [ -d "$x/$name/res" ]; then # Debian's aapt (v1) reads neither <id name=""/> nor the API 31 attribute lStar
    find "$x/$name/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#[[:space:]]android:lStar="[^"]*"##g'
  fi
  touch "$x/$name/.done"
}
for a in "$target"/aars/main/*.aar; do unpack "$a" "$target/classes"; done
for a in "$target"/aars/test/*.aar; do
  [ -f "$target/aars/main/$(basename "$a")" ] || unpack "$a" "$target/test-classes"
done

stamp=$target/resources.ap_
newest=$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$x" -newer "$stamp" -print -quit 2>/dev/null || true)
if [ -f "$stamp" ] && [ -z "$newest" ]; then exit 0; fi
args=(); pkgs=()
for d in "$x"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.corazon.redil$' | paste -sd: -)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
# The API 29 framework that Debian ships has no "specialUse" service type: aapt gets the manifest without it.
mkdir -p "$target/aapt"; sed 's/ android:foregroundServiceType="[^"]*"//' "$base/src/main/AndroidManifest.xml" > "$target/aapt/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay -M "$target/aapt/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -A "$base/src/main/assets" -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$stamp"
