#!/usr/bin/env bash
# Puts the AAR dependencies on the class paths and makes R with Debian's aapt.
# Maven lists the resolved AARs in target/aars.txt; each one is unzipped once, its classes.jar and libs/*.jar
# go into target/classes, and its res/ joins the aapt run (copied, with three aapt2 idioms that aapt v1
# rejects rewritten to their plain equivalents).
set -euo pipefail
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
res_args=() packages=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d $T/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 2>/dev/null || true
    done
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$d/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e 's#(<declare-styleable[^>]*>.*?</declare-styleable>)#my $s=$1; $s=~s{<attr\b[^>]*name="android:[^>]*>}{my $a=$&; $a=~s/\s+format="[^"]*"//; $a}ge; $s#gse' {} +
      find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -m -J $T/generated-sources/r -F $T/resources.ap_
