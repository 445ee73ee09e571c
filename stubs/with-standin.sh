#!/usr/bin/env bash
# Runs a command with the stand-in server (stubs/server/standin.py) answering on 127.0.0.1:80 and :443,
# then stops the server. Its request log goes to target/standin.log.
cd "$(dirname "$0")/.." || exit 1
mkdir -p target
out=$(mktemp)
python3 -u stubs/server/standin.py >"$out" 2>target/standin.log &
pid=$!
for _ in $(seq 100); do
    grep -q "stand-in ready" "$out" && break
    kill -0 "$pid" 2>/dev/null || { cat target/standin.log; exit 1; }
    sleep 0.1
done
"$@"
rc=$?
kill "$pid"
rm -f "$out"
exit $rc
