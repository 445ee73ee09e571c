/*
 * Holds one deduction record read from a JSON object: a description of deduction days, a month id
 * and a monthly late total, all stored as strings. The JSON constructor copies each present key
 * through its setter, and getters return the stored text.
 */
package kna.smart.application.DataModel;

import org.json.JSONObject;

public class DeductData {

    public static final String JSON_TAG_DEDUCTIONDAYSDESC = "DeductionDaysDesc";
    private String DeductionDaysDesc;
    public static final String JSON_TAG_MONTHID = "MonthID";
    private String MonthID;
    public static final String JSON_TAG_MONTHLATETOTAL = "MonthLateTotal";
    private String MonthLateTotal;
    /**
     * Keeps the object passed to the JSON constructor, or null after the no-argument constructor.
     */
    private JSONObject DeductData;

    public DeductData() {

    }

    /**
     * Skips any key that is absent or JSON null, leaving that field null. Numeric values become
     * text, so {"MonthID": 7} gives getMonthID() "7". A null json throws NullPointerException.
     */
    public DeductData(JSONObject json) {
        this.DeductData = json;
        if (!json.isNull(JSON_TAG_DEDUCTIONDAYSDESC)) {
            this.setDeductionDaysDesc(json.optString(JSON_TAG_DEDUCTIONDAYSDESC));
        }
        if (!json.isNull(JSON_TAG_MONTHID)) {
            this.setMonthID(json.optString(JSON_TAG_MONTHID));
        }
        if (!json.isNull(JSON_TAG_MONTHLATETOTAL)) {
            this.setMonthLateTotal(json.optString(JSON_TAG_MONTHLATETOTAL));
        }
    }

    public void setDeductionDaysDesc(String deductionDaysDesc) {
        DeductionDaysDesc = deductionDaysDesc;
    }
    public String getDeductionDaysDesc() {
        return DeductionDaysDesc;
    }
    public void setMonthID(String monthID) {
        MonthID = monthID;
    }
    public String getMonthID() {
        return MonthID;
    }
    public void setMonthLateTotal(String monthLateTotal) {
        MonthLateTotal = monthLateTotal;
    }
    public String getMonthLateTotal() {
        return MonthLateTotal;
    }
}
