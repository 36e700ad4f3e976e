#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml): puts the AARs' classes on the class paths and packs the
# app's resources with the libraries' through Debian's aapt, writing R and target/resources.ap_.
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# unpack AAR into-folder: its res (with aapt2's <id name=".."/> rewritten for aapt v1) and classes
unpack() {
  local n d
  n=$(basename "$1" .aar)
  d="$T/aar/$n"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$1" -d "$d"
    if [ -d "$d/res/values" ]; then
      sed -i 's#<id name=#<item type="id" name=#g' "$d"/res/values/*.xml
    fi
  fi
  if [ ! -f "$2/.aar-$n" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    touch "$2/.aar-$n"
  fi
}

RES=(-S "$ROOT/src/main/res")
PKGS=""
for a in "$T"/aars/*.aar; do
  unpack "$a" "$T/classes"
  d="$T/aar/$(basename "$a" .aar)"
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="${PKGS:+$PKGS:}$p"
  fi
done
for a in "$T"/aars-test/*.aar; do
  if [ ! -f "$T/aars/$(basename "$a")" ]; then unpack "$a" "$T/test-classes"; fi
done

AP="$T/resources.ap_"
if [ -f "$AP" ] && [ -z "$(find "$ROOT/src/main/res" "$ROOT/src/main/assets" "$ROOT/src/main/AndroidManifest.xml" -newer "$AP" | head -1)" ]; then
  exit 0
fi
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -I "$FW" \
  "${RES[@]}" -A "$ROOT/src/main/assets" -J "$T/generated-sources/r" \
  --extra-packages "$PKGS" -F "$AP"
