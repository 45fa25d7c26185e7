set -e
which aapt2 || (apt-get update && apt-get install -y aapt)
npm i
mvn -q dependency:copy-dependencies
cd target
C=../node_modules/@capacitor/android/capacitor/src/main
for a in dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
for r in dependency/*/res $C/res ../src/main/res; do aapt2 compile --dir $r -o $((i+=1)).zip; done
aapt2 link -I dependency/android-all-*.jar --manifest ../src/main/AndroidManifest.xml -A ../src/main/assets -A $C/assets *.zip --java src --custom-package com.getcapacitor.android --extra-packages ${P#:} -o app.apk
cp -r ../src/main/java/. $C/java/. src
cd ..
mvn test -Dmaven.compiler.source=17 -Dmaven.compiler.target=17
