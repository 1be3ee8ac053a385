#!/usr/bin/env bash
# Puts the androidx AARs/jars that maven-dependency-plugin copied onto the class path (unpacked into
# target/classes), packages the resources with Debian's aapt and writes
# Robolectric's test_config.properties. Called by exec-maven-plugin.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$T/classes" "$T/aar" "$T/test-classes/com/android/tools"
for f in "$T"/deps/*; do
  case "$f" in
    *.jar) unzip -qo "$f" -d "$T/classes" ;;
    *.aar)
      d="$T/aar/$(basename "$f" .aar)"
      rm -rf "$d" && unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
      done ;;
  esac
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.evdelix.fakeCall
PROPS

# The app's resources, each pinned to its committed R.java id through a generated public.xml.
rm -rf "$T/res" && cp -r src/main/res "$T/res"
defined=$( (grep -rhoE '<(string|color|style|string-array) name="[^"]+"' src/main/res/values* \
  | sed -E 's/.*name="([^"]+)"/\1/; s/\./_/g'; find src/main/res -type f ! -path '*/values*' \
  | sed -E 's#.*/##; s/\..*//') | sort -u)
awk -v defined="$defined" '
  BEGIN { n = split(defined, d, "\n"); for (i = 1; i <= n; i++) ok[d[i]] = 1
          print "<resources>" }
  /static final class/ { type = $5 }
  /public static int/ { name = $4; id = $6; sub(/;/, "", id)
    if (ok[name]) { if (type == "style") gsub(/_/, ".", name)
      printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, id } }
  END { print "</resources>" }' src/main/java/com/evdelix/fakeCall/R.java > "$T/res/values/public.xml"

# Library resources, with the fixes aapt1 needs (framework-res is API 29).
args=() pkgs=()
for d in "$T"/aar/*/; do
  [ -s "$d/R.txt" ] && [ -d "$d/res" ] || continue
  rm -rf "$d"/res/*-v3[0-9]*
  find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' \
    -e '/<attr name="android:lStar"\/>/d' {} +
  args+=(-S "$d/res")
  pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$T/r-gen" && mkdir -p "$T/r-gen"
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S "$T/res" "${args[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/r-gen" -F "$T/resources.ap_"
rm "$T/r-gen/com/evdelix/fakeCall/R.java"
find "$T/r-gen" -name R.java -exec sed -i -E \
  's/^(\s*)public static (final )?int ColorStateListItem_lStar(\s*)=(.*)$/&\n\1public static \2int ColorStateListItem_android_lStar =\4/' {} +
javac -nowarn -d "$T/classes" $(find "$T/r-gen" -name R.java)
