/*
 * Reads one JSON object describing a complaint into five string fields: type name, details, add
 * date-time, status name and status id. The JSON constructor copies each present key through its
 * setter, and the getters return the stored text unchanged. The no-argument constructor leaves all
 * five fields null until setters are called.
 */
package kna.smart.application.DataModel;

import org.json.JSONObject;

public class ComplData {

    public static final String JSON_TAG_COMPLAINTTYPENAME = "ComplaintTypeName";
    private String ComplaintTypeName;
    public static final String JSON_TAG_COMPLAINTDETAILS = "ComplaintDetails";
    private String ComplaintDetails;
    public static final String JSON_TAG_ADDDATETIME = "AddDateTime";
    private String AddDateTime;
    public static final String JSON_TAG_BPSTATUSTYPENAME = "BPStatusTypeName";
    private String BPStatusTypeName;
    /**
     * The status id is kept as text. A numeric value such as 2 is read by optString as "2", so
     * callers comparing ids must compare strings or parse them first.
     */
    public static final String JSON_TAG_BPSTATUSTYPEID = "BPStatusTypeID";
    private String BPStatusTypeID;
    /**
     * Holds the object passed to the JSON constructor; null when the no-argument constructor is
     * used.
     */
    private JSONObject ComplData;

    public ComplData() {

    }

    /**
     * Each field is set only when isNull reports its key present and non-null, so an object
     * missing ComplaintDetails leaves getComplaintDetails() returning null rather than text. Keys
     * are matched case-sensitively, so "complaintDetails" would not be found. Passing a null json
     * throws NullPointerException.
     */
    public ComplData(JSONObject json) {
        this.ComplData = json;
        if (!json.isNull(JSON_TAG_COMPLAINTTYPENAME)) {
            this.setComplaintTypeName(json.optString(JSON_TAG_COMPLAINTTYPENAME));
        }
        if (!json.isNull(JSON_TAG_COMPLAINTDETAILS)) {
            this.setComplaintDetails(json.optString(JSON_TAG_COMPLAINTDETAILS));
        }
        if (!json.isNull(JSON_TAG_ADDDATETIME)) {
            this.setAddDateTime(json.optString(JSON_TAG_ADDDATETIME));
        }
        if (!json.isNull(JSON_TAG_BPSTATUSTYPENAME)) {
            this.setBPStatusTypeName(json.optString(JSON_TAG_BPSTATUSTYPENAME));
        }
        if (!json.isNull(JSON_TAG_BPSTATUSTYPEID)) {
            this.setBPStatusTypeID(json.optString(JSON_TAG_BPSTATUSTYPEID));
        }
    }

    public void setComplaintTypeName(String complaintTypeName) {
        ComplaintTypeName = complaintTypeName;
    }
    /**
     * Returns the field filled from the ComplaintTypeName key, or null if that key was absent.
     */
    public String getDComplaintTypeName() {
        return ComplaintTypeName;
    }
    public void setComplaintDetails(String complaintDetails) {
        ComplaintDetails = complaintDetails;
    }
    public String getComplaintDetails() {
        return ComplaintDetails;
    }
    public void setAddDateTime(String addDateTime) {
        AddDateTime = addDateTime;
    }
    public String getAddDateTime() {
        return AddDateTime;
    }
    public void setBPStatusTypeName(String bPStatusTypeName) {
        BPStatusTypeName = bPStatusTypeName;
    }
    public String getBPStatusTypeName() {
        return BPStatusTypeName;
    }
    public void setBPStatusTypeID(String bPStatusTypeID) {
        BPStatusTypeID = bPStatusTypeID;
    }
    public String getBPStatusTypeID() {
        return BPStatusTypeID;
    }
}
