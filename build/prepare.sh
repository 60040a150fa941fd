#!/usr/bin/env bash
# Build steps that Maven has no plugin for, run by exec-maven-plugin in generate-sources:
# unpacks the AARs into target/classes, makes R and the resource apk with Debian's aapt, copies the
# sources that are in the build (README, "Out of the build") to target/src-main, builds the native
# stand-in library and the stub server's certificate, trust store and hosts file.
# With "test" (generate-test-sources): unpacks the androidx.test AARs into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

unpack_classes() { # aar, destination
  local tmp
  tmp=$(mktemp -d)
  unzip -qo "$1" -d "$tmp"
  [ -f "$tmp/classes.jar" ] && unzip -qo "$tmp/classes.jar" -d "$2" 
  for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" ; done
  rm -rf "$tmp"
}

if [ "${1:-}" = test ]; then
  mkdir -p $T/test-classes
  for a in $T/test-aars/*.aar; do [ -f "$a" ] && unpack_classes "$a" $T/test-classes; done
  exit 0
fi

# 1. AARs: classes onto the class path, res kept per library for aapt
mkdir -p $T/classes $T/aar
packages=()
res_args=()
for a in $T/aars/*.aar; do
  name=$(basename "$a" .aar)
  dir=$T/aar/$name
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$a" -d "$dir"
  unpack_classes "$a" $T/classes
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ]; then
    # aapt v10 reads only the older resource syntax
    find "$dir/res" -name '*.xml' -print0 | xargs -0r perl -pi -e \
      's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr)\s+format="[^"]*"(\s+name="android:)/$1$2/g; s/(<attr\s+name="android:[^"]*")\s+format="[^"]*"/$1/g'
    find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0r perl -pi -e 's/"\@id\//"\@+id\//g'
    res_args+=(-S "$dir/res")
  fi
  # the shipped androidx/recyclerview and androidx/lifecycle/runtime R classes stay as they are
  if [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != androidx.recyclerview ] && [ "$pkg" != androidx.lifecycle.runtime ]; then
    packages+=("$pkg")
  fi
done

# 2. R and the resource apk that Robolectric loads
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r $T/merged-assets
cp -r src/main/assets/. $T/merged-assets/ 2>/dev/null || true
python3 build/make_dictionaries.py $T/merged-assets
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A $T/merged-assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"

# 3. the sources in the build: src/main/java and stubs/, less the files the README leaves out
rm -rf $T/src-main && mkdir -p $T/src-main
cp -r src/main/java/. $T/src-main/
find stubs -name '*.kt' -o -name '*.java' | while read -r f; do
  mkdir -p "$T/src-main/$(dirname "${f#stubs/}")" && cp "$f" "$T/src-main/${f#stubs/}"
done
sed -n '/<!-- out-of-build -->/,/<!-- \/out-of-build -->/p' README.md | sed -n 's/^- `\([^`]*\)`.*/\1/p' |
while read -r p; do rm -rf "$T/src-main/com/weltalin/wwatch/$p"; done

# 4. native stand-in for sqlite.org's libsqliteX
mkdir -p $T/native
gcc -shared -fPIC -o $T/native/libsqliteX.so stubs/native/sqliteX.c

# 5. the stub server's names (the app's servers, and the partners' sites of stubs/data/sites.json),
# certificate and trust store; they are made again when the names change
mkdir -p $T/server
sites=$(python3 -c 'import json, urllib.parse as u; print(*sorted({u.urlsplit(a).hostname for a in json.load(open("stubs/data/sites.json"))}))')
hosts="api.langapp.example api.app.example api.vendor.example $sites"
# STUB_IP: another loopback address lets two builds run their tests at once
echo "${STUB_IP:-127.0.0.1} $hosts" > $T/server/hosts
if [ ! -f $T/server/keystore.jks ] || [ "$(cat $T/server/names 2>/dev/null)" != "$hosts" ]; then
  rm -f $T/server/keystore.jks $T/server/truststore.jks $T/server/server.cer
  san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)
  keytool -genkeypair -keystore $T/server/keystore.jks -storepass changeit -keypass changeit \
    -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.langapp.example \
    -ext "san=${san%,}" -noprompt >/dev/null
  keytool -exportcert -keystore $T/server/keystore.jks -storepass changeit -alias server \
    -file $T/server/server.cer >/dev/null
  keytool -importcert -keystore $T/server/truststore.jks -storepass changeit -alias server \
    -file $T/server/server.cer -noprompt >/dev/null
  echo "$hosts" > $T/server/names
fi
