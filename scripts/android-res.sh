#!/usr/bin/env bash
# Stand-in for the Android Gradle plugin's resource steps, for a Maven build that runs under Robolectric.
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies has put
# the runtime AARs in target/aar-files and the test-only AARs in target/aar-test-files.
#  1. unpacks every AAR into target/aar/<artifact>-<version>/ and rewrites the few aapt2-only value syntaxes
#  2. unzips each AAR's classes.jar + libs/*.jar into target/classes (test-only AARs: target/test-classes)
#  3. aapt (v1) packages src/main/res + every AAR's res into target/app.ap_
#  3a. pins every resource the app defines that the committed R.java names to R.java's id
#      (a generated res/values/public.xml overlay, derived from R.java and src/main/res)
#  4. writes a lean R.java for every library package (the fields its R.txt lists, with the final ids)
#     into target/generated-sources/aapt; the app's own R.java is a committed source and is NOT generated,
#     but its ids are checked against what aapt assigned (res/values/public.xml pins them)
#  5. writes com/android/tools/test_config.properties for Robolectric into target/test-classes
# usage: android-res.sh <project basedir>
set -euo pipefail
BASE=$(cd "$1" && pwd)
OUT=$BASE/target
FW=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
APP_R=$BASE/src/main/java/${APP_PKG//.//}/R.java

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

fix_res() {   # rewrite the aapt2-only syntax that aapt v1 rejects in AAR value files
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g'
  # <macro> (aapt2 only, material >= 1.6): inline every @macro/x reference, then drop the definitions
  local defs; defs=$(grep -rh '<macro name=' "$1"/values* 2>/dev/null || true)
  if [ -n "$defs" ]; then
    printf '%s\n' "$defs" | sed -nE 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#\1 \2#p' |
      awk '{ v = $2; gsub(/[#&\\]/, "\\\\&", v); printf "s#@macro/%s([\"<[:space:]])#%s\\1#g\n", $1, v }' > "$1/../macros.sed"
    find "$1" -name '*.xml' -print0 | xargs -0 -r sed -i -E -f "$1/../macros.sed" -e '/<macro name=/d'
  fi
}

extract() {   # extract <dir of .aar files> <dir that gets their classes>
  local src=$1 dest=$2 f d j
  mkdir -p "$dest"
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    d="$OUT/aar/$(basename "$f" .aar)"
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      (cd "$d" && "$JAR" xf "$f")
      fix_res "$d/res"
      touch "$d/.done"
    fi
    if [ ! -f "$dest/.aar-$(basename "$d")" ]; then
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$dest" && "$JAR" xf "$j")
      done
      touch "$dest/.aar-$(basename "$d")"
    fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
# kotlinc does not read classes from its own output dir: the pom compiles Kotlin into target/kotlin-classes
# (target/kotlin-test-classes) and copies them into target/classes (target/test-classes) before javac
extract "$OUT/aar-files" "$OUT/classes"
extract "$OUT/aar-test-files" "$OUT/test-classes"

# -S: app res first (it wins), then every runtime AAR's res as overlays (--auto-add-overlay)
RES=(-S "$BASE/src/main/res")
declare -A LIBS=()   # package -> its R.txt files
for f in "$OUT"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d="$OUT/aar/$(basename "$f" .aar)"
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then   # the library uses resources, so it needs an R class
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && LIBS[$p]="${LIBS[$p]:-} $d/R.txt"
  fi
done
mkdir -p "$OUT/aapt"
# aapt2 accepts @id/x before the @+id/x that defines it, aapt v1 does not: declare every library id
# (from the AARs' R.txt) in one more overlay; aapt v1 compiles all values before any layout
mkdir -p "$OUT/aapt/ids-res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  cat "$OUT"/aar/*/R.txt 2>/dev/null | awk '$2=="id"{print $3}' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > "$OUT/aapt/ids-res/values/ids.xml"
RES+=(-S "$OUT/aapt/ids-res")

# pins: the committed R.java keeps its numeric ids. Every (type, name) that src/main/res defines and R.java
# lists gets <public> with R.java's id; ids also need their <item type="id"> in the same file
RES_DIR=$BASE/src/main/res
mkdir -p "$OUT/aapt/pins-res/values"
{ # "type name" for every resource src/main/res defines
  for d in "$RES_DIR"/*/; do
    t=$(basename "$d"); t=${t%%-*}; [ "$t" = values ] && continue
    for f in "$d"*; do [ -f "$f" ] && n=$(basename "$f") && echo "$t ${n%%.*}"; done
  done
  cat "$RES_DIR"/values*/*.xml 2>/dev/null | grep -oE '<(string|color|dimen|bool|integer|style|string-array|integer-array|array|plurals)[[:space:]]+name="[^"]+"' |
    sed -E 's#<(string-array|integer-array)#<array#; s#<([a-z]+)[[:space:]]+name="([^"]+)"#\1 \2#'
  cat "$RES_DIR"/values*/*.xml 2>/dev/null | grep -oE '<item[^>]*>' | grep 'type=' |
    sed -nE 's#.*type="([^"]+)".*#\1 &#p' | sed -nE 's#^([^ ]+) .*name="([^"]+)".*#\1 \2#p'
  grep -rhoE '@\+id/[^"]+' "$RES_DIR" 2>/dev/null | sed 's#@+id/#id #'
} | awk '{ f = $2; gsub(/\./, "_", f); print $1, f, $2 }' | sort -u > "$OUT/aapt/defined.txt"   # type, R field, name
[ -f "$APP_R" ] || { echo "$APP_R not found" >&2; exit 1; }
awk '
  /public static final class [a-z]+/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6); next }
  /public static (final )?int [^ =\[]+ *= *[0-9]+ *;/ { line = $0; sub(/.*int /, "", line); split(line, kv, /[ =;]+/); print type, kv[1], kv[2] }
' "$APP_R" > "$OUT/aapt/app-r.txt"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  awk 'FNR == NR { def[$1 " " $2] = $3; next }
       ($1 " " $2) in def { printf "    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, def[$1 " " $2], $3
                            if ($1 == "id") printf "    <item type=\"id\" name=\"%s\"/>\n", $2 }' "$OUT/aapt/defined.txt" "$OUT/aapt/app-r.txt"
  echo '</resources>'; } > "$OUT/aapt/pins-res/values/public.xml"
RES+=(-S "$OUT/aapt/pins-res")

# the manifest aapt v1 compiles against API 29: drop newer android: attributes it cannot resolve
# (Robolectric reads the untouched src/main/AndroidManifest.xml, see test_config.properties)
SED=()
for a in ${AAPT_STRIP_ATTRS:-dataExtractionRules enableOnBackInvokedCallback localeConfig}; do
  SED+=(-e "s#[[:space:]]*android:$a=\"[^\"]*\"##g")
done
sed -E "${SED[@]}" "$MANIFEST" > "$OUT/aapt/AndroidManifest.xml"

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$OUT/aapt/r-full"; mkdir -p "$OUT/aapt/r-full"
AAPT=(aapt package -f -m --auto-add-overlay --no-version-vectors
  -M "$OUT/aapt/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}"
  -I "$FW" -F "$OUT/app.ap_" -J "$OUT/aapt/r-full" --output-text-symbols "$OUT/aapt")
"${AAPT[@]}" || { echo "FAILED: ${AAPT[*]}" >&2; exit 1; }

# lean R classes for the library packages, from target/aapt/R.txt (final ids) and each library's R.txt
GEN=$OUT/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN"
for p in "${!LIBS[@]}"; do
  mkdir -p "$GEN/${p//.//}"
  # shellcheck disable=SC2086
  cat ${LIBS[$p]} | awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); val[k] = v } else val[k] = $4; next }
    { k = $2 " " $3; if (!(k in val) || seen[k]++) next
      t = $2; if (!(t in body)) order[++n] = t
      if ($1 == "int[]") body[t] = body[t] "        public static final int[] " $3 " = " val[k] ";\n"
      else body[t] = body[t] "        public static final int " $3 " = " val[k] ";\n" }
    END { print "/* generated by scripts/android-res.sh from aapt R.txt */\npackage " pkg ";\n\npublic final class R {\n    private R() {}"
          for (i = 1; i <= n; i++) { t = order[i]; printf "    public static final class %s {\n        private %s() {}\n%s    }\n", t, t, body[t] }
          print "}" }' "$OUT/aapt/R.txt" - > "$GEN/${p//.//}/R.java"
done

# every resource the app defines that R.java names must have got R.java's id
awk 'FNR == NR { if ($1 == "int") id[$2 " " $3] = $4; next }
     { k = $1 " " $2; if (!(k in id)) next
       if (sprintf("0x%08x", $3) != id[k]) { printf "R.java: %s.%s = 0x%08x but aapt assigned %s\n", $1, $2, $3, id[k]; bad++ } }
     END { if (bad) exit 1 }' "$OUT/aapt/R.txt" <(awk 'FNR == NR { def[$1 " " $2] = 1; next } ($1 " " $2) in def' "$OUT/aapt/defined.txt" "$OUT/aapt/app-r.txt") ||
  { echo "committed R.java does not match the resource ids" >&2; exit 1; }

# Robolectric (BINARY resources) finds the app's compiled resources through this file on the test classpath
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$OUT/app.ap_
android_custom_package=$APP_PKG
PROPS
