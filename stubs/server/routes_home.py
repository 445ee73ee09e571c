"""The home screens and the institute's information: news, school news, staff directories, events,
locations, weather, the home's announcements, banners, ads, calendar and admission links, photos,
videos, sector publications, and filing a complaint (kept for the complaints list)."""
import datetime
import re

from core import ashx, data, get, soap


@get(r"/mobile/api/news")
def news(req):
    return data("home_news")


@get(r"/EClass/WcfEClassService\.svc/getschoolnews")
def school_news(req):
    """Only the news still marked active."""
    return [n for n in data("home_schoolnews") if n["IsActive"] == "true"]


@get(r"/mobile/api/personinfo")
def person_info(req):
    return data("home_personinfo")


@get(r"/mobile/api/locations")
def locations(req):
    return data("home_locations")


@get(r"/v1/public/yql")
def weather(req):
    """Yahoo's weather query, answered for the nearest station to the position named in the query's
    text="(lat,lon)"; u='c' asks for Celsius (the stations keep Celsius)."""
    q = req.arg("q")
    m = re.search(r'text="\(\s*(-?[\d.]+)\s*,\s*(-?[\d.]+)\s*\)"', q)
    if not m:
        return {"query": {"count": 0, "results": None}}
    lat, lon = float(m.group(1)), float(m.group(2))
    station = min(data("home_weather"), key=lambda s: (s["Latitude"] - lat) ** 2 + (s["Longitude"] - lon) ** 2)
    temp = station["Temp"] if "u='c'" in q else round(station["Temp"] * 9 / 5 + 32)
    return {"query": {"count": 1, "results": {"channel": {
        "location": {"city": station["City"], "country": "Kuwait"},
        "item": {"condition": {"code": station["Code"], "temp": str(temp), "text": station["Text"],
                               "date": datetime.datetime.now().strftime("%a, %d %b %Y %I:%M %p")}}}}}}


def service():
    return data("home_service")


@soap("GetPaaetAnnouncement")
def announcements(req):
    return [("Announcement", {"Desc": a["Desc"], "Url": a["Url"]}) for a in service()["Announcements"]]


@soap("GetPaaetMainBannerScreenInformation")
def banners(req):
    return [("Banner", {"Url": b["Url"], "Title": b["Title"]}) for b in service()["Banners"]]


@soap("GetPaaetAdvertisement")
def advertisements(req):
    return [("Advertisement", {"ImageUrl": a["ImageUrl"]}) for a in service()["Advertisements"]]


@soap("GetPaaetCalender")
def calendar(req):
    return list(service()["Calendar"])


@soap("GetPaaetAdmissionLink")
def admission_link(req):
    return service()["AdmissionLink"]


@soap("GetPaaetPhotos")
def photos(req):
    return [("Photo", {"Url": p["Url"], "Title": p["Title"]}) for p in service()["Photos"]]


@soap("GetPaaetVideos")
def videos(req):
    return [("Video", {"Url": v["Url"], "Title": v["Title"]}) for v in service()["Videos"]]


@soap("GetPaaetDirectory")
def paaet_directory(req):
    """Fields in the order the app reads them by index: 0 id, 1 e-mail, 2 name, 3 job, 4 title, 5 phone."""
    keys = ("Id", "Email", "Name", "Job", "Title", "Phone")
    return [("Directory", {k: d[k] for k in keys}) for d in data("home_paaetdirectory")]


@soap("GetPaaetPublicEvents")
def public_events(req):
    """Fields in the order the app reads them by index: 3 from, 5 summary, 7 title, 9 to, 10 photo."""
    keys = ("Id", "Category", "Place", "FromDate", "FromTime", "Summary", "Organizer", "EventDesc",
            "ToTime", "ToDate", "Photo")
    return [("Event", {k: e[k] for k in keys}) for e in data("home_events")]


@ashx("GetFileNetSectorPublication")
def sector_publications(req):
    return data("home_sectorpub")


@ashx("AddComplaint")
def add_complaint(req):
    """Files a complaint for userName in the e-services' complaints (routes_eservices.py); it starts
    pending (status 2) and shows in GetAllComplaint's list."""
    user = next((u for u in data("users") if u["UserName"].lower() == req.arg("userName").strip().lower()), None)
    kind, details = req.arg("ComplaintTypeName").strip(), req.arg("ComplaintDetails").strip()
    if user is None:
        return 404, {"Message": "المستخدم غير موجود"}
    if not kind or not details:
        return 400, {"Message": "نوع الشكوى وتفاصيلها مطلوبة"}
    record = {"UserName": user["UserName"], "ComplaintTypeName": kind, "ComplaintDetails": details,
              "AddDateTime": datetime.datetime.now().strftime("%Y-%m-%d %H:%M"),
              "BPStatusTypeName": "قيد الإجراء", "BPStatusTypeID": "2"}
    data("eservices_complaints").append(record)
    return record
