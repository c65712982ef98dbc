#!/bin/sh
# Called by the build with every AAR it depends on: unpacks each, puts its classes into
# target/classes, and links src/main/res with their resources into target/resources.ap_ and R.
set -e
res= packages=
for aar; do
	dir=target/aar/$(basename "$aar" .aar)
	rm -rf "$dir" && mkdir -p "$dir" && unzip -q "$aar" -d "$dir"
	[ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes
	if [ -d "$dir/res" ]; then
		# This aapt rejects <id name="…"/>; it takes the same id as an item.
		find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
		res="$res -S $dir/res"
	fi
	packages="$packages:$(sed -n 's/.* package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p target/generated-sources/r
aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
	-I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
	--custom-package vaha.recipesbase --extra-packages "${packages#:}" -F target/resources.ap_
