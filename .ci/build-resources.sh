#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar: their classes go into target/classes, their
# resources are linked by aapt with the app's own into target/resources.ap_ and the R classes.
set -euo pipefail
target=${1:-target}
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar-unpacked"
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
	name=$(basename "$aar" .aar)
	dir="$target/aar-unpacked/$name"
	if [ ! -d "$dir" ]; then
		mkdir -p "$dir"
		unzip -q -o "$aar" -d "$dir"
		if [ -f "$dir/classes.jar" ]; then
			unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
		fi
	fi
	if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
		res_args+=(-S "$dir/res")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
	fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
	-M "$root/src/main/AndroidManifest.xml" \
	-S "$root/src/main/res" "${res_args[@]}" \
	--extra-packages "$extra" \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J "$target/generated-sources/r" \
	-F "$target/resources.ap_"
# The tree keeps its own Manifest class for the permission that the manifest declares.
rm -f "$target/generated-sources/r/net/cyvarel/player/android/Manifest.java"
