"""The attendance service's employee lists: allowances of a month, late and deductions, sick leaves and leaves of a year.

The employee screens sign in with AuthenticateUserQ first (routes_signin: it answers the name and sets the session
cookie) and send that cookie back with these calls; each answers the records of that employee for the period asked.
Records are keyed by UserName; dates are dd/MM/yyyy, a record belongs to the period its StartDate falls in.
"""
from core import data, get
from routes_signin import REFUSAL, user_by_session

SVC = r"/attendwcfservice/employeeattendance\.svc/"


def employee(req):
    user = user_by_session(req)
    return user if user is not None and user["UserType"] == "Employee" else None


def records(req, name, keep):
    """The session employee's records of data/<name>.json that `keep` accepts, without the key fields."""
    user = employee(req)
    if user is None:
        return 401, {"Message": REFUSAL}
    return [{k: v for k, v in r.items() if k not in ("UserName", "Year")} for r in data(name)
            if r["UserName"].lower() == user["UserName"].lower() and keep(r)]


def month_of(date):
    day, month, year = date.split("/")
    return int(year), int(month)


@get(SVC + r"GetMonthAllowances/(\d+)/(\d+)")
def month_allowances(req):
    period = (int(req.groups[0]), int(req.groups[1]))
    return records(req, "employee_allowances", lambda r: month_of(r["StartDate"]) == period)


@get(SVC + r"GetMonthlyLate/(\d+)")
def monthly_late(req):
    return records(req, "employee_late", lambda r: r["Year"] == int(req.groups[0]))


@get(SVC + r"GetSickLeaves/(\d+)")
def sick_leaves(req):
    return records(req, "employee_sick", lambda r: month_of(r["StartDate"])[0] == int(req.groups[0]))


@get(SVC + r"GetLeaves/(\d+)")
def leaves(req):
    return records(req, "employee_leaves", lambda r: month_of(r["StartDate"])[0] == int(req.groups[0]))
