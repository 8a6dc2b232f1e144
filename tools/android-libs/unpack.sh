#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar into target/aar/NAME and merges its
# classes.jar and libs/*.jar into this module's target/classes.
set -euo pipefail
t=$(cd "$(dirname "$0")" && pwd)/target
mkdir -p "$t/classes"
for aar in "$t"/aar/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
    done
  fi
done
