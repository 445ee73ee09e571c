"""Notifications and account: the device registry (data/devices.json, which the home's InsertDevice
fills), the notification switches kept per device, and each device's messages: those of
data/notify_messages.json and those teachers send (routes_eservices keeps them in eservices_messages).
My_account's student details are routes_eservices' GetStudentPersonalInformation.

A device belongs to a user once its record carries the user's TokenId; the inbox lists the messages
sent to the device it is asked for and to every device of the asking user.
"""
from core import SoapFault, data, soap
from routes_signin import user_by_token


def _user(req):
    user = user_by_token(req.params.get("tokenId"))
    if user is None:
        raise SoapFault("Invalid token")
    return user


def _device(device_id):
    return next((d for d in data("devices") if d["DeviceId"] == (device_id or "").strip()), None)


def _messages():
    return data("notify_messages") + data("eservices_messages")


def _message(req):
    message = next((m for m in _messages() if str(m["Id"]) == (req.params.get("messageId") or "").strip()), None)
    if message is None:
        raise SoapFault("No message with this id")
    return message


@soap("InsertDevice")
def insert_device(req):
    device_id = (req.params.get("deviceId") or "").strip()
    if not device_id:
        raise SoapFault("deviceId is missing")
    device = _device(device_id)
    if device is None:
        device = {"DeviceId": device_id, "TokenId": "", "TwitterNotification": True, "ApplicationNotification": True}
        data("devices").append(device)
    device["OsType"] = req.params.get("osType") or ""
    return True


@soap("GetDeviceId")
def get_device_id(req):
    user = _user(req)
    mine = [d["DeviceId"] for d in data("devices") if d["TokenId"] == user["TokenId"]]
    return mine[-1] if mine else None


@soap("DeleteDeviceByTokenId")
def delete_device(req):
    user = _user(req)
    devices = data("devices")
    before = len(devices)
    devices[:] = [d for d in devices if d["TokenId"] != user["TokenId"]]
    return len(devices) < before


def _enable(req, key):
    device = _device(req.params.get("deviceId"))
    if device is None:
        raise SoapFault("Device is not registered")
    device[key] = req.params.get("flag") == "true"
    return True


@soap("EnableTwitterNotification")
def enable_twitter(req):
    return _enable(req, "TwitterNotification")


@soap("EnableApplicationNotification")
def enable_application(req):
    return _enable(req, "ApplicationNotification")


@soap("GetDeviceMessages")
def device_messages(req):
    user = _user(req)
    devices = {d["DeviceId"] for d in data("devices") if d["TokenId"] == user["TokenId"]}
    devices.add((req.params.get("deviceId") or "").strip())
    messages = sorted((m for m in _messages() if m["DeviceId"] in devices),
                      key=lambda m: m["Date"], reverse=True)
    return [("DeviceMessage", {"DeviceId": m["DeviceId"], "MessageDate": m["Date"], "MessageId": m["Id"],
                               "MessageStatus": m["Read"], "MessageText": m["Text"], "SenderName": m["Sender"]})
            for m in messages]


@soap("UpdateMessageToRead")
def message_read(req):
    _message(req)["Read"] = True
    return True


@soap("UpdateMessageToSuccess")
def message_delivered(req):
    _message(req)["Delivered"] = True
    return True
