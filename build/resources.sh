#!/usr/bin/env bash
# Resources for the Maven build (there is no Gradle or Android SDK here): unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the class path, links the app's and the
# libraries' resources with Debian's aapt into R.java and a resource APK, and tells Robolectric
# where they are.
# Usage: build/resources.sh <target dir> <app package>
set -euo pipefail
target=$1
pkg=$2
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aar
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ]; then
      # aapt is older than these resources: three rewrites of the unpacked copies let them link.
      find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -pi -e \
        's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
         s#<attr format="[^"]*" name="android:#<attr name="android:#g;
         s#(<attr name="android:[^"]*") format="[^"]*"#$1#g'
      find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/app.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/app.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=$pkg
EOF
