#!/usr/bin/env bash
# Android build step that Maven cannot do by itself; run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin:build-classpath has listed the AAR files in dependency order:
#   target/aar/main.classpath   compile-scope AARs (support libs, butterknife, glide, ...)
#   target/aar/test.classpath   test-only AARs (androidx.test:monitor, ... brought by Robolectric)
# Usage: android-prep.sh <project.basedir> <project.build.directory>
# Produces:
#   target/aar/NN-<name>/             each AAR unpacked
#   target/classes/                   + classes.jar and libs/*.jar of every compile-scope AAR
#   target/test-classes/              + the same for every test-only AAR
#   target/resources.ap_              app + AAR resources compiled by aapt (Robolectric reads it)
#   target/generated-sources/r/       R.java of the app package and of every AAR package
#   target/test-classes/com/android/tools/test_config.properties   points Robolectric at the above
# Needs: aapt, unzip (Debian packages aapt, android-framework-res, unzip).
set -euo pipefail

base=$1
target=$2
framework_res=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
aar_dir=$target/aar
gen_dir=$target/generated-sources/r

for tool in aapt unzip awk; do
  command -v "$tool" >/dev/null || { echo "android-prep: $tool not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$framework_res" ] || { echo "android-prep: $framework_res not found (apt-get install android-framework-res)" >&2; exit 1; }

# Skip when nothing changed since the last run (keeps javac incremental): the stamp is written last.
stamp=$aar_dir/android-prep.done
if [ -f "$stamp" ] && [ -d "$gen_dir" ] && [ -z "$(find "$0" "$manifest" "$aar_dir/main.classpath" "$aar_dir/test.classpath" \
      "$base/src/main/res" "$base/src/main/assets" -newer "$stamp" 2>/dev/null | head -n 1)" ]; then
  echo "android-prep: up to date"
  exit 0
fi
rm -f "$stamp"

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

res_dirs=()   # -S arguments for aapt; on a clash the first wins: app first, then AARs in Maven order

# unpack <list file> <classes dir> <dir prefix> <collect resources: yes|no>
unpack() {
  local list=$1 classes=$2 prefix=$3 collect=$4 i=0 aar dir pkg jar
  mkdir -p "$classes"
  while IFS= read -r aar; do
    [ -n "$aar" ] || continue
    i=$((i + 1))
    dir=$aar_dir/$prefix$(printf '%02d' "$i")-$(basename "$aar" .aar)
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    [ "$collect" = yes ] || continue
    if [ -d "$dir/res" ]; then res_dirs+=("$dir/res"); fi
    # The AAR's classes read <its manifest package>.R; collect its R.txt per package.
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then cat "$dir/R.txt" >> "$aar_dir/rtxt/$pkg"; fi
  done < <(tr ':' '\n' < "$list"; echo)   # the list has no final newline
}

rm -rf "$aar_dir/rtxt" "$gen_dir"
mkdir -p "$aar_dir/rtxt" "$gen_dir"
unpack "$aar_dir/main.classpath" "$target/classes" "" yes
unpack "$aar_dir/test.classpath" "$target/test-classes" "test-" no

# Compile the resources against the framework's public ids (aapt cannot read android-all).
app_pkg=$(manifest_package "$manifest")
args=(package -f -m --auto-add-overlay -M "$manifest" -I "$framework_res"
      -F "$target/resources.ap_" -J "$gen_dir" --output-text-symbols "$aar_dir")
if [ -d "$base/src/main/res" ]; then args+=(-S "$base/src/main/res"); fi
for d in "${res_dirs[@]}"; do args+=(-S "$d"); done
if [ -d "$base/src/main/assets" ]; then args+=(-A "$base/src/main/assets"); fi
aapt "${args[@]}"

# R of each AAR package: the names in its R.txt with the app's final ids (what the Android
# Gradle plugin does). aapt --extra-packages would work too, but copies the whole ~1 MB app R
# into each of the ~35 packages (34 MB of source) and made javac ~15 s slower here.
n=0
for rtxt in "$aar_dir"/rtxt/*; do
  [ -f "$rtxt" ] || continue
  pkg=$(basename "$rtxt")
  [ "$pkg" != "$app_pkg" ] || continue
  out=$gen_dir/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    NR == FNR { app[$2 " " $3] = $0; next }            # the app R.txt: "int attr name 0x7f010001"
    {
      key = $2 " " $3
      if (key in seen) next
      seen[key] = 1
      # a name that the app R.txt lacks comes from a dependency left out of the build
      # (recyclerview-swipe lists the names of com.yanzhenjie:loading): nothing that runs reads them
      if (!(key in app)) { skipped++; next }
      split(app[key], f, " ")
      if (f[1] == "int[]") { v = app[key]; sub(/^[^{]*/, "", v); decl = "public static final int[] " f[3] " = " v ";" }
      else decl = "public static final int " f[3] " = " f[4] ";"
      if (!(f[2] in body)) order[++types] = f[2]
      body[f[2]] = body[f[2]] "        " decl "\n"
    }
    END {
      if (skipped) print "android-prep: " pkg ": " skipped " names of left-out dependencies skipped" > "/dev/stderr"
      print "package " pkg ";\n\n/** Generated by build-tools/android-prep.sh. */\npublic final class R {"
      for (i = 1; i <= types; i++) printf "    public static final class %s {\n%s    }\n", order[i], body[order[i]]
      print "}"
    }' "$aar_dir/R.txt" "$rtxt" > "$out"
  n=$((n + 1))
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
EOF
touch "$stamp"
echo "android-prep: ${#res_dirs[@]} AAR res dirs merged into resources.ap_; R for $app_pkg and $n AAR packages"
