#!/usr/bin/env bash
# Stages the sources that the build compiles: src/main/java and stubs/ (less stubs/backend, the
# backend's stand-in, a program of its own), less the files listed in
# excluded-sources.txt (one path under src/main/java a line; '#' starts a comment). Both kotlinc
# and javac read the staged copy, so the one list leaves a file out of both compilers.
# Usage: stage-sources.sh <project-dir> <staged-dir>
set -euo pipefail
BASE=$1 OUT=$2
rm -rf "$OUT" && mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
for d in "$BASE"/stubs/*; do [ "${d##*/}" = backend ] || cp -r "$d" "$OUT/"; done
n=0
while IFS= read -r line || [ -n "$line" ]; do
  path=${line%%#*}; path=$(echo "$path" | xargs)
  [ -n "$path" ] || continue
  rm -f "$OUT/$path"; n=$((n + 1))
done < "$BASE/excluded-sources.txt"
echo "stage-sources: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) files staged, $n left out"
