#!/usr/bin/env bash
# Android steps of the Maven build (generate-sources): unpacks the AARs that Maven copied into target/aar-deps,
# puts their classes on the class path, runs Debian's aapt over the app's res/ and theirs to make R and
# target/resources.ap_, and writes the config that Robolectric reads.
# Usage: build/android.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
fw=${1:-/usr/share/android-framework-res/framework-res.apk}
t=$PWD/target
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$t/aars" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res=(-S src/main/res)
pkgs=()
for scope in compile runtime provided test; do
  for aar in "$t"/aar-deps/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d="$t/aars/$(basename "$aar" .aar)"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      # old aapt takes no <id name="x"/> in values files
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} + 2>/dev/null || true
      out="$t/classes"; [ "$scope" = test ] && out="$t/test-classes"
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
      done
      touch "$d"
    fi
    [ "$scope" = test ] && continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
done

# pull-to-refresh comes as an apklib: its sources are compiled with the app, its res/ merged
for apklib in "$t"/aar-deps/provided/*.apklib; do
  [ -e "$apklib" ] || continue
  d="$t/pulltorefresh"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" "$t/generated-sources"; unzip -qo "$apklib" -d "$d"
    # compiled with the app; its WebView classes use FloatMath, gone from the platform, and stay out
    cp -r "$d/src" "$t/generated-sources/pulltorefresh"
    rm "$t"/generated-sources/pulltorefresh/com/handmark/pulltorefresh/library/{PullToRefreshWebView,extras/PullToRefreshWebView2}.java
  fi
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

gen="$t/aapt-gen"
rm -rf "$gen"; mkdir -p "$gen"
# R classes the code reads under the packages of libraries that are replaced in stubs/
pkgs+=(com.uuzuche.lib_zxing com.just.agentweb com.chad.library androidx.media)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" "${res[@]}" -A example/src/main/assets \
  -J "$gen" -F "$t/resources.ap_" --extra-packages "$extra"
# copy R only where it changed, so that an unchanged build recompiles nothing
(cd "$gen" && find . -name '*.java') | while read -r f; do
  mkdir -p "$(dirname "$t/generated-sources/r/$f")"
  cmp -s "$gen/$f" "$t/generated-sources/r/$f" || cp "$gen/$f" "$t/generated-sources/r/$f"
done

# stand-in for the terminal's native finance_jni library (surefire puts target/native on java.library.path)
so="$t/native/libfinance_jni.so"
if [ ! -e "$so" ] || [ stubs/native/finance_jni.c -nt "$so" ]; then
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  mkdir -p "$t/native"
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$so" stubs/native/finance_jni.c
fi

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.solrinix.zhichengsoft
PROPS
