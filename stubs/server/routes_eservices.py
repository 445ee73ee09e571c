"""Student and teacher e-services (HomeFrag's grid, Tabpage's pages): the WCF methods of the mobile service
and its two JSON schedule methods, answered from data/eservices_students.json and eservices_teachers.json for
the caller's tokenId; the messages teachers send (kept in eservices_messages); the complaints list
(eservices_complaints, by the signed-in user's name). The lectures there (a student's `Lectures`, a teacher's
`Groups[].Lectures`) are the user's one timetable: the by-day tabs here and routes_schedule.py's week views.

SOAP results are nested the way the pages read them, by index: the order of each dict's keys matters.
"""
import datetime

from core import SoapFault, ashx, data, get, soap
from routes_signin import user_by_token

SVC = r"/(?:Main)?WCFService/WcfMobileApplication\.WcfMobileApplication\.svc/json/"


def record(kind, user):
    """The user's record in data/eservices_<kind>.json, or None (also when there is no user)."""
    return next((r for r in data("eservices_" + kind) if user and r["TokenId"] == user["TokenId"]), None)


def _record(kind, token):
    user = user_by_token(token)
    if user is None:
        raise SoapFault("Invalid token")
    found = record(kind, user)
    if found is None:
        raise SoapFault("No %s data for this user" % kind[:-1])
    return found


def _student(req):
    return _record("students", req.params.get("tokenId"))


def _teacher(req):
    return _record("teachers", req.params.get("tokenId"))


@soap("GetStudentPersonalInformation")
def student_personal(req):
    return _student(req)["Personal"]


@soap("GetTeacherPersonalInformation")
def teacher_personal(req):
    return _teacher(req)["Personal"]


@soap("GetStudentGradesInformation")
def student_grades(req):
    s = _student(req)
    semesters = [("StudentSemester", {
        "Courses": [("CourseGrade", {"CourseName": c["CourseName"], "Grade": c["Grade"], "GradeDesc": c["GradeDesc"]})
                    for c in sem["Courses"]],
        "SemesterDesc": sem["SemesterDesc"], "SemesterID": sem["SemesterID"]}) for sem in s["Semesters"]]
    return {"GPA": s["GPA"], "Semesters": semesters,
            "StudentCivilId": s["Personal"]["CivilId"], "StudentName": s["Personal"]["FullName"]}


@soap("GetStudentFinancialAidInformation")
def student_aid(req):
    s = _student(req)
    return [("FinancialAid", {"AidId": a["AidId"], "ExpenseYear": a["ExpenseYear"], "ExpenseMonth": a["ExpenseMonth"],
                              "FullName": s["Personal"]["FullName"], "MoneyAmount": a["MoneyAmount"],
                              "PaymentDate": a["PaymentDate"], "InstitutionName": a["InstitutionName"]})
            for a in s["Aid"]]


@soap("GetOrderTypes")
def order_types(req):
    _teacher(req)
    return [("OrderType", {"OrderTypeName": t["Name"], "OrderTypeId": t["Id"]}) for t in data("eservices_ordertypes")]


@soap("GetPersonalArchiveFiles")
def archive_files(req):
    t = _teacher(req)
    kind = (req.params.get("type") or "0").strip()
    names = {o["Id"]: o["Name"] for o in data("eservices_ordertypes")}
    return [("ArchiveFile", {"FileNo": f["FileNo"], "FileName": f["FileName"], "OrderTypeId": f["OrderTypeId"],
                             "FileDate": f["FileDate"], "OrderTypeName": names.get(f["OrderTypeId"], ""),
                             "Notes": f["Notes"], "FileData": f["FileData"]})
            for f in t["Files"] if kind in ("", "0") or f["OrderTypeId"] == kind]


@soap("GetTeacherGroups")
def teacher_groups(req):
    return [("TeacherGroup", {"CourseName": g["CourseName"], "GroupId": g["GroupId"], "GroupName": g["GroupName"]})
            for g in _teacher(req)["Groups"]]


def _group(teacher, group_id):
    group = next((g for g in teacher["Groups"] if g["GroupId"] == (group_id or "").strip()), None)
    if group is None:
        raise SoapFault("No such group for this teacher")
    return group


@soap("GetGroupStudents")
def group_students(req):
    group = _group(_teacher(req), req.params.get("GroupId"))
    return [("GroupStudent", {"GroupId": group["GroupId"], "DeviceId": s["DeviceId"], "Email": s["Email"],
                              "FullName": s["FullName"], "StudentCivilId": s["StudentCivilId"]})
            for s in group["Students"]]


def _send(req, devices):
    teacher = _teacher(req)
    text = (req.params.get("message") or "").strip()
    if not text:
        raise SoapFault("message is missing")
    messages = data("eservices_messages")
    for device in devices:
        messages.append({"Id": len(messages) + 1, "DeviceId": device, "Text": text, "Read": False,
                         "Sender": teacher["Personal"]["FullName"],
                         "Date": datetime.datetime.now().strftime("%Y-%m-%d %H:%M")})
    return True


def _devices(students):
    return [s["DeviceId"] for s in students if s["DeviceId"]]


@soap("TeacherSendMessageToStudentNotification")
def message_student(req):
    device = (req.params.get("deviceId") or "").strip()
    if not device:
        raise SoapFault("deviceId is missing")
    return _send(req, [device])


@soap("TeacherSendMessageToStudentsGroupNotification")
def message_group(req):
    return _send(req, _devices(_group(_teacher(req), req.params.get("groupId"))["Students"]))


@soap("TeacherSendMessageToAllStudentsNotification")
def message_all(req):
    return _send(req, sorted(set(_devices(s for g in _teacher(req)["Groups"] for s in g["Students"]))))


def _day(req):
    user = user_by_token(req.arg("tokenId"))
    return user, req.arg("weekDayIndex").strip()


@get(SVC + r"GetStudentScheduleInformationByDay")
def student_day(req):
    user, day = _day(req)
    s = record("students", user)
    if s is None:
        return 400, {"Message": "Invalid token"}
    return {"Lecture": [{k: l[k] for k in ("CoursName", "StartTime", "EndTime", "RoomName")}
                        for l in s["Lectures"] if str(l["Day"]) == day]}


@get(SVC + r"GetTeacherSchedulerInformationByDay")
def teacher_day(req):
    user, day = _day(req)
    t = record("teachers", user)
    if t is None:
        return 400, {"Message": "Invalid token"}
    groups = []
    for g in t["Groups"]:
        lectures = [{k: l[k] for k in ("Shortname", "StartTime", "EndTime", "Building", "Room")}
                    for l in g["Lectures"] if str(l["Day"]) == day]
        if lectures:
            groups.append({"GroupId": g["GroupId"], "GroupName": g["GroupName"], "Lectures": lectures})
    return {"Groups": groups}


@ashx("GetAllComplaint")
def complaints(req):
    name = req.arg("userName").strip().lower()
    return [{k: c[k] for k in ("ComplaintTypeName", "ComplaintDetails", "AddDateTime", "BPStatusTypeName", "BPStatusTypeID")}
            for c in data("eservices_complaints") if c["UserName"].lower() == name]
