#!/bin/sh
# Links the AARs and resources that Maven cannot, then tests.
set -e
npm install
mvn -q dependency:copy-dependencies -DoutputDirectory=target/dep
A=/usr/lib/android-sdk/build-tools/debian/aapt2 C=node_modules/@capacitor/android/capacitor/src/main T=target
for f in $T/dep/*.aar; do
  d=${f%.aar}
  unzip -qo $f -d $d
  unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && $A compile --dir $d/res -o $d.zip
  P=$P$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml):
done
$A compile --dir $C/res -o $T/dep/cap.zip
$A compile --dir src/main/res -o $T/app.zip
awk '/class/{t=$5} /=/{n=$4; sub(/;/,"",$6); if(t=="style")gsub("_",".",n); print "com.syvoro.sahl:" t "/" n " = " $6}' src/main/java/com/syvoro/sahl/R.java > $T/ids
$A link -o $T/app.ap_ -I $T/dep/android-all-*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets -A $C/assets \
  --auto-add-overlay $(printf ' -R %s' $T/dep/*.zip $T/app.zip) --java $T/gen --extra-packages ${P}com.getcapacitor.android --stable-ids $T/ids
rm -r $T/gen/com/syvoro
javac -d $T/classes -cp "$T/classes:$T/dep/*" $(find $C/java $T/gen -name '*.java')
mvn test "$@"
