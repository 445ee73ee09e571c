/*
 * Holds one vacation record read from a JSON object: start date, end date, leave name and period,
 * all as strings. The JSON constructor copies each present key through its setter, and the getters
 * return the stored text. The no-argument constructor leaves all four fields null.
 */
package kna.smart.application.DataModel;

import org.json.JSONObject;

public class VacData {

    public static final String JSON_TAG_STARTDATE = "StartDate";
    private String StartDate;
    public static final String JSON_TAG_ENDDATE = "EndDate";
    private String EndDate;
    public static final String JSON_TAG_LEAVENAME = "LeaveName";
    private String LeaveName;
    public static final String JSON_TAG_PERIOD = "Period";
    private String Period;
    /**
     * Holds the object given to the JSON constructor; null when built with no arguments.
     */
    private JSONObject VacData;

    public VacData() {

    }

    /**
     * Skips any key that is absent or JSON null, leaving that field null. A numeric Period such as
     * 5 is read by optString as "5". A null json throws NullPointerException.
     */
    public VacData(JSONObject json) {
        this.VacData = json;
        if (!json.isNull(JSON_TAG_STARTDATE)) {
            this.setStartDate(json.optString(JSON_TAG_STARTDATE));
        }
        if (!json.isNull(JSON_TAG_ENDDATE)) {
            this.setEndDate(json.optString(JSON_TAG_ENDDATE));
        }
        if (!json.isNull(JSON_TAG_LEAVENAME)) {
            this.setLeaveName(json.optString(JSON_TAG_LEAVENAME));
        }
        if (!json.isNull(JSON_TAG_PERIOD)) {
            this.setPeriod(json.optString(JSON_TAG_PERIOD));
        }
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }
    /**
     * Returns the value taken from the StartDate key, or null when that entry was absent.
     */
    public String getPStartDate() {
        return StartDate;
    }
    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
    public String getEndDate() {
        return EndDate;
    }
    public void setLeaveName(String leaveName) {
        LeaveName = leaveName;
    }
    public String getLeaveName() {
        return LeaveName;
    }
    public void setPeriod(String period) {
        Period = period;
    }
    public String getPeriod() {
        return Period;
    }
}
