# Builds resources, apk and Capacitor into target/, then runs the tests
set -e
t=target
c=$t/package/capacitor/src/main
p=com.getcapacitor.android
mvn -q dependency:copy-dependencies -DoutputDirectory=$t/d
npm pack -q @capacitor/android@3.9.0 --pack-destination $t
tar xzf $t/capacitor-android-3.9.0.tgz -C $t
for a in $t/d/*.aar; do
  n=${a%.aar}
  unzip -qo $a -d $n
  unzip -qo $n/classes.jar -d $t/classes
  [ -d $n/res ] && aapt2 compile --dir $n/res -o $n.zip && o="$o -R $n.zip"
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml)
done
aapt2 compile --dir $c/res -o $t/c.zip
aapt2 compile --dir src/main/res -o $t/m.zip
awk '/class/{c=$5}/=/{n=$4;if(c=="style")gsub("_",".",n);print "ir.talroro.hypersaeed:"c"/"n" = "substr($6,1,10)}' src/main/java/ir/talroro/hypersaeed/R.java > $t/ids
aapt2 link -o $t/app.apk -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml --auto-add-overlay $o -R $t/c.zip -R $t/m.zip -A src/main/assets -A $c/assets --java $t/r --custom-package com.getcapacitor.android --extra-packages $p --stable-ids $t/ids
javac -nowarn -d $t/classes -cp "$t/classes:$t/d/*" $(find $c/java $t/r -name '*.java')
mvn test "$@"
