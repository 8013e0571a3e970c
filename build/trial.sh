#!/usr/bin/env bash
# Trial build: compiles src/unbuilt/java together with src/main/java, stubs/ and R, Kotlin first, then Java,
# with no error limit. Writes target/trial/kotlin.log, target/trial/java.log and target/trial/errors.txt
# (error count per file, most first). Usage: [BUILD_DIR=target-x] bash build/trial.sh [path-filter]
# BUILD_DIR (default target) keeps parallel runs apart; the logs go to $BUILD_DIR/trial.
set -uo pipefail
cd "$(dirname "$0")/.."
b=${BUILD_DIR:-target}; t=$b/trial
mvn -B -q -Djjk.build.dir="$PWD/$b" generate-sources dependency:build-classpath -Dmdep.outputFile="$PWD/$b/cp.txt" >/dev/null || exit 1
rm -rf $t; mkdir -p $t/kotlin $t/java
cp=$(tr ':' '\n' < $b/cp.txt | grep '\.jar$' | paste -sd:):$b/classes
m2=~/.m2/repository/org/jetbrains
kcp=$(ls $m2/kotlin/kotlin-{compiler-embeddable,stdlib,script-runtime,daemon-embeddable}/2.2.10/*.jar \
  $m2/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar $m2/intellij/deps/trove4j/*/*.jar \
  $m2/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar $m2/annotations/13.0/*.jar 2>/dev/null | paste -sd:)
roots="src/main/java src/unbuilt/java stubs $b/generated-sources/r"
java -Xmx3g -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 -Xnullability-annotations=@android.annotation:warn \
  -nowarn -cp "$cp" -d $t/kotlin $(for r in $roots; do [ -d $r ] && echo $r; done) > $t/kotlin.log 2>&1
echo "kotlin: exit $?"
find $roots -name '*.java' 2>/dev/null > $t/files.txt
javac -proc:none -nowarn -source 8 -target 8 -Xlint:-options -encoding UTF-8 -Xmaxerrs 100000 -J-Xmx3g \
  -cp "$cp:$t/kotlin" -d $t/java @$t/files.txt > $t/java.log 2>&1
echo "java: exit $?"
cat $t/kotlin.log $t/java.log | sed -nE "s#^($PWD/)?([^: ]+\.(kt|java)):[0-9]+(:[0-9]+)?: error.*#\2#p" \
  | sort | uniq -c | sort -rn > $t/errors.txt
echo "files with errors: $(wc -l < $t/errors.txt), errors: $(awk '{s+=$1} END {print s+0}' $t/errors.txt)"
[ $# -gt 0 ] && grep -- "$1" $t/errors.txt
exit 0
