#!/usr/bin/env bash
# Links the app's and the libraries' resources with Debian's aapt (v1) into R classes and target/resources.ap_,
# and puts the AARs' classes on the class path (target/classes). Maven runs it after copying the AARs to target/aars.
set -euo pipefail
T=target
rm -rf "$T/res-libs" "$T/generated-sources/r"
mkdir -p "$T/res-libs" "$T/generated-sources/r" "$T/classes"
for f in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$f" .aar)"
    [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
args=() pkgs=()
for d in "$T"/aar/*/; do
    name=$(basename "$d")
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' >/dev/null 2>&1
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' >/dev/null 2>&1; done
    case "$name" in *-28.0.0) continue ;; esac  # the old support library: classes only, for ARouter and SmartRefreshLayout
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        cp -r "$d/res" "$T/res-libs/$name"
        # aapt v1 needs three textual changes to the libraries' resources.
        find "$T/res-libs/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
        find "$T/res-libs/$name" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        args+=(-S "$T/res-libs/$name")
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.solnodor.driver | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" --extra-packages "$extra" \
    -F "$T/resources.ap_"
