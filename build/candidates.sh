#!/usr/bin/env bash
# Compiles the build's files (build/sources.txt) plus a candidate set and prints the errors in the candidates.
# Usage: build/candidates.sh [-a] PATH...   PATH: a file or folder under src/main/java (or an Ant pattern).
#   -a   print every error, not only those in the candidates (e.g. in stubs/).
# Kotlin is compiled first: javac's errors show only once the Kotlin side compiles.
# Runs one compile at a time on this machine (a lock; APP_COMPILE_LOCK_HELD=1 says the caller holds it), from clean classes in target-candidates/, offline once the build has run.
set -u
cd "$(dirname "$0")/.."
all=0; [ "${1:-}" = "-a" ] && { all=1; shift; }
list=$(mktemp); log=$(mktemp)
for a in "$@"; do
  p=${a#src/main/java/}
  if [ -d "src/main/java/$p" ]; then echo "${p%/}/**"; else echo "$p"; fi
done > "$list"
lock="flock /tmp/app-compile.lock"; [ -n "${APP_COMPILE_LOCK_HELD:-}" ] && lock=""
APP_COMPILE_LOCK_HELD=1 $lock sh -c 'rm -rf target-candidates/classes && exec mvn -B -o compile -Dbuild.dir="$PWD/target-candidates" -Dbuild.candidates="$1"' sh "$list" > "$log" 2>&1
rc=$?
sed -i "s#$PWD/target-candidates/included-src/#src/main/java/#g; s#file://##g" "$log"
if [ $all = 1 ]; then
  grep -E '^\[ERROR\] |^e: ' "$log"
else
  pat=$(sed -e 's#\*\*##; s#\*#[^/]*#g' "$list" | sed 's#^#src/main/java/#' | paste -sd'|')
  grep -E '^\[ERROR\] |^e: ' "$log" | grep -E "${pat:-^$}"
fi
n=$(grep -cE '^\[ERROR\] .*\.(kt|java)|^e: ' "$log")
echo "-- mvn exit $rc, $n error lines in all (full log: $log)"
rm -f "$list"
