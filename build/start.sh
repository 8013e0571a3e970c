#!/usr/bin/env bash
# The program's start: SplashActivity in its host, Robolectric, with the replacement backend on 127.0.0.1.
# It prints each screen the user sees; steps come from standard input (see src/test/java/com/oblalix/jjk/Start.java).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp-test.txt -Dmdep.includeScope=test >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/jni \
  -cp "target/test-classes:target/classes:$(cat target/cp-test.txt)" com.oblalix.jjk.Start
