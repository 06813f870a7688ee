#!/bin/bash
set -e
cd "$(dirname "$0")"
T=target
if [ ! -f $T/fetched ]; then
  for a in appcompat:1.1.0 core:1.5.0 cardview:1.0.0 coordinatorlayout:1.1.0 fragment:1.1.0 activity:1.0.0 \
    savedstate:1.0.0 recyclerview:1.1.0 viewpager2:1.0.0 viewpager:1.0.0 loader:1.0.0 interpolator:1.0.0 vectordrawable:1.1.0 \
    org.jetbrains.kotlin:kotlin-stdlib:2.2.0 androidx.{collection:collection:1.1.0,lifecycle:lifecycle-common:2.2.0} \
    androidx.arch.core:core-common:2.1.0 {com.google.android.material:material:1.2.1,androidx.test:monitor:1.8.0}:aar \
    {io.github.jeremyliao:live-event-bus-x:1.8.0,androidx.appcompat:appcompat-resources:1.1.0}:aar \
    androidx.{lifecycle:lifecycle-{viewmodel,runtime,livedata-core}:2.2.0,arch.core:core-runtime:2.1.0}:aar; do
    [[ $a == *:*:* ]] || a=androidx.${a%:*}:$a:aar
    mvn -q dependency:copy -Dartifact=$a -DoutputDirectory=$T/lib
  done
  mkdir -p $T/aar $T/gen
  for f in $T/lib/*.aar; do unzip -qo $f -d $T/aar/$(basename $f .aar); done
  for f in $T/lib/*.jar $T/aar/*/classes.jar; do unzip -qo $f -d $T/classes; done
  touch $T/fetched
fi
aapt p -f -m -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -S src/main/res \
  $(printf -- "-S %s " $T/aar/*/res) --auto-add-overlay -J $T/gen -F $T/app.apk --extra-packages \
  com.google.android.material:androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.recyclerview:androidx.viewpager2
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
mvn -B ${@:-test}
