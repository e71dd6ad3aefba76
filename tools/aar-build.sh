#!/usr/bin/env bash
# Explodes the AARs that Maven copied, puts their classes on the class path,
# compiles app + library resources with Debian's aapt (v1) and writes R.java files.
# Usage: aar-build.sh <target dir> <app manifest> <app res dir> <framework-res.apk> <app assets dir>
set -euo pipefail
T=$1; MANIFEST=$2; APPRES=$3; FW=$4; ASSETS=$5
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip is much faster than starting a JVM per archive; fall back to the JDK's jar tool
if command -v unzip >/dev/null; then x() { unzip -q -o "$1" -d "$2"; }; else x() { (cd "$2" && jar xf "$1"); }; fi

EXP=$T/aar/exploded; GEN=$T/generated-sources/aapt
rm -rf "$EXP" "$GEN"; mkdir -p "$EXP" "$GEN" "$T/classes" "$T/test-classes"

# 1. explode every AAR (main = compile/runtime scope, all = incl. test scope)
for f in "$T"/aar/all/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "$EXP/$n"
  x "$f" "$EXP/$n"
done

# 2. classes.jar (+ libs/*.jar) -> target/classes (main AARs) or target/test-classes (test-only AARs)
for d in "$EXP"/*; do
  n=$(basename "$d")
  if [ -f "$T/aar/main/$n.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    x "$j" "$out"
  done
done
rm -rf "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

# 3. make AAPT2-era library resources digestible by aapt v1
#    a) <id name="x"/>  ->  <item type="id" name="x"/>
#    b) <attr name="android:foo"/> in a styleable, foo unknown to the API-29 framework-res:
#       drop it, later alias R.styleable.X_android_foo to the same-named local attr X_foo
KNOWN=$T/aar/framework-attrs.txt
aapt dump resources "$FW" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$KNOWN"
ALIASES=$T/aar/styleable-aliases.txt; : > "$ALIASES"
for x in "$EXP"/*/res/values*/*.xml; do
  [ -f "$x" ] || continue
  sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$x"
  grep -q '<attr name="android:' "$x" || continue
  awk '/<declare-styleable /{match($0,/name="[^"]+"/); s=substr($0,RSTART+6,RLENGTH-7)}
       /<attr name="android:[A-Za-z0-9_]+"[[:space:]]*\/>/{match($0,/android:[A-Za-z0-9_]+/); print s, substr($0,RSTART+8,RLENGTH-8)}' "$x" |
  while read -r styleable a; do
    grep -qx "$a" "$KNOWN" && continue
    echo "aar-build: dropping android:$a from styleable $styleable in $x (unknown to $FW)" >&2
    echo "$styleable $a" >> "$ALIASES"
    sed -i "/<attr name=\"android:$a\"[[:space:]]*\/>/d" "$x"
  done
done

# 4. aapt: app res first (wins), then every library res dir as auto-added overlay
ARGS=(-S "$APPRES"); PKGS=()
for d in "$EXP"/*; do
  [ -d "$d/res" ] && ARGS+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${ARGS[@]}" \
  -I "$FW" -A "$ASSETS" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$T/resources.ap_"

# 5. alias dropped framework attrs (e.g. ColorStateListItem_android_lStar -> ColorStateListItem_lStar)
while read -r s a; do
  for r in $(find "$GEN" -name R.java); do
    if grep -q "public static final int ${s}_${a} = " "$r"; then
      sed -i -E "s/^([[:space:]]*)public static final int ${s}_${a} = ([0-9]+);/&\n\1public static final int ${s}_android_${a} = \2;/" "$r"
    else
      echo "aar-build: no local attr ${s}_${a} to alias ${s}_android_${a} to" >&2; exit 1
    fi
  done
done < <(sort -u "$ALIASES")
echo "aar-build: $(ls "$EXP" | wc -l) AARs, $(find "$GEN" -name R.java | wc -l) R.java, $T/resources.ap_"
