"""The document service, part 2: Amiri decrees, law corrections, the government's plan, immunity requests,
inquests, journals, members of a term, statistics and studies (`.ashx?strMethodName=…`, any host).

Each search answers the records of its data/docs2_<kind>.json that match every filter given: an id of
"-1" or "" means all, text filters match when contained, and a Y-M-D date range is taken by month (the
app's pickers choose a month), both ends included. The shared lookups (terms, rounds, members, image
paths) are in routes_docs.py.
"""
import re

from core import ashx, data


def _month(text):
    """(year, month) of a "Y-M-D" text as the app sends it, or of a record's date; None if blank."""
    nums = [int(n) for n in re.findall(r"\d+", text or "")]
    if len(nums) < 2:
        return None
    if nums[0] > 31:                       # year first: 2019-3-1
        return nums[0], nums[1]
    return (nums[2], nums[1]) if len(nums) > 2 else None  # day first: 12/03/2019


def _same(value, wanted):
    wanted = (wanted or "").strip()
    return wanted in ("", "-1") or str(value).strip() == wanted


def _has(value, wanted):
    wanted = (wanted or "").strip()
    return wanted == "" or wanted in (value or "")


def _within(date, start, end):
    when, start, end = _month(date), _month(start), _month(end)
    if when is None:
        return start is None and end is None
    return (start is None or when >= start) and (end is None or when <= end)


def _search(kind, req, ids=(), texts=(), dates=("", ""), fields=()):
    """The records of docs2_<kind> matching the request. ids: (query name, record field) compared
    whole; texts: the same, contained; dates: the query names of the range. Only `fields` are answered."""
    start, end = req.arg(dates[0]) if dates[0] else "", req.arg(dates[1]) if dates[1] else ""
    found = [r for r in data("docs2_" + kind)
             if all(_same(r.get(field, ""), req.arg(name)) for name, field in ids)
             and all(_has(r.get(field, ""), req.arg(name)) for name, field in texts)
             and _within(r.get("DocumentDate", ""), start, end)]
    found.sort(key=lambda r: _month(r.get("DocumentDate", "")) or (0, 0), reverse=True)
    return [{f: r.get(f) for f in fields} for r in found]


@ashx("GetFileNetAmiriDecree")
def amiri_decrees(req):
    return _search("decrees", req, ids=[("DecreeNo", "u67_parliamentnumber"), ("YearNo", "u70_yearno")],
                   texts=[("DecreeSubject", "u5e_emailsubject")], dates=("DecreeDateFrom", "DecreeDateTo"),
                   fields=("object_id", "object_class_id", "u67_parliamentnumber", "u70_yearno",
                           "u5e_emailsubject", "DocumentDate"))


@ashx("GetFileNetEstdrak")
def corrections(req):
    return _search("estedrak", req, ids=[("LawNo", "u67_parliamentnumber"), ("YearNo", "u70_yearno"),
                                         ("JournalNo", "u74_journalreferenceno")],
                   texts=[("LawSubject", "u5e_emailsubject")], dates=("DocumentDateFrom", "DocumentDateTo"),
                   fields=("object_id", "object_class_id", "u67_parliamentnumber", "u70_yearno",
                           "u74_journalreferenceno", "u5e_emailsubject", "DocumentDate"))


@ashx("FileNetGovernmentPlan")
def government_plan(req):
    return _search("govplan", req, ids=[("SessionID", "SessionID"), ("RoundID", "RoundID")],
                   texts=[("PlanSubject", "u5e_emailsubject")], dates=("PlanDateFrom", "PlanDateTo"),
                   fields=("object_id", "object_class_id", "SESSIONNAME", "RoundName", "u5e_emailsubject",
                           "DocumentDate"))


@ashx("GetFileNetImmunityDelete")
def immunity(req):
    return _search("immunity", req, ids=[("SessionID", "SessionID"), ("RoundID", "RoundID"),
                                         ("MemberID", "MemberID")],
                   dates=("DateFrom", "DateTo"),
                   fields=("object_id", "Members", "u5e_emailsubject", "DocumentDate"))


@ashx("GetFileNetInquset")
def inquests(req):
    return _search("inquests", req, ids=[("SessionID", "SessionID"), ("RoundID", "RoundID"),
                                         ("MemberID", "MemberID"), ("MinID", "MinID")],
                   texts=[("InquestSub", "u5e_emailsubject")], dates=("InquestDateFrom", "InquestDateTo"),
                   fields=("object_id", "Members", "u5e_emailsubject", "MINISTERNAME", "DocumentDate"))


@ashx("GetFileNetJournal")
def journals(req):
    return _search("journals", req, ids=[("SessionID", "SessionID"), ("RoundID", "RoundID"),
                                         ("JournalNo", "u67_parliamentnumber")],
                   dates=("JournalDateFrom", "JournalDateTo"),
                   fields=("object_id", "object_class_id", "SESSIONNAME", "u67_parliamentnumber", "RoundName",
                           "DocumentDate"))


@ashx("GetFileNetStudies")
def studies(req):
    return _search("studies", req, texts=[("StudyTitle", "StudyTitle")], dates=("StudyDateFrom", "StudyDateTo"),
                   fields=("object_id", "object_class_id", "StudyTitle", "DocumentDate"))


@ashx("GetFileNetMembersName")
def members_of_term(req):
    """The members of a term with their place in it; for "-1", every member once, as in their last term."""
    term = req.arg("SessionID").strip()
    rows = sorted(data("docs2_membership"), key=lambda m: int(m["SessionID"]), reverse=True)
    if term in ("", "-1"):
        seen = set()
        rows = [m for m in rows if not (m["MEMBERID"] in seen or seen.add(m["MEMBERID"]))]
    else:
        rows = [m for m in rows if m["SessionID"] == term]
    return [{"MemberName": m["MemberName"], "sessionMemberType": m["sessionMemberType"]} for m in rows]


# The statistics table counts the documents of each kind in the chosen term, round and months.
COUNTED = [("المراسيم الاميرية", "decrees"), ("الاستدراكات", "estedrak"), ("برنامج عمل الحكومة", "govplan"),
           ("طلبات رفع الحصانة", "immunity"), ("الاستجوابات", "inquests"), ("المضابط", "journals"),
           ("الدراسات", "studies")]


@ashx("GetFileNetStatistics")
def statistics(req):
    header = "احصائيات الوثائق البرلمانية"
    term = next((r["SESSIONNAME"] for r in data("docs2_journals") if _same(r["SessionID"], req.arg("SessionID"))
                 and req.arg("SessionID").strip() not in ("", "-1")), None)
    if term:
        header += " - " + term
    rows = []
    for title, kind in COUNTED:
        n = len(_search(kind, req, ids=[("SessionID", "SessionID"), ("RoundID", "RoundID")],
                        dates=("DateFrom", "DateTo")))
        if n:
            rows.append({"column1": title, "column2": str(n), "column3": header})
    return rows
