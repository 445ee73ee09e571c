/*
 * Turns one JSON object carrying StartDate, EndDate, AllowName and Period entries into four string
 * fields, passing each value through its setter and handing it back through a getter. The
 * no-argument constructor leaves every field null, for callers that fill the object by setter.
 */
package kna.smart.application.DataModel;

import org.json.JSONObject;

public class AllowData {

    public static final String JSON_TAG_STARTDATE = "StartDate";
    private String StartDate;
    public static final String JSON_TAG_ENDDATE = "EndDate";
    private String EndDate;
    /**
     * The AllowName key fills the LeaveName field, so its value comes back from getLeaveName.
     */
    public static final String JSON_TAG_ALLOWNAME = "AllowName";
    private String LeaveName;
    public static final String JSON_TAG_PERIOD = "Period";
    private String Period;
    /**
     * Holds the object given to the JSON constructor, and stays null after the no-argument
     * constructor.
     */
    private JSONObject AllowData;

    public AllowData() {

    }

    /**
     * Tests each key with isNull before reading it, so an absent or JSON-null entry leaves its
     * field null. optString turns a non-string value into text, so {"Period": 3} gives getPeriod()
     * "3". A null json throws NullPointerException at the first isNull call.
     */
    public AllowData(JSONObject json) {
        this.AllowData = json;
        if (!json.isNull(JSON_TAG_STARTDATE)) {
            this.setStartDate(json.optString(JSON_TAG_STARTDATE));
        }
        if (!json.isNull(JSON_TAG_ENDDATE)) {
            this.setEndDate(json.optString(JSON_TAG_ENDDATE));
        }
        if (!json.isNull(JSON_TAG_ALLOWNAME)) {
            this.setLeaveName(json.optString(JSON_TAG_ALLOWNAME));
        }
        if (!json.isNull(JSON_TAG_PERIOD)) {
            this.setPeriod(json.optString(JSON_TAG_PERIOD));
        }
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }
    /**
     * Returns the value stored by setStartDate, which the JSON constructor fills from the
     * StartDate key.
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
