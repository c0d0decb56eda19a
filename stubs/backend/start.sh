#!/usr/bin/env bash
# Starts the stand-in of the app's backend (stubs/backend, see Backend.java) in the background:
# builds it, starts it on 127.0.0.1:443 (needs root), waits until it answers and prints where its
# trust store is. Its state goes to $BACKEND_DIR (default <project root>/target/backend).
# A stand-in that this BACKEND_DIR started before is stopped first; one that another started is
# left alone, and its BACKEND_DIR is named.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
export BACKEND_DIR=${BACKEND_DIR:-$here/../../target/backend}
mkdir -p "$BACKEND_DIR" && BACKEND_DIR=$(cd "$BACKEND_DIR" && pwd)
mvn -f "$here/pom.xml" -B -q package -DskipTests

if [ -f "$BACKEND_DIR/backend.pid" ] && kill -0 "$(cat "$BACKEND_DIR/backend.pid")" 2>/dev/null; then
  pid=$(cat "$BACKEND_DIR/backend.pid")
  echo "backend: stopping the stand-in that this BACKEND_DIR started (pid $pid)"
  kill "$pid"
  while kill -0 "$pid" 2>/dev/null; do sleep 0.2; done
fi
rm -f "$BACKEND_DIR/backend.pid"
if (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
  other=$(ss -ltnpH 'sport = :443' 2>/dev/null | grep -o 'pid=[0-9]*' | head -1 | cut -d= -f2 || true)
  dir=$([ -n "$other" ] && tr '\0' '\n' < "/proc/$other/environ" 2>/dev/null | sed -n 's/^BACKEND_DIR=//p' || true)
  echo "backend: port 443 is held by another process (pid ${other:-unknown}), not started from $BACKEND_DIR."
  [ -n "$dir" ] && echo "backend: it is a stand-in with BACKEND_DIR=$dir; run the tests with -Dbackend.dir=$dir"
  exit 1
fi

nohup java -cp "$here/target/backend.jar:$here/target/lib/*" backend.Backend "$here" \
  > "$BACKEND_DIR/backend.log" 2>&1 < /dev/null &
for _ in $(seq 1 300); do
  if [ -f "$BACKEND_DIR/backend.pid" ] && (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
    echo "backend: started (pid $(cat "$BACKEND_DIR/backend.pid")), log $BACKEND_DIR/backend.log"
    echo "backend: trust store $BACKEND_DIR/truststore.p12 (password changeit), hosts file $here/hosts"
    exit 0
  fi
  kill -0 $! 2>/dev/null || break
  sleep 0.2
done
echo "backend: did not start; see $BACKEND_DIR/backend.log" && cat "$BACKEND_DIR/backend.log"
exit 1
