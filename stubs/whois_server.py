#!/usr/bin/env python3
"""WHOIS stand-in for the tests and manual runs (not a real registry).

Listens on port 43 at the loopback address that stubs/hosts gives each WHOIS server that
performWhois picks, reads the one query line, answers the record of that domain from that
server's registry data (stubs/whois/<server>.txt, records split by blank lines, each opening with
"Domain Name: ...") or a "No match" line, and closes, as a WHOIS server does.
Run as root (port 43): python3 stubs/whois_server.py
"""
import os
import socketserver
import threading

STUBS = os.path.dirname(os.path.abspath(__file__))
SERVERS = ("whois.verisign-grs.com", "whois.pir.org", "whois.registry.in", "whois.iana.org")


def address_of(name):
    with open(os.path.join(STUBS, "hosts")) as hosts:
        for line in hosts:
            fields = line.split("#")[0].split()
            if name in fields[1:]:
                return fields[0]
    raise SystemExit(f"{name} is not in stubs/hosts")


def records(server):
    path = os.path.join(STUBS, "whois", server + ".txt")
    if not os.path.exists(path):
        return {}
    with open(path) as data:
        blocks = data.read().strip().split("\n\n")
    return {block.split("\n")[0].split(":", 1)[1].strip().lower(): block + "\n" for block in blocks}


class Whois(socketserver.StreamRequestHandler):
    def handle(self):
        query = self.rfile.readline().decode("utf-8", "replace").strip()
        reply = self.server.records.get(query.lower(), f'No match for "{query.upper()}".\n')
        self.wfile.write(reply.encode())


class Registry(socketserver.ThreadingTCPServer):
    allow_reuse_address = True
    daemon_threads = True


for name in SERVERS:
    registry = Registry((address_of(name), 43), Whois)
    registry.records = records(name)
    threading.Thread(target=registry.serve_forever, daemon=True).start()
print("WHOIS stand-in listening", flush=True)
threading.Event().wait()
