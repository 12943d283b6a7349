#!/bin/bash
# Starts the app: brings the local server stand-in up on a free loopback port, then starts the app
# under Robolectric from its manifest and launcher (StartApp), leaving out/start.png and
# out/start.txt (what the screen shows). Usage: bash scripts/start.sh
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=$(python3 -c 'import socket; s=socket.socket(); s.bind(("127.0.0.1",0)); print(s.getsockname()[1])')
mkdir -p out
python3 stubs/server/server.py --port "$PORT" > out/server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null || true' EXIT
for _ in $(seq 50); do grep -q READY out/server.log && break; sleep 0.2; done
# Robolectric's native graphics (a drawn PNG) exist for x86_64 Linux; elsewhere the PNG stays
# blank and the text dump tells what the screen shows.
GRAPHICS=LEGACY
[ "$(uname -m)" = x86_64 ] && GRAPHICS=NATIVE
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$GRAPHICS \
    -Ddubbing.server="http://127.0.0.1:$PORT" -Dstart.out="$PWD/out"
echo "what the app shows: out/start.png, out/start.txt (server log: out/server.log)"
