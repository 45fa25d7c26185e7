set -e
command -v aapt2 || (apt-get update && apt-get install -y aapt)
npm i
mvn -q dependency:copy-dependencies
cd target
C=../node_modules/@capacitor/android/capacitor/src/main
for a in dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  if [ -d $d/res ]; then aapt2 compile --dir $d/res -o $d.zip; R="$R -R $d.zip"; fi
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
aapt2 compile --dir $C/res -o c.zip
aapt2 compile --dir ../src/main/res -o a.zip
aapt2 link -I dependency/android-all-*.jar --manifest ../src/main/AndroidManifest.xml -A ../src/main/assets -A $C/assets $R -R c.zip -R a.zip --auto-add-overlay --java src --custom-package com.getcapacitor.android --extra-packages ${P#:} -o app.apk
cp -r ../src/main/java/. $C/java/. src
cd ..
mvn test -Dmaven.compiler.source=17 -Dmaven.compiler.target=17
