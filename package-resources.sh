#!/usr/bin/env bash
# Run by Maven: aapt packs res and assets for Robolectric; public.xml keeps R.java's ids.
set -euo pipefail
cd target
for aar in aar/*.aar; do unzip -qo "$aar" -d "${aar%.aar}"; done
sed -i 's/<id name=/<item type="id" name=/g' aar/*/res/values*/*.xml  # aapt 1 knows no id tag
rm -rf res && cp -r ../src/main/res res
awk '/ class /{type=$5} / int /{print type, $4, $6}' ../src/main/java/com/cyleren/wild/pet/animal/stickers/R.java | tr -d ';' |
  while read -r type name id; do
    if compgen -G "res/$type/$name.*" > /dev/null || grep -q "<$type name=\"$name\"" res/values/*.xml; then
      printf '<public type="%s" name="%s" id="0x%x"/>\n' "$type" "$name" "$id"
    elif [ "$type" = id ] && grep -q "@id/$name\"" res/layout/*.xml; then
      printf '<item type="id" name="%s"/><public type="id" name="%s" id="0x%x"/>\n' "$name" "$name" "$id"
    fi
  done | { echo '<resources>'; cat; echo '</resources>'; } > res/values/public.xml
mkdir -p generated-sources/aapt
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml -S res \
  $(printf -- '-S %s ' aar/*/res) -A ../src/main/assets -0 webp -I /usr/share/android-framework-res/framework-res.apk \
  -F resources.ap_ -J generated-sources/aapt --custom-package androidx.appcompat \
  --extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | tr '\n' :)"
for jar in aar/*/classes.jar; do unzip -qo "$jar" -d classes; done
