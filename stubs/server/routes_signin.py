"""Sign-in: checks a name and password against data/users.json and answers with the user's name, kind and token.

Other areas find the signed-in user with user_by_token (the token the app keeps as `tokenid`) or
user_by_session (the ASP.NET_SessionId cookie set here, which the employee screens send back).
"""
from core import data, get

REFUSAL = "اسم المستخدم أو كلمة المرور غير صحيحة"
SESSION = "ASP.NET_SessionId"


def find_user(name, password):
    return next((u for u in data("users") if u["UserName"].lower() == (name or "").strip().lower()
                 and u["Password"] == password), None)


def user_by_token(token):
    return next((u for u in data("users") if u["TokenId"] == (token or "").strip()), None)


def user_by_session(req):
    return user_by_token(req.cookies.get(SESSION))


def sign_in(name, password):
    """The service pin is not checked: the app sends a different placeholder from each screen."""
    user = find_user(name, password)
    if user is None:
        return 401, {"Message": REFUSAL}
    answer = {"EmpName": user["EmpName"], "UserType": user["UserType"], "TokenId": user["TokenId"]}
    return 200, answer, {"Set-Cookie": "%s=%s; Path=/; HttpOnly" % (SESSION, user["TokenId"])}


@get(r"/attendwcfservice/employeeattendance\.svc/AuthenticateUser/([^/]*)/([^/]*)/([^/]*)")
def authenticate_user(req):
    return sign_in(req.groups[0], req.groups[1])


@get(r"/attendwcfservice/employeeattendance\.svc/AuthenticateUserQ")
def authenticate_user_q(req):
    return sign_in(req.arg("UserName"), req.arg("password"))
