"""The weekly schedules over SOAP: GetStudentScheduleInformation and GetTeacherSchedulerInformation.

Lectures are in data/schedule_student.json and data/schedule_teacher.json, one record per lecture, keyed by
the user's TokenId, with Day 1..7 for Sunday..Saturday and times as HH:MM (24 hours). Both answers hold the
whole week, Sunday first, seven days even when a day (or the week) has no lectures, the fields of each
record in the order the callers read them by index (WCF's alphabetical order). The student's times come in
SQL Server's "Mon dd yyyy hh:miAM" form, the teacher's as HHmm.
"""
from core import SoapFault, data, soap
from routes_signin import user_by_token

DAYS = ["الأحد", "الاثنين", "الثلاثاء", "الأربعاء", "الخميس", "الجمعة", "السبت"]


def caller(req):
    user = user_by_token(req.params.get("tokenId"))
    if user is None:
        raise SoapFault("Invalid token")
    return user


def week(user, name, key, lecture):
    """Seven days, Sunday first, each with the user's lectures of that day (under `key`) in start order."""
    mine = sorted((r for r in data(name) if r["TokenId"] == user["TokenId"]), key=lambda r: r["Start"])
    return [("Day", {"DayIndex": d, "DayName": DAYS[d - 1], key: [lecture(r) for r in mine if r["Day"] == d]})
            for d in range(1, 8)]


def sql_time(hhmm):
    h, m = map(int, hhmm.split(":"))
    return "Jan 01 1900 %02d:%02d%s" % ((h + 11) % 12 + 1, m, "AM" if h < 12 else "PM")


def hhmm(time):
    return time.replace(":", "")


@soap("GetStudentScheduleInformation")
def student_schedule(req):
    user = caller(req)
    days = week(user, "schedule_student", "Lectures", lambda r: ("Lecture", {
        "CoursName": r["CoursName"], "EndTime": sql_time(r["End"]), "GroupId": r["GroupId"], "PosNo": r["PosNo"],
        "RoomId": r["RoomId"], "RoomName": r["RoomName"], "StartTime": sql_time(r["Start"]),
        "Teachers": [("Teacher", {"Code": str(i + 1), "FullName": t}) for i, t in enumerate(r["Teachers"])]}))
    return {"Days": days, "StudentName": user["EmpName"]}


@soap("GetTeacherSchedulerInformation")
def teacher_schedule(req):
    user = caller(req)
    days = week(user, "schedule_teacher", "Groups", lambda r: ("Group", {
        "Course": r["Shortname"], "GroupId": r["GroupId"], "GroupName": r["GroupName"],
        "Lectures": [("Lecture", {"Branch": r["Branch"], "Building": r["Building"], "EndTime": hhmm(r["End"]),
                                  "Name": r["Name"], "Room": r["Room"], "Shortname": r["Shortname"],
                                  "StartTime": hhmm(r["Start"])})]}))
    return {"Days": days, "TeacherName": user["EmpName"]}
