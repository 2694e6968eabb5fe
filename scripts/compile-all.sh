#!/usr/bin/env bash
# Compiles every file of src/main/java with no exclusion (profile `all`) and lists the errors left,
# grouped by file, into <build dir>/compile-all.txt; prints the count of errors per file.
# When a .kt file fails, kotlinc stops the build before javac: the Java files are then listed alone.
# BUILD_DIR chooses the build folder (default target).
set -uo pipefail
cd "$(dirname "$0")/.."
b=${BUILD_DIR:-$PWD/target}
mkdir -p "$b"
log=$b/compile-all.log
mvn -B -Pall compile -Dbuild.dir="$b" "$@" > "$log" 2>&1
if grep -q 'ERROR.*\.kt:' "$log"; then
  rm -rf "$b/all-java" && mkdir -p "$b/all-java"
  (cd src/main/java && find . -name '*.java' -exec cp --parents {} "$b/all-java/" \;)
  mvn -B -Pall compile -Dbuild.dir="$b" -Dmain.sources="$b/all-java" "$@" >> "$log" 2>&1
fi
grep -E '^\[ERROR\] .*\.(java|kt)[:\[]' "$log" | sed -E 's#^\[ERROR\] (file://)?##; s#^'"$PWD"'/##; s#^'"$b"'/all-java/#src/main/java/#' \
  | awk '!seen[$0]++' | sort -t: -k1,1 -s > "$b/compile-all.txt"
sed -E 's#[:\[].*##' "$b/compile-all.txt" | sort | uniq -c | sort -rn
echo "$(wc -l < "$b/compile-all.txt") errors in $(sed -E 's#[:\[].*##' "$b/compile-all.txt" | sort -u | wc -l) files ($b/compile-all.txt)"
