/*
 * Holds one permission record read from a JSON object: its date, type, name, start and end times
 * and period, each kept as a string. The JSON constructor copies each present key through its
 * setter, and the getters return the stored text. An object built with the no-argument constructor
 * starts with all six fields null.
 */
package kna.smart.application.DataModel;

import org.json.JSONObject;

public class ExectData {

    /**
     * The type is stored as text even if the JSON carries a number, so {"PermissionType": 1} makes
     * getPermissionType() return "1".
     */
    public static final String JSON_TAG_PERMISSIONTYPE = "PermissionType";
    private String PermissionType;
    public static final String JSON_TAG_PERMISSIONNAME = "PermissionName";
    private String PermissionName;
    public static final String JSON_TAG_STARTTIME = "StartTime";
    private String StartTime;
    public static final String JSON_TAG_ENDTIME = "EndTime";
    private String EndTime;
    public static final String JSON_TAG_PERMISSIONDATE = "PermissionDate";
    private String PermissionDate;
    public static final String JSON_TAG_PERIOD = "Period";
    private String Period;
    /**
     * Keeps the object passed to the JSON constructor, or null after the no-argument constructor.
     */
    private JSONObject ExectData;

    public ExectData() {

    }

    /**
     * Reads the keys in a different order from the field declarations. Each read is independent,
     * so the order does not change the result. An absent or JSON-null key leaves its field null. A
     * null json throws NullPointerException.
     */
    public ExectData(JSONObject json) {
        this.ExectData = json;
        if (!json.isNull(JSON_TAG_PERMISSIONDATE)) {
            this.setPermissionDate(json.optString(JSON_TAG_PERMISSIONDATE));
        }
        if (!json.isNull(JSON_TAG_PERMISSIONTYPE)) {
            this.setPermissionType(json.optString(JSON_TAG_PERMISSIONTYPE));
        }
        if (!json.isNull(JSON_TAG_PERMISSIONNAME)) {
            this.setPermissionName(json.optString(JSON_TAG_PERMISSIONNAME));
        }
        if (!json.isNull(JSON_TAG_STARTTIME)) {
            this.setStartTime(json.optString(JSON_TAG_STARTTIME));
        }
        if (!json.isNull(JSON_TAG_ENDTIME)) {
            this.setEndTime(json.optString(JSON_TAG_ENDTIME));
        }
        if (!json.isNull(JSON_TAG_PERIOD)) {
            this.setPeriod(json.optString(JSON_TAG_PERIOD));
        }
    }

    public void setPermissionDate(String permissionDate) {
        PermissionDate = permissionDate;
    }
    public String getPermissionDate() {
        return PermissionDate;
    }
    public void setPermissionType(String permissionType) {
        PermissionType = permissionType;
    }
    public String getPermissionType() {
        return PermissionType;
    }
    public void setPermissionName(String permissionName) {
        PermissionName = permissionName;
    }
    public String getPermissionName() {
        return PermissionName;
    }
    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
    /**
     * Returns the StartTime text as received; it is not checked against getEndTime().
     */
    public String getStartTime() {
        return StartTime;
    }
    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
    public String getEndTime() {
        return EndTime;
    }
    public void setPeriod(String period) {
        Period = period;
    }
    public String getPeriod() {
        return Period;
    }
}
