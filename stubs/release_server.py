#!/usr/bin/env python3
"""Stand-in for the release server that the app's update check asks (own code). Given a JSON list
of releases ({"tag_name", "name", "html_url", "body"}), it answers GET .../releases/latest with the
newest by version (404 when none), and 403 with X-RateLimit-Remaining: 0 past the window's budget.

    python3 stubs/release_server.py stubs/releases.json --port 8089 [--budget 60] [--window 3600]
"""
import argparse
import json
import re
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


def version_key(release):
    return [int(n) for n in re.findall(r"\d+", release.get("tag_name", ""))]


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("releases")
    parser.add_argument("--port", type=int, default=8089)
    parser.add_argument("--budget", type=int, default=60, help="requests allowed per window")
    parser.add_argument("--window", type=float, default=3600, help="seconds")
    args = parser.parse_args()
    served = []

    class Handler(BaseHTTPRequestHandler):
        def reply(self, status, body, remaining):
            data = json.dumps(body).encode()
            self.send_response(status)
            self.send_header("Content-Type", "application/json")
            self.send_header("Content-Length", str(len(data)))
            self.send_header("X-RateLimit-Limit", str(args.budget))
            self.send_header("X-RateLimit-Remaining", str(remaining))
            self.end_headers()
            self.wfile.write(data)

        def do_GET(self):
            now = time.monotonic()
            served[:] = [t for t in served if now - t < args.window]
            if len(served) >= args.budget:
                return self.reply(403, {"message": "API rate limit exceeded"}, 0)
            served.append(now)
            remaining = args.budget - len(served)
            if not self.path.split("?")[0].rstrip("/").endswith("/releases/latest"):
                return self.reply(404, {"message": "Not Found"}, remaining)
            with open(args.releases, encoding="utf-8") as f:
                releases = json.load(f)
            if not releases:
                return self.reply(404, {"message": "Not Found"}, remaining)
            self.reply(200, max(releases, key=version_key), remaining)

    ThreadingHTTPServer(("localhost", args.port), Handler).serve_forever()


if __name__ == "__main__":
    main()
