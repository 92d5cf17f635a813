#!/bin/sh
set -e
mkdir -p target/aar target/classes target/r
S=; P=
for a in $(tr : ' ' < target/aars.txt); do
  d=target/aar/$(basename $a); unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] || continue
  find $d/res -name 'values*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -J target/r -F target/resources.ap_ \
  --extra-packages ${P#:}
javac -d target/classes $(find target/r -name R.java)
