# Links src/main/res with the AARs' resources through Debian's aapt, writes R and
# target/resources.ap_ (the apk Robolectric reads), and unpacks the AARs' classes.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
RES=() ASSETS=() PKGS=()
unpack() { # $1 list from build-classpath, $2 where classes go, $3 main|test
  local i=0 aar d jar pkg
  for aar in $(tr ':' ' ' < "$1"); do
    d="$T/aar/$3-$i"; i=$((i + 1))
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
    [ "$3" = main ] || continue
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && RES+=(-S "$d/res")
    [ -n "$(ls -A "$d/assets" 2>/dev/null)" ] && ASSETS+=(-A "$d/assets")
    pkg=$(grep -o '\bpackage="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ " ${PKGS[*]} " == *" $pkg "* ]] || PKGS+=("$pkg")
  done
}
unpack "$T/aars-main.txt" "$T/classes" main
unpack "$T/aars-test.txt" "$T/test-classes" test
[ -d src/main/assets ] && ASSETS=(-A src/main/assets "${ASSETS[@]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
