#!/usr/bin/env bash
# Android steps of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs' classes, compiles the resources with Debian's aapt into R and a resource APK
# for Robolectric, and copies the sources that build (all but $EXCLUDES) to target/java-src.
set -euo pipefail
cd "$(dirname "$0")"
T=target
APP_PKG=com.learningcurve_plp
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r $T/java-src

# Sources: one exclusion list, in pom.xml's <build.excludes>.
rm -rf $T/java-src && mkdir -p $T/java-src
args=()
for e in ${EXCLUDES:-}; do args+=("--exclude=$e"); done
(cd src/main/java && tar cf - "${args[@]}" .) | (cd $T/java-src && tar xf -)

# AARs: classes onto the class path, res and manifest kept per AAR.
unpack() { # $1 aar, $2 classes dir, $3 folder for its res and manifest
  local name; name=$(basename "$1" .aar)
  local dir=$3/$name
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$1" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" || [ $? -eq 11 ]
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (unzip -qo "$j" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ])
  done
  rm -rf "$dir"/classes.jar "$dir"/libs
}
for a in $T/aars/main/*.aar; do unpack "$a" $T/classes $T/aar-res; done
for a in $T/aars/test/*.aar; do [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" $T/test-classes $T/aar-test; done

# aapt v1 does not know three aapt2-only forms found in current AARs: rewrite them.
ids=$T/aar-res/ids.xml
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $T/aar-res/*/res 2>/dev/null | sed 's/@+id\///' | sort -u |
    sed 's/.*/<item type="id" name="&"\/>/'
  echo '</resources>'
} > $ids.tmp
mkdir -p $T/aar-res/00ids/res/values && mv $ids.tmp $T/aar-res/00ids/res/values/ids.xml
find $T/aar-res -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's/(<attr name="android:[A-Za-z]+")[^>]*format="[^"]*"/\1/g' \
  -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
  -e 's/<id name="([^"]+)" *\/>/<item type="id" name="\1"\/>/g'

res_args=(-S src/main/res)
pkgs=()
for d in $T/aar-res/*/; do
  [ -d "$d/res" ] || continue
  res_args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  "${res_args[@]}" -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.apk

# Libraries' R classes: thin subclasses of the app's R (the app's full R is enough at run time).
appr=$T/generated-sources/r/${APP_PKG//.//}/R.java
sed -i -E 's/public static final class/public static class/' "$appr"
for p in ${extra//:/ }; do
  f=$T/generated-sources/r/${p//.//}/R.java
  [ -f "$f" ] || continue
  {
    echo "package $p;"
    echo "public final class R {"
    grep -oE 'public static final class [a-z_]+' "$f" | awk '{print $5}' | sort -u | while read -r c; do
      echo "  public static class $c extends $APP_PKG.R.$c {}"
    done
    echo "}"
  } > "$f.tmp" && mv "$f.tmp" "$f"
done

# Robolectric reads the compiled resources, manifest and assets from this APK.
mkdir -p $T/test-classes/com/android/tools
echo "android_resource_apk=$(pwd)/$T/resources.apk" > $T/test-classes/com/android/tools/test_config.properties
