#!/usr/bin/env bash
# The program's start: SplashActivity in its host, Robolectric, with the replacement backend on 127.0.0.1.
# It prints each screen the user sees; steps come from standard input (see src/test/java/com/oblalix/jjk/Start.java).
# Usage: [BUILD_DIR=target-x] bash build/start.sh   (BUILD_DIR, default target, keeps parallel runs apart)
set -euo pipefail
cd "$(dirname "$0")/.."
b=${BUILD_DIR:-target}
mvn -B -q -Djjk.build.dir="$PWD/$b" test-compile dependency:build-classpath -Dmdep.outputFile="$PWD/$b/cp-test.txt" -Dmdep.includeScope=test >&2 </dev/null
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=$b/jni -Djjk.build.dir=$b \
  -cp "$b/test-classes:$b/classes:$(cat $b/cp-test.txt)" com.oblalix.jjk.Start
