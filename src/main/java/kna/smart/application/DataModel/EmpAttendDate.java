/*
 * Holds one day of an employee's attendance, read from a JSON object into eleven string fields.
 * Some fields hold that day's values: date, day name, in and out times, late-in, early-out, and
 * permission time and period. The rest hold monthly figures: the late total, the late time
 * remaining and the permission time remaining. The JSON constructor fills each field through its
 * setter when its key is present. The no-argument constructor leaves every field null for callers
 * that use setters instead.
 */
package kna.smart.application.DataModel;

import org.json.JSONObject;

public class EmpAttendDate {

    public static final String JSON_TAG_DAYDATE = "DayDate";
    private String DayDate;
    public static final String JSON_TAG_INTIME = "InTime";
    private String InTime;
    public static final String JSON_TAG_OUTTIME = "OutTime";
    private String OutTime;
    public static final String JSON_TAG_DAYNAME = "DayName";
    private String DayName;
    public static final String JSON_TAG_DAYLATEIN = "DayLateIn";
    private String DayLateIn;
    public static final String JSON_TAG_DAYEARLYOUT = "DayEarlyOut";
    private String DayEarlyOut;
    /**
     * Uses the same MonthLateTotal key as DeductData, so the same response entry can be read by
     * either class.
     */
    public static final String JSON_TAG_MONTHLATETOTAL = "MonthLateTotal";
    private String MonthLateTotal;
    public static final String JSON_TAG_MONTHLATEREMAINS = "MonthLateRemains";
    private String MonthLateRemains;
    public static final String JSON_TAG_DAYPERMISSIONTIME = "DayPermissionTime";
    private String DayPermissionTime;
    public static final String JSON_TAG_DAYPERMISSIONPERIOD = "DayPermissionPeriod";
    private String DayPermissionPeriod;
    public static final String JSON_TAG_MONTHPERMISSIONREMAINS = "MonthPermissionRemains";
    private String MonthPermissionRemains;
    /**
     * Holds the object given to the JSON constructor; null when the object is built with no
     * arguments.
     */
    private JSONObject EmpAttendDate;

    public EmpAttendDate() {

    }

    /**
     * Each of the eleven keys is checked with isNull first, so a day without an OutTime entry, or
     * with "OutTime": null, leaves getOutTime() returning null. Callers that display or subtract
     * times must check for that null. Non-string values are turned into text by optString, so
     * {"DayLateIn": 15} gives "15". Because times and counts stay strings, any arithmetic on them
     * needs parsing by the caller. A null json throws NullPointerException at the first isNull
     * call.
     */
    public EmpAttendDate(JSONObject json) {
        this.EmpAttendDate = json;
        if (!json.isNull(JSON_TAG_DAYDATE)) {
            this.setDayDate(json.optString(JSON_TAG_DAYDATE));
        }
        if (!json.isNull(JSON_TAG_INTIME)) {
            this.setInTime(json.optString(JSON_TAG_INTIME));
        }
        if (!json.isNull(JSON_TAG_OUTTIME)) {
            this.setOutTime(json.optString(JSON_TAG_OUTTIME));
        }
        if (!json.isNull(JSON_TAG_DAYNAME)) {
            this.setDayName(json.optString(JSON_TAG_DAYNAME));
        }
        if (!json.isNull(JSON_TAG_DAYLATEIN)) {
            this.setDayLateIn(json.optString(JSON_TAG_DAYLATEIN));
        }
        if (!json.isNull(JSON_TAG_DAYEARLYOUT)) {
            this.setDayEarlyOut(json.optString(JSON_TAG_DAYEARLYOUT));
        }
        if (!json.isNull(JSON_TAG_MONTHLATETOTAL)) {
            this.setMonthLateTotal(json.optString(JSON_TAG_MONTHLATETOTAL));
        }
        if (!json.isNull(JSON_TAG_MONTHLATEREMAINS)) {
            this.setMonthLateRemains(json.optString(JSON_TAG_MONTHLATEREMAINS));
        }
        if (!json.isNull(JSON_TAG_DAYPERMISSIONTIME)) {
            this.setDayPermissionTime(json.optString(JSON_TAG_DAYPERMISSIONTIME));
        }
        if (!json.isNull(JSON_TAG_DAYPERMISSIONPERIOD)) {
            this.setDayPermissionPeriod(json.optString(JSON_TAG_DAYPERMISSIONPERIOD));
        }
        if (!json.isNull(JSON_TAG_MONTHPERMISSIONREMAINS)) {
            this.setMonthPermissionRemains(json.optString(JSON_TAG_MONTHPERMISSIONREMAINS));
        }
    }

    public void setDayDate(String dayDate) {
        DayDate = dayDate;
    }
    /**
     * Returns the text from the DayDate key unchanged; no date parsing or formatting is applied.
     */
    public String getDayDate() {
        return DayDate;
    }
    public void setInTime(String inTime) {
        InTime = inTime;
    }
    public String getInTime() {
        return InTime;
    }
    public void setOutTime(String outTime) {
        OutTime = outTime;
    }
    public String getOutTime() {
        return OutTime;
    }
    public void setDayName(String dayName) {
        DayName = dayName;
    }
    public String getDayName() {
        return DayName;
    }
    public void setDayLateIn(String dayLateIn) {
        DayLateIn = dayLateIn;
    }
    public String getDayLateIn() {
        return DayLateIn;
    }
    public void setDayEarlyOut(String dayEarlyOut) {
        DayEarlyOut = dayEarlyOut;
    }
    public String getDayEarlyOut() {
        return DayEarlyOut;
    }
    public void setMonthLateTotal(String monthLateTotal) {
        MonthLateTotal = monthLateTotal;
    }
    /**
     * Returns the MonthLateTotal text as received, next to getMonthLateRemains, which comes from a
     * separate key.
     */
    public String getMonthLateTotal() {
        return MonthLateTotal;
    }
    public void setMonthLateRemains(String monthLateRemains) {
        MonthLateRemains = monthLateRemains;
    }
    public String getMonthLateRemains() {
        return MonthLateRemains;
    }
    public void setDayPermissionTime(String dayPermissionTime) {
        DayPermissionTime = dayPermissionTime;
    }
    public String getDayPermissionTime() {
        return DayPermissionTime;
    }
    public void setDayPermissionPeriod(String dayPermissionPeriod) {
        DayPermissionPeriod = dayPermissionPeriod;
    }
    public String getDayPermissionPeriod() {
        return DayPermissionPeriod;
    }
    public void setMonthPermissionRemains(String monthPermissionRemains) {
        MonthPermissionRemains = monthPermissionRemains;
    }
    /**
     * Returns the MonthPermissionRemains text, or null when the JSON constructor found no such
     * entry.
     */
    public String getMonthPermissionRemains() {
        return MonthPermissionRemains;
    }
}
