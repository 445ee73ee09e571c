"""The document service, part 2: Amiri decrees, law corrections, the government's plan, immunity requests,
inquests, journals, members of a term, statistics and studies (`.ashx?strMethodName=…`, any host).

The documents are kinds of routes_docs.py's (data/docs_<kind>.json, the same shape, so that its image
paths and free-text search find them too) and are searched with its search(): an id of "-1" or "" means
all, text filters match when contained, a Y-M-D range is taken by month. The shared lookups (terms,
rounds, members, ministries, files) are routes_docs.py's.
"""
from core import ashx, data
from routes_docs import KIND_NAMES, given, kinds, lookups, search

KIND_NAMES.update({"decrees": "مرسوم أميري", "estedrak": "استدراك", "govplan": "برنامج عمل الحكومة",
                   "immunity": "طلب رفع الحصانة", "inquests": "استجواب", "journals": "مضابط الجريدة الرسمية",
                   "studies": "دراسة"})


@ashx("GetFileNetAmiriDecree")
def amiri_decrees(req):
    return search("decrees", req, [("DecreeNo", "u67_parliamentnumber"), ("YearNo", "u70_yearno")],
                  [("DecreeSubject", "u5e_emailsubject")], ("DecreeDateFrom", "DecreeDateTo"))


@ashx("GetFileNetEstdrak")
def corrections(req):
    return search("estedrak", req, [("LawNo", "u67_parliamentnumber"), ("YearNo", "u70_yearno"),
                                    ("JournalNo", "u74_journalreferenceno")],
                  [("LawSubject", "u5e_emailsubject")], ("DocumentDateFrom", "DocumentDateTo"))


@ashx("FileNetGovernmentPlan")
def government_plan(req):
    return search("govplan", req, [("SessionID", "SessionID"), ("RoundID", "RoundID")],
                  [("PlanSubject", "u5e_emailsubject")], ("PlanDateFrom", "PlanDateTo"))


@ashx("GetFileNetImmunityDelete")
def immunity(req):
    return search("immunity", req, [("SessionID", "SessionID"), ("RoundID", "RoundID"), ("MemberID", "MemberID")],
                  (), ("DateFrom", "DateTo"))


@ashx("GetFileNetInquset")
def inquests(req):
    return search("inquests", req, [("SessionID", "SessionID"), ("RoundID", "RoundID"), ("MemberID", "MemberID"),
                                    ("MinID", "MinID")],
                  [("InquestSub", "u5e_emailsubject")], ("InquestDateFrom", "InquestDateTo"))


@ashx("GetFileNetJournal")
def journals(req):
    return search("journals", req, [("SessionID", "SessionID"), ("RoundID", "RoundID"),
                                    ("JournalNo", "u67_parliamentnumber")],
                  (), ("JournalDateFrom", "JournalDateTo"))


@ashx("GetFileNetStudies")
def studies(req):
    return search("studies", req, (), [("StudyTitle", "StudyTitle")], ("StudyDateFrom", "StudyDateTo"))


@ashx("GetFileNetMembersName")
def members_of_term(req):
    """The members of a term with their place in it (data/docs2_members.json; else a member); for "-1",
    every member once, with the place held in the last term."""
    session = req.arg("SessionID").strip()
    rows = []
    for m in lookups("members"):
        terms = [s for s in m["Sessions"] if not given(session) or str(s) == session]
        if terms:
            term = max(terms)
            place = next((p["sessionMemberType"] for p in data("docs2_members")
                          if p["SessionID"] == term and p["MEMBERID"] == m["MEMBERID"]), "عضو")
            rows.append({"MemberName": m["MemberName"], "sessionMemberType": place})
    return rows


@ashx("GetFileNetStatistics")
def statistics(req):
    """How many documents of each kind the term, round and months chosen hold (column1 the kind,
    column2 the count, column3 the table's title); nothing when none."""
    session = req.arg("SessionID").strip()
    title = "إحصائية الوثائق البرلمانية"
    title += next((" - " + s["SessionName"] for s in lookups("sessions") if given(session) and str(s["SessionID"]) == session), "")
    rows = []
    for kind, _ in kinds():
        n = len(search(kind, req, [("SessionID", "SessionID"), ("RoundID", "RoundID")], (), ("DateFrom", "DateTo")))
        if n:
            rows.append({"column1": KIND_NAMES.get(kind, kind), "column2": str(n), "column3": title})
    return rows
