"""The parliamentary documents service: `…Service.ashx?strMethodName=…` on every documents host.

Lookups (terms, rounds, members, committees, ministries, law types, screen terms) live in data/docs.json;
documents in data/docs_<kind>.json, one list per kind, each record holding the fields the app reads plus
the ids it is searched by (SessionID, RoundID, MemberID, …) and its file (`File`, a path with backslashes,
`.PDF` or `.TIF`). `search()` filters a kind by a request; "-1" and empty values match everything.
"""
import glob
import json
import os
import re
from html import escape

from core import HERE, ashx, data, get

# The Arabic name of each kind, shown by the free-text search.
KIND_NAMES = {
    "laws": "قانون",
    "lawinit": "مبادرة تشريعية",
    "minutes": "مضبطة",
    "agenda": "جدول الأعمال",
    "questions": "سؤال برلماني",
    "suggest": "اقتراح برغبة",
    "lawsuggest": "اقتراح بقانون",
    "committeereports": "تقرير لجنة",
}


def lookups(name):
    return data("docs")[name]


def given(value):
    return value.strip() not in ("", "-1")


def month(text):
    """(year, month) of a Y-M-D date as the app writes it (unpadded) or as the records hold it."""
    m = re.match(r"\s*(\d{4})-(\d{1,2})", text or "")
    return (int(m.group(1)), int(m.group(2))) if m else None


def search(kind, req, equal=(), text=(), dates=None):
    """The records of kind matching req: equal = [(param, field)] compared as text; text = [(param,
    field)] contained; dates = (from param, to param), compared by month with DocumentDate."""
    out = []
    for r in data("docs_" + kind):
        if any(given(req.arg(p)) and str(r.get(f, "")) != req.arg(p).strip() for p, f in equal):
            continue
        if any(given(req.arg(p)) and req.arg(p).strip() not in str(r.get(f, "")) for p, f in text):
            continue
        if dates:
            when, low, high = month(r.get("DocumentDate")), month(req.arg(dates[0])), month(req.arg(dates[1]))
            if (low and when < low) or (high and when > high):
                continue
        out.append(r)
    return out


def kinds():
    for path in sorted(glob.glob(os.path.join(HERE, "data", "docs_*.json"))):
        kind = os.path.basename(path)[len("docs_"):-len(".json")]
        yield kind, data("docs_" + kind)


def document(field, value):
    return next((r for _, records in kinds() for r in records if str(r.get(field)) == value.strip()), None)


def in_session(records, req):
    """Records listing the session in their Sessions; all of them for "-1"."""
    session = req.arg("SessionID").strip()
    return [r for r in records if not given(session) or int(session) in r["Sessions"]]


# ---- lookups ----------------------------------------------------------------------------------

@ashx("GetFileNetBindSessionName")
def sessions(req):
    return [{k: s[k] for k in ("SessionID", "SessionName", "Desc")} for s in lookups("sessions")]


@ashx("GetFileNetBindSessionNameSpecial")
def sessions_special(req):
    kind = int(req.arg("DocumentType") or 0)
    return [{k: s[k] for k in ("SessionID", "SessionName", "Desc")} for s in lookups("sessions")
            if kind in s["DocumentTypes"]]


@ashx("GetFileNetRoundName")
def rounds(req):
    return [{"CodeId": r["CodeId"], "Name": r["Name"]} for r in lookups("rounds")
            if str(r["SessionID"]) == req.arg("SessionID").strip() and not r["Special"]]


@ashx("GetFileNetRoundNameSpecial")
def rounds_special(req):
    """The term's ordinary rounds and its extraordinary ones."""
    return [{"CodeId": r["CodeId"], "Name": r["Name"]} for r in lookups("rounds")
            if str(r["SessionID"]) == req.arg("SessionID").strip()]


@ashx("BindListMembersName")
def members(req):
    return [{"MEMBERID": m["MEMBERID"], "MemberName": m["MemberName"]} for m in in_session(lookups("members"), req)]


@ashx("GetFileNetBindCommittee")
def committees(req):
    return [{"CommitteID": c["CommitteID"], "CommitteName": c["CommitteName"]}
            for c in in_session(lookups("committees"), req)]


@ashx("GetFileNetBindMinistry")
def ministries(req):
    return [{"ID": m["ID"], "NAME": m["NAME"]} for m in in_session(lookups("ministries"), req)]


@ashx("GetFileNetLawType")
def law_types(req):
    return [{"CodeId": t["CodeId"], "Name": t["Name"]} for t in lookups("lawtypes") if str(t["TypeId"]) == req.arg("TypeId")]


@ashx("GetFileNetRegulationsTerms")
def terms(req):
    return [t for t in lookups("terms") if t["ScreenNameEnglish"].lower() == req.arg("ScreenName").strip().lower()]


# ---- a document's file ------------------------------------------------------------------------

def quoted(path):
    """The service answers a path as a JSON string: quoted, backslashes escaped."""
    return json.dumps(path, ensure_ascii=False)


@ashx("GetFileNetImagePass")
def image_pass(req):
    doc = document("object_id", req.arg("DocID"))
    return quoted(doc["File"]) if doc else (404, quoted(""))


@ashx("GetFileNetImagePassShare")
def image_share(req):
    doc = document("object_id", req.arg("DocID"))
    return quoted(doc["File"].replace("\\", "/")) if doc else (404, quoted(""))


@ashx("GetFileNetReplayToQuestionPass")
def question_reply(req):
    doc = document("version_series_id", req.arg("Questversion_series_id"))
    return quoted(doc["ReplyFile"]) if doc and doc.get("ReplyFile") else (404, quoted(""))


# ---- searches ---------------------------------------------------------------------------------

@ashx("GetFileNetFreeSearchText")
def free_text(req):
    words = req.arg("TextSearch").strip()
    out = []
    for kind, records in kinds():
        for r in records:
            if words and words in " ".join(str(r.get(f, "")) for f in ("u5e_emailsubject", "SESSIONNAME", "Members", "MEMBERNAME", "COMMITTENAME")):
                out.append({"object_id": r["object_id"], "object_class_id": r.get("object_class_id", ""),
                            "SESSIONNAME": r.get("SESSIONNAME", ""), "u62_parliamentseason": r.get("u67_parliamentnumber", ""),
                            "symbolic_name": kind, "Name": KIND_NAMES.get(kind, "وثيقة"),
                            "u5e_emailsubject": r.get("u5e_emailsubject", ""), "u63_session": r.get("RoundName", ""),
                            "DocumentDate": r.get("DocumentDate", "")})
    return out


@ashx("GetFileNetLaws")
def laws(req):
    return search("laws", req, [("SessionID", "SessionID"), ("RoundID", "RoundID"), ("LawType", "LawTypeID"),
                                ("LawNo", "u67_parliamentnumber"), ("YearNo", "u70_yearno")],
                  [("LawSubject", "u5e_emailsubject")], ("LawDateFrom", "LawDateTo"))


@ashx("GetFileNetLawInit")
def law_init(req):
    return search("lawinit", req, [("SessionID", "SessionID"), ("CommitteID", "CommitteID")],
                  [("LawSubject", "u5e_emailsubject")], ("LawDateFrom", "LawDateTo"))


@ashx("FileNetMeetingMinuts")
def minutes(req):
    return search("minutes", req, [("SessionID", "SessionID"), ("RoundID", "RoundID"), ("MeetingNo", "u67_parliamentnumber")],
                  (), ("MeetingDateFrom", "MeetingDateTo"))


@ashx("GetFileAgenda")
def agenda(req):
    return search("agenda", req, [("SessionID", "SessionID"), ("RoundID", "RoundID")], (), ("AgendaDateFrom", "AgendaDateTo"))


@ashx("GetFileNetQuestionAndTReplay")
def questions(req):
    return search("questions", req, [("SessionID", "SessionID"), ("RoundID", "RoundID"), ("MemberID", "MemberID"),
                                     ("MinisterID", "MinistryID")],
                  [("QuestSub", "u5e_emailsubject")], ("QuestDateFrom", "QuestDateTo"))


@ashx("GetFileNetSuggession")
def suggestions(req):
    return search("suggest", req, [("SessionID", "SessionID"), ("RoundID", "RoundID"), ("MemberID", "MemberID"),
                                   ("CommitteID", "CommitteID")],
                  [("SugSub", "u5e_emailsubject")], ("SugDateFrom", "SugDateTo"))


@ashx("GetFileNetLawSuggession")
def law_suggestions(req):
    return search("lawsuggest", req, [("SessionID", "SessionID"), ("RoundID", "RoundID"), ("MemberID", "MemberID"),
                                      ("CommitteID", "CommitteID")],
                  [("LawSugSub", "u5e_emailsubject")], ("LawSugDateFrom", "LawSugDateTo"))


@ashx("GetFileNetCommitteReport")
def committee_reports(req):
    return search("committeereports", req, [("SessionID", "SessionID"), ("RoundID", "RoundID"), ("CommitteID", "CommitteID")],
                  [("ReportSubject", "u5e_emailsubject")], ("ReportDateFrom", "ReportDateTo"))


# ---- the committees page ----------------------------------------------------------------------

@get(r"/web/TestService/Committee\.aspx")
def committee_page(req):
    """The committees of a term (and round) with their members, narrowed by member, committee and type."""
    session, round_id = req.arg("SessionId").strip(), req.arg("RoundId").strip()
    member, committee, kind = req.arg("MemberId").strip(), req.arg("CommitteeId").strip(), req.arg("CommitteeType").strip()
    names = {m["MEMBERID"]: m["MemberName"] for m in lookups("members")}
    rows = []
    for c in lookups("committees"):
        if (given(session) and int(session) not in c["Sessions"]) or (given(committee) and str(c["CommitteID"]) != committee) \
                or (given(kind) and str(c["Type"]) != kind):
            continue
        seats = [s for s in c["Seats"] if (not given(session) or str(s["SessionID"]) == session)
                 and (not given(round_id) or str(s["RoundID"]) == round_id) and (not given(member) or str(s["MEMBERID"]) == member)]
        if seats:
            rows.append("<h3>%s</h3><ul>%s</ul>" % (escape(c["CommitteName"]), "".join(
                "<li>%s: %s</li>" % (escape(s["Role"]), escape(names.get(s["MEMBERID"], ""))) for s in seats)))
    body = "".join(rows) or "<p>لا توجد لجان مطابقة</p>"
    return '<!DOCTYPE html><html dir="rtl"><head><meta charset="utf-8"><title>اللجان</title></head><body>%s</body></html>' % body
