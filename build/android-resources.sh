#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml).
#  1. unzips every AAR that maven-dependency-plugin copied to <aarDir>/main-files and <aarDir>/test-files;
#  2. puts each AAR's classes.jar (and libs/*.jar) on the class path by extracting it into
#     target/classes (main AARs) or target/test-classes (test AARs: androidx.test:monitor ...);
#  3. runs Debian's aapt once over src/main/res + every AAR's res/ with constant ids, writing
#     R.java for the app and for every library package that has an R.txt, plus the resource
#     apk (.ap_, with assets) that Robolectric loads (binary resources).
set -euo pipefail

AAR_DIR=$1          # target/aar
CLASSES=$2          # target/classes
TEST_CLASSES=$3     # target/test-classes
R_DIR=$4            # target/generated-sources/r
AP_FILE=$5          # target/resources.ap_
FRAMEWORK_RES=$6    # /usr/share/android-framework-res/framework-res.apk
MANIFEST=${MANIFEST:-src/main/AndroidManifest.xml}
APP_RES=${APP_RES:-src/main/res}
APP_ASSETS=${APP_ASSETS:-src/main/assets}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$CLASSES" "$TEST_CLASSES"
res_args=()
packages=()

explode() { # $1 = main|test, $2 = class output dir
  local kind=$1 out=$2 aar name dir pkg jar
  shopt -s nullglob
  for aar in "$AAR_DIR/$kind-files"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$AAR_DIR/$kind/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    # the jars' manifests are not wanted, and a module-info.class would turn the project into a module
    rm -f "$out/META-INF/MANIFEST.MF" "$out/module-info.class"
    [ "$kind" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
}
explode main "$CLASSES"
explode test "$TEST_CLASSES"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$APP_ASSETS" ] && assets=(-A "$APP_ASSETS")

GEN="$R_DIR.tmp"
rm -rf "$GEN"; mkdir -p "$GEN" "$R_DIR" "$(dirname "$AP_FILE")"
# Constant ids (no --non-constant-id): app code may use R.id.x in switch/case.
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$APP_RES" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$extra" \
  -J "$GEN" -F "$AP_FILE"

# aapt -m also writes Manifest.java (into the app package and every --extra-packages package)
# when the manifest declares <permission>s; drop them so they cannot clash with a checked-in one.
find "$GEN" -name Manifest.java -delete

# Replace R sources only where they changed, so that javac's stale-source check does not
# recompile everything on every build.
(cd "$GEN" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$GEN/$f" "$R_DIR/$f"; then mkdir -p "$(dirname "$R_DIR/$f")"; cp "$GEN/$f" "$R_DIR/$f"; fi
done
(cd "$R_DIR" && find . -name '*.java') | while read -r f; do [ -f "$GEN/$f" ] || rm -f "$R_DIR/$f"; done
rm -rf "$GEN"

echo "android-resources: $(ls "$AAR_DIR"/main-files | wc -l) main AARs, $(ls "$AAR_DIR"/test-files 2>/dev/null | wc -l) test AARs," \
     "$((${#res_args[@]} / 2)) res dirs, R for: $extra"
