"""Core of the stand-in: the route registry, the request object, the SOAP codec and the data files.

Area modules (routes_*.py beside this file) register their handlers with the decorators below:

  @get(regex)   GET on any host whose URL path (raw, without the query) re.fullmatch-es the regex,
                case-insensitively (IIS paths are). req.groups holds the URL-decoded groups.
  @ashx(name)   GET on any path ending in .ashx whose query parameter strMethodName (name of the
                parameter and its trimmed value both compared case-insensitively) is `name`.
  @soap(name)   POST of a SOAP 1.1 envelope whose first Body element has the local name `name`.
                req.params maps each child element's local name to its text (a dict if it has children).

Handlers get a Request and return: dict/list -> JSON; str -> text/html if it starts with "<", else text/plain;
bytes -> as they are (image/png for a PNG);
a (status, value) or (status, value, {header: value}) tuple to set the status or extra headers.
A SOAP handler's value goes into <NameResult> (see soap_xml for the mapping); None leaves the result out
(a void operation); raise SoapFault("message") for a SOAP Fault (HTTP 500, faultcode s:Client).

All handlers run under one lock, so they may read and change data(name) freely.
"""
import http.cookies
import json
import os
import re
import threading
import traceback
import urllib.parse
import xml.etree.ElementTree as ET
from xml.sax.saxutils import escape

HERE = os.path.dirname(os.path.abspath(__file__))
GETS = []      # (compiled regex, handler)
ASHX = {}      # lower-case method name -> handler
SOAP = {}      # method name -> handler
LOCK = threading.RLock()
_DATA = {}


def get(regex):
    def register(handler):
        GETS.append((re.compile(regex, re.IGNORECASE), handler))
        return handler
    return register


def ashx(name):
    def register(handler):
        ASHX[name.strip().lower()] = handler
        return handler
    return register


def soap(name):
    def register(handler):
        SOAP[name] = handler
        return handler
    return register


class SoapFault(Exception):
    """Raised by a SOAP handler: the caller gets a SOAP 1.1 Fault with this message."""


def data(name):
    """The records of data/{name}.json, loaded once; changes to them last as long as the process."""
    with LOCK:
        if name not in _DATA:
            with open(os.path.join(HERE, "data", name + ".json"), encoding="utf-8") as f:
                _DATA[name] = json.load(f)
        return _DATA[name]


class Request:
    def __init__(self, method, target, headers, body):
        # Bytes outside ASCII reach http.server as latin-1 characters: read them back as UTF-8.
        target = target.encode("latin-1", "replace").decode("utf-8", "replace")
        self.method, self.headers, self.body = method, headers, body
        self.path, _, qs = target.partition("?")
        self.query = {k: v[0] for k, v in urllib.parse.parse_qs(qs, keep_blank_values=True).items()}
        self.host = (headers.get("Host") or "").split(":")[0].lower()
        cookies = http.cookies.SimpleCookie()
        try:
            cookies.load(headers.get("Cookie") or "")
        except http.cookies.CookieError:
            pass
        self.cookies = {k: m.value for k, m in cookies.items()}
        self.groups, self.params = (), {}

    def arg(self, name, default=""):
        """A query parameter, its name compared case-insensitively."""
        return next((v for k, v in self.query.items() if k.lower() == name.lower()), default)


# ---- SOAP -----------------------------------------------------------------------------------

ENV = "http://schemas.xmlsoap.org/soap/envelope/"


def _local(tag):
    return tag.rsplit("}", 1)[-1]


def _element_value(el):
    kids = list(el)
    return {_local(k.tag): _element_value(k) for k in kids} if kids else (el.text or "")


def soap_xml(value):
    """The XML for a value: str/int/float -> escaped text; bool -> true/false; None -> nothing;
    dict -> one child element per key, in order; list -> one child element per item, named by the
    item when it is a (name, value) tuple, else <string> for a scalar and <item> for a dict or list."""
    if value is None:
        return ""
    if isinstance(value, bool):
        return "true" if value else "false"
    if isinstance(value, dict):
        return "".join("<%s>%s</%s>" % (k, soap_xml(v), k) for k, v in value.items())
    if isinstance(value, list):
        items = (i if isinstance(i, tuple) else ("item" if isinstance(i, (dict, list)) else "string", i)
                 for i in value)
        return "".join("<%s>%s</%s>" % (k, soap_xml(v), k) for k, v in items)
    return escape(str(value))


def _envelope(body):
    return ('<s:Envelope xmlns:s="%s"><s:Body>%s</s:Body></s:Envelope>' % (ENV, body)).encode("utf-8")


def soap_fault(message, code="s:Client"):
    return _envelope("<s:Fault><faultcode>%s</faultcode><faultstring>%s</faultstring></s:Fault>"
                     % (code, escape(str(message))))


def _soap(req):
    """Answers a SOAP POST: (status, content type, body)."""
    ctype = "text/xml; charset=utf-8"
    try:
        body = ET.fromstring(req.body.encode("utf-8")).find("{%s}Body" % ENV)
        call = next(iter(body)) if body is not None and len(body) else None
    except ET.ParseError as e:
        return 500, ctype, soap_fault("Bad envelope: %s" % e)
    action = (req.headers.get("SOAPAction") or "").strip('" ').rsplit("/", 1)[-1]
    name = _local(call.tag) if call is not None else action
    handler = SOAP.get(name)
    if handler is None:
        return 500, ctype, soap_fault("Unknown method: %s" % name)
    req.params = {_local(k.tag): _element_value(k) for k in call} if call is not None else {}
    try:
        result = handler(req)
    except SoapFault as e:
        return 500, ctype, soap_fault(e)
    except Exception as e:
        traceback.print_exc()
        return 500, ctype, soap_fault(e, "s:Server")
    inner = "" if result is None else "<%sResult>%s</%sResult>" % (name, soap_xml(result), name)
    return 200, ctype, _envelope('<%sResponse xmlns="http://tempuri.org/">%s</%sResponse>' % (name, inner, name))


# ---- dispatch -------------------------------------------------------------------------------

def _render(result):
    status, headers = 200, {}
    if isinstance(result, tuple):
        status, result, headers = (result + ({},))[:3]
    if isinstance(result, bytes):
        return status, "image/png" if result.startswith(b"\x89PNG") else "application/octet-stream", result, headers
    if isinstance(result, (dict, list)):
        return status, "application/json; charset=utf-8", json.dumps(result, ensure_ascii=False).encode("utf-8"), headers
    text = "" if result is None else str(result)
    ctype = "text/html" if text.lstrip().startswith("<") else "text/plain"
    return status, ctype + "; charset=utf-8", text.encode("utf-8"), headers


def _find(req):
    """The handler for a GET, with req.groups filled in; None if there is none."""
    if req.path.lower().endswith(".ashx"):
        return ASHX.get(req.arg("strMethodName").strip().lower())
    for regex, handler in GETS:
        m = regex.fullmatch(req.path)
        if m:
            req.groups = tuple(urllib.parse.unquote(g) if g is not None else None for g in m.groups())
            return handler
    return None


def dispatch(method, target, headers, body):
    """Answers one request: (status, content type, body bytes, extra headers)."""
    req = Request(method, target, headers, body)
    with LOCK:
        if method == "POST" and ("SOAPAction" in headers or req.body.lstrip().startswith("<")):
            return _soap(req) + ({},)
        handler = _find(req) if method == "GET" else None
        if handler is None:
            return 404, "text/plain; charset=utf-8", b"Not found", {}
        try:
            return _render(handler(req))
        except Exception as e:
            traceback.print_exc()
            return 500, "text/plain; charset=utf-8", str(e).encode("utf-8"), {}
