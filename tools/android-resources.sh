#!/usr/bin/env bash
# Builds the Android resources with Debian's aapt 1 (run by Maven in generate-sources):
# unpacks the AARs that copy-dependencies put in target/aars, puts their classes into
# target/classes, packs src/main/res with theirs into target/resources.ap_ for Robolectric,
# writes the libraries' R classes, and keeps the committed R.java's numbers (the build fails
# when aapt gives a resource another one).
set -e -o pipefail
cd "$(dirname "$0")/.."
APP_PACKAGE=com.solvozo.bravoappstore
R_JAVA=src/main/java/com/solvozo/bravoappstore/R.java
T=target
GEN_RES=$T/generated-res
GEN_R=$T/generated-sources/r
rm -rf $T/aar $GEN_RES $GEN_R
mkdir -p $T/aar $GEN_RES/values $GEN_RES/xml $GEN_R $T/classes $T/test-classes/com/android/tools

# The libraries: classes onto the classpath, res (made readable for aapt 1) and packages for aapt
res_args=()
packages=()
for aar in $T/aars/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d $T/classes; fi
    done
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
            -e 's/<id name=\("[^"]*"\)[^>]*\/>/<item type="id" name=\1\/>/g' \
            -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" \(name="android:[^"]*"\)/<attr \1/g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
        res_args+=(-S "$dir/res")
    fi
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages+=("$package")
done

# aapt 1 has no navigation type: each graph becomes an xml resource under a navigation alias
{
    echo '<resources>'
    for nav in src/main/res/navigation/*.xml; do
        name=$(basename "$nav" .xml)
        cp "$nav" "$GEN_RES/xml/navigation_$name.xml"
        echo "    <item type=\"navigation\" name=\"$name\">@xml/navigation_$name</item>"
    done
    echo '</resources>'
} > $GEN_RES/values/navigation.xml

# Pins: every resource of R.java that the project defines keeps R.java's number
exists() { # type name
    case $1 in
        id|navigation) return 0 ;;
        string|color|dimen) grep -qs "<$1 name=\"$2\"" src/main/res/values/*.xml ;;
        style) grep -qs "<style name=\"${2//_/.}\"" src/main/res/values/*.xml ;;
        *) ls src/main/res/$1*/"$2".* > /dev/null 2>&1 ;;
    esac
}
pinned=() # "type name id" of each
while read -r line; do
    if [[ $line =~ class\ ([a-z]+)\ \{ ]]; then type=${BASH_REMATCH[1]}; fi
    if [[ $line =~ int\ ([A-Za-z0-9_]+)\ =\ ([0-9]+)\; ]] && exists "$type" "${BASH_REMATCH[1]}"; then
        pinned+=("$type ${BASH_REMATCH[1]} $(printf '0x%08x' "${BASH_REMATCH[2]}")")
    fi
done < $R_JAVA
{
    echo '<resources>'
    for entry in "${pinned[@]}"; do
        read -r type name id <<< "$entry"
        [ "$type" = id ] && echo "    <item type=\"id\" name=\"$name\"/>"
        [ "$type" = style ] && name=${name//_/.}
        echo "    <public type=\"$type\" name=\"$name\" id=\"$id\"/>"
    done
    echo '</resources>'
} > $GEN_RES/values/public.xml

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
    -S src/main/res -S $GEN_RES "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --ignore-assets '!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:<dir>navigation' \
    --extra-packages "$extra" -m -J $GEN_R -F $T/resources.ap_

# aapt's numbers for the app's own resources must be R.java's
APP_R=$GEN_R/${APP_PACKAGE//.//}/R.java
awk '/ class [a-z]+ \{/ {type=$(NF-1)}
     / int [A-Za-z0-9_]+=0x/ {sub(/.* int /, ""); sub(/;.*/, ""); split($0, kv, "="); print type, kv[1], kv[2]}' \
    "$APP_R" > $T/aapt-ids.txt
for entry in "${pinned[@]}"; do
    if ! grep -qx "$entry" $T/aapt-ids.txt; then
        echo "R.java has $entry, aapt gave: $(grep "^${entry% *} " $T/aapt-ids.txt)" >&2
        exit 1
    fi
done
rm "$APP_R"

# Robolectric loads the app from these
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
