#!/usr/bin/env bash
# Compiles every file of src/main/java with no exclusion (profile `all`) and lists the errors left,
# grouped by file, into target/compile-all.txt; prints the count of errors per file.
# When a .kt file fails, kotlinc stops the build before javac: the Java files are then listed alone.
set -uo pipefail
cd "$(dirname "$0")/.."
log=target/compile-all.log
mvn -B -Pall compile "$@" > "$log" 2>&1
if grep -q 'ERROR.*\.kt:' "$log"; then
  rm -rf target/all-java && mkdir -p target/all-java
  (cd src/main/java && find . -name '*.java' -exec cp --parents {} ../../../target/all-java/ \;)
  mvn -B -Pall compile -Dmain.sources="$PWD/target/all-java" "$@" >> "$log" 2>&1
fi
grep -E '^\[ERROR\] .*\.(java|kt)[:\[]' "$log" | sed -E 's#^\[ERROR\] (file://)?##; s#^'"$PWD"'/##; s#^target/all-java/#src/main/java/#' \
  | sort -t: -k1,1 -s | uniq > target/compile-all.txt
sed -E 's#[:\[].*##' target/compile-all.txt | sort | uniq -c | sort -rn
echo "$(wc -l < target/compile-all.txt) errors in $(sed -E 's#[:\[].*##' target/compile-all.txt | sort -u | wc -l) files (target/compile-all.txt)"
