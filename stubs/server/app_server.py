#!/usr/bin/env python3
"""Stand-in for the app's server (not to be had here), serving from data.json beside it.

GET api/video_subcategory.php?a=<package>     -> {"success": "1", "body": [ad ids of that package]}
                                                  or {"success": "0", "video": message} when unknown
GET api/video_subcategory.php?category=<name> -> {"success": "1", "video": [promo entries]}
GET images/subcategory/<file>                 -> that image from images/subcategory/ beside this file

Run: python3 stubs/server/app_server.py [port]   (8089 by default, as the strings link and moreapplink say)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        with open(os.path.join(HERE, "data.json")) as f:
            data = json.load(f)
        if url.path == "/api/video_subcategory.php" and "a" in query:
            ids = data["apps"].get(query["a"][0])
            if ids is None:
                self.send(200, "application/json", {"success": "0", "video": "Unknown app " + query["a"][0]})
            else:
                self.send(200, "application/json", {"success": "1", "body": [ids]})
        elif url.path == "/api/video_subcategory.php" and "category" in query:
            entries = data["categories"].get(query["category"][0], [])
            self.send(200, "application/json", {"success": "1", "video": entries})
        elif url.path.startswith("/images/subcategory/") and "/" not in url.path[len("/images/subcategory/"):]:
            path = os.path.join(HERE, url.path.lstrip("/"))
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    self.send(200, "image/png", f.read())
            else:
                self.send(404, "text/plain", b"not found")
        else:
            self.send(404, "text/plain", b"not found")

    def send(self, status, content_type, body):
        if not isinstance(body, bytes):
            body = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    print("app server stand-in on http://localhost:%d/" % port, flush=True)
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
