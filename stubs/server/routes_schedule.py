"""The weekly schedules over SOAP: GetStudentScheduleInformation and GetTeacherSchedulerInformation.

Lectures live with the user's e-services record (routes_eservices.py answers the by-day tabs from the same
ones): a student's in `Lectures` of data/eservices_students.json, a teacher's in `Groups[].Lectures` of
data/eservices_teachers.json, keyed by the user's TokenId, with Day 1..7 for Sunday..Saturday and times as
HH:MM (24 hours). Both answers hold the whole week, Sunday first, seven days even when a day (or the week,
as for a user without a record) has no lectures, the fields of each record in the order the callers read
them by index (WCF's alphabetical order). The student's times come in SQL Server's "Mon dd yyyy hh:miAM"
form, the teacher's as HHmm; a teacher's lecture is named after its group's course.
"""
from core import SoapFault, soap
from routes_eservices import record
from routes_signin import user_by_token

DAYS = ["الأحد", "الاثنين", "الثلاثاء", "الأربعاء", "الخميس", "الجمعة", "السبت"]


def caller(req):
    user = user_by_token(req.params.get("tokenId"))
    if user is None:
        raise SoapFault("Invalid token")
    return user


def week(key, lectures, lecture):
    """Seven days, Sunday first, each with the lectures of that day (under `key`) in start order."""
    lectures = sorted(lectures, key=lambda r: r["StartTime"])
    return [("Day", {"DayIndex": d, "DayName": DAYS[d - 1], key: [lecture(r) for r in lectures if r["Day"] == d]})
            for d in range(1, 8)]


def sql_time(hhmm):
    h, m = map(int, hhmm.split(":"))
    return "Jan 01 1900 %02d:%02d%s" % ((h + 11) % 12 + 1, m, "AM" if h < 12 else "PM")


def hhmm(time):
    return time.replace(":", "")


@soap("GetStudentScheduleInformation")
def student_schedule(req):
    user = caller(req)
    student = record("students", user)
    days = week("Lectures", student["Lectures"] if student else [], lambda r: ("Lecture", {
        "CoursName": r["CoursName"], "EndTime": sql_time(r["EndTime"]), "GroupId": r["GroupId"], "PosNo": r["PosNo"],
        "RoomId": r["RoomId"], "RoomName": r["RoomName"], "StartTime": sql_time(r["StartTime"]),
        "Teachers": [("Teacher", {"Code": str(i + 1), "FullName": t}) for i, t in enumerate(r["Teachers"])]}))
    return {"Days": days, "StudentName": user["EmpName"]}


@soap("GetTeacherSchedulerInformation")
def teacher_schedule(req):
    user = caller(req)
    teacher = record("teachers", user)
    lectures = [dict(l, Group=g) for g in teacher["Groups"] for l in g["Lectures"]] if teacher else []
    days = week("Groups", lectures, lambda r: ("Group", {
        "Course": r["Shortname"], "GroupId": r["Group"]["GroupId"], "GroupName": r["Group"]["GroupName"],
        "Lectures": [("Lecture", {"Branch": r["Branch"], "Building": r["Building"], "EndTime": hhmm(r["EndTime"]),
                                  "Name": r["Group"]["CourseName"], "Room": r["Room"], "Shortname": r["Shortname"],
                                  "StartTime": hhmm(r["StartTime"])})]}))
    return {"Days": days, "TeacherName": user["EmpName"]}
