"""Stand-in for the app's web services, for tests and local runs.

Answers, on this machine, for every host the app calls (see ../hosts): plain HTTP on 127.0.0.1:80 and
HTTPS on 127.0.0.1:443 (certificate standin.pem), one set of routes on both. The routes live in the
routes_*.py modules beside this file, which register themselves through core.py; their records are
the data/*.json files. Prints "stand-in ready" once both ports listen, then runs until killed.

    python3 stubs/server/standin.py
"""
import glob
import importlib
import os
import ssl
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)
sys.dont_write_bytecode = True  # leave no __pycache__ in the tree
import core  # noqa: E402


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def answer(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8", "replace") if length else ""
        status, ctype, payload, extra = core.dispatch(self.command, self.path, self.headers, body)
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(payload)))
        for name, value in extra.items():
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(payload)

    do_GET = do_POST = answer

    def log_request(self, code="-", size="-"):
        sys.stderr.write("%s %s %s -> %s\n" % (self.command, self.headers.get("Host", "-"), self.path, code))

    def log_message(self, fmt, *args):
        sys.stderr.write("stand-in: %s\n" % (fmt % args))


class Server(ThreadingHTTPServer):
    daemon_threads = True

    def __init__(self, address):
        super().__init__(address, Handler)

    def handle_error(self, request, client_address):
        sys.stderr.write("stand-in: connection from %s failed: %r\n" % (client_address, sys.exc_info()[1]))


class TLSServer(Server):
    """Does the TLS handshake in the request's own thread, so one slow client holds up no other."""

    def __init__(self, address, context):
        super().__init__(address)
        self.context = context

    def finish_request(self, request, client_address):
        with self.context.wrap_socket(request, server_side=True) as tls:
            super().finish_request(tls, client_address)


def main():
    for path in sorted(glob.glob(os.path.join(HERE, "routes_*.py"))):
        importlib.import_module(os.path.basename(path)[:-3])
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(HERE, "standin.pem"))
    servers = [Server(("127.0.0.1", 80)), TLSServer(("127.0.0.1", 443), context)]
    for server in servers:
        threading.Thread(target=server.serve_forever, daemon=True).start()
    print("stand-in ready", flush=True)
    threading.Event().wait()


if __name__ == "__main__":
    main()
