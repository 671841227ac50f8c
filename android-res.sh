#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:build-classpath wrote the ordered AAR lists.
#  1. classes.jar (+ libs/*.jar) of each AAR -> target/classes (test-only AARs: target/test-classes),
#     so javac, kotlinc and surefire all see them;
#  2. one aapt run over the app's res + every AAR's res -> R.java for the app, OWN_PACKAGES and every AAR package,
#     and the resources apk that Robolectric loads (target/resources.ap_, same ids);
#  3. R2.java (ButterKnife style, same ids) for R2_PACKAGES.
set -euo pipefail
OWN_PACKAGES=com.quavafen.stepaward:com.quavafen.base:com.quavafen.launch:com.obraren.sociallib:com.obraren.sceneadsdk:com.talsalin.something:cn.obraren.company.base   # extra R packages of our own (the manifest's package is implied)
R2_PACKAGES="com.obraren.sociallib"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
T=target A=target/aar GEN=target/generated-sources/r

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FRAMEWORK_RES ]; then  # fresh machine
  [ "$(id -u)" = 0 ] || { echo "run: sudo apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip
fi

# AAPT2-era library resources made digestible for aapt 1 (API 29 framework-res)
for_aapt1() {
  local res=$1
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's|<id name=|<item type="id" name=|g; s|</id>|</item>|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +  # aapt 1 has no forward @id refs
  return 0
}

rm -rf "$A/x" "$GEN"
res=(-S src/main/res) pkgs=$OWN_PACKAGES n=0
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in $(tr ':' ' ' < "$A/$scope.txt"); do
    d=$A/x/$((n++))-$(basename "$aar" .aar)
    mkdir -p "$d" "$dest" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$jar" ] || unzip -qo "$jar" -d "$dest"; done
    [ $scope = main ] || continue
    case $aar in *com/android/support/*) continue;; esac  # classes only (for ARouter): their res clash with androidx
    [ ! -d "$d/res" ] || { for_aapt1 "$d/res"; res+=(-S "$d/res"); }
    [ ! -s "$d/R.txt" ] || pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  done
done

assets=(); [ ! -d src/main/assets ] || assets=(-A src/main/assets)
mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK_RES \
  "${res[@]}" "${assets[@]}" -J "$GEN" --extra-packages "$pkgs" -F $T/resources.ap_
for p in $R2_PACKAGES; do
  d=$GEN/${p//.//}; sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
