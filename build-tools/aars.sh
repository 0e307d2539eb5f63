#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (classes onto javac's and surefire's class
# path), then runs Debian's aapt over the app's res and each AAR's res to make R and target/res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-libs $t/generated-sources/r $t/aar
# vlayout is built on the support library: jetifier rewrites it to AndroidX (its jars are in target/tools/jetifier).
if [ -f $t/aars/vlayout.aar ]; then
  jshell --class-path "$(echo $t/tools/jetifier/*.jar | tr ' ' :)" build-tools/jetify.jsh
  rm -f $t/aars/vlayout.aar
fi
res=() pkgs=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# Robolectric's androidx.test monitor, for the test class path only.
for aar in $t/tools/*.aar; do
  [ -f "$aar" ] || continue
  rm -rf $t/aar/test; mkdir -p $t/aar/test
  unzip -q -o "$aar" -d $t/aar/test
  unzip -q -o $t/aar/test/classes.jar -d $t/test-libs
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/res.apk \
  --extra-packages "$extra"
