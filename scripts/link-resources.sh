#!/bin/bash
# Links the app's resources with the unpacked AARs' resources through Debian's aapt (v1), writes the
# R classes (the app's and one per library package), the resource apk, and the properties through
# which Robolectric finds them; puts each AAR's classes on the class path (target/classes).
# Run by Maven in generate-sources, after the AARs are copied into target/aar-files.
set -euo pipefail
BASE="$(cd "$(dirname "$0")/.." && pwd)"
T="$BASE/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar-res" "$T/generated-sources/r"

for f in "$T"/aar-files/*.aar; do
    d="$T/aars/$(basename "$f" .aar)"
    [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done

packages=()
resdirs=()
for aar in "$T"/aars/*/; do
    name="$(basename "$aar")"
    # classes.jar and libs/*.jar of the AAR onto the class path
    if [ ! -f "$T/aar-res/.$name.unpacked" ]; then
        for jar in "$aar"classes.jar "$aar"libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x "META-INF/*" -d "$T/classes" 2>/dev/null || true
        done
        touch "$T/aar-res/.$name.unpacked"
    fi
    [ -d "$aar/res" ] || continue
    [ -n "$(ls -A "$aar/res")" ] || continue
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
    packages+=("$pkg")
    out="$T/aar-res/$name"
    if [ ! -d "$out" ]; then
        cp -r "$aar/res" "$out"
        # aapt v1 can't read three forms that newer AARs use
        find "$out" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' {} +
        find "$out" -name '*.xml' -path '*/values*' -exec perl -0pi -e \
            's#(<declare-styleable\b.*?</declare-styleable>)#my $s=$1; $s=~s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g; $s=~s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; $s#gse' {} +
        find "$out" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    resdirs+=(-S "$out")
done

extra="$(IFS=:; echo "${packages[*]}")"
echo "$extra" > "$T/extra-packages.txt"
args=(package -f -m --auto-add-overlay --no-version-vectors
      -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK"
      -J "$T/generated-sources/r" -F "$T/resources.ap_"
      -S "$BASE/src/main/res" "${resdirs[@]}")
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
[ -n "$extra" ] && args+=(--extra-packages "$extra")
aapt "${args[@]}"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.sq.tool.dubbing
PROPS
