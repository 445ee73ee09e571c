/*
 * Holds one record as six string fields read from the JSONObject keys object_id, object_class_id,
 * SESSIONNAME, RoundName, u67_parliamentnumber and DocumentDate, each key named like its field.
 * The JSON constructor sends each present, non-null value through the matching setter, and any key
 * that is absent or JSON null leaves its field null.
 */
package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

public class MeetingMinutCellData {
	/**
	 * Named like the class and the constructor parameter; the parameter shadows it, so the
	 * constructor stores it with this.
	 */
	private JSONObject MeetingMinutCellData;


    public static final String	JSON_TAG_object_id			="object_id";
    public static final String	JSON_TAG_object_class_id	="object_class_id";
    public static final String	JSON_TAG_SESSIONNAME		="SESSIONNAME";
    public static final String	JSON_TAG_RoundName		="RoundName";
    public static final String	JSON_TAG_u67_parliamentnumber		="u67_parliamentnumber";
    public static final String	JSON_TAG_DocumentDate			="DocumentDate";

    private String object_id;
    private String object_class_id;
    private String SESSIONNAME;
    private String RoundName;
    private String u67_parliamentnumber;
    private String DocumentDate;

	/**
	 * All six fields stay null until their setters are called.
	 */
	public MeetingMinutCellData() {
	}
	
	/**
	 * A null argument throws NullPointerException at the first isNull call. Values are stored via
	 * optString, so a numeric RoundName of 3 becomes "3"; extra keys in the object are ignored.
	 */
	public MeetingMinutCellData(JSONObject MeetingMinutCellData) {
		this.MeetingMinutCellData=MeetingMinutCellData;
        if(!MeetingMinutCellData.isNull(JSON_TAG_object_id))
            setobject_id(MeetingMinutCellData.optString(JSON_TAG_object_id));

        if(!MeetingMinutCellData.isNull(JSON_TAG_object_class_id))
            setobject_class_id(MeetingMinutCellData.optString(JSON_TAG_object_class_id));
        if(!MeetingMinutCellData.isNull(JSON_TAG_SESSIONNAME))
            setSESSIONNAME(MeetingMinutCellData.optString(JSON_TAG_SESSIONNAME));
        // Independent of the other checks; a missing RoundName does not stop u67_parliamentnumber
        // and DocumentDate from being read.
        if(!MeetingMinutCellData.isNull(JSON_TAG_RoundName))
            setRoundName(MeetingMinutCellData.optString(JSON_TAG_RoundName));
        if(!MeetingMinutCellData.isNull(JSON_TAG_u67_parliamentnumber))
            setu67_parliamentnumber(MeetingMinutCellData.optString(JSON_TAG_u67_parliamentnumber));
        if(!MeetingMinutCellData.isNull(JSON_TAG_DocumentDate))
            setDocumentDate(MeetingMinutCellData.optString(JSON_TAG_DocumentDate));

	}

	/**
	 * @return the object_id
	 */
	public String getobject_id() {
		return object_id;
	}
	/**
	 * @param object_id the object_id to set
	 */
	public void setobject_id(String object_id) {
		this.object_id = object_id;
	}
	/**
	 * @return the object_class_id
	 */
	public String getobject_class_id() {
		return object_class_id;
	}
	/**
	 * @param object_class_id the object_class_id to set
	 */
	public void setobject_class_id(String object_class_id) {
		this.object_class_id = object_class_id;
	}
	/**
	 * @return the SESSIONNAME
	 */
	public String getSESSIONNAME() {
		return SESSIONNAME;
	}
	/**
	 * @param SESSIONNAME the SESSIONNAME to set
	 */
	public void setSESSIONNAME(String SESSIONNAME) {
		this.SESSIONNAME = SESSIONNAME;
	}
	/**
	 * @return the RoundName
	 */
	public String getRoundName() {
		return RoundName;
	}
	/**
	 * @param RoundName the RoundName to set
	 */
	public void setRoundName(String RoundName) {
		this.RoundName = RoundName;
	}

    /**
     * @return the u67_parliamentnumber
     */
    public String getu67_parliamentnumber() {
        // Null when the key was missing, JSON null, or never set.
        return u67_parliamentnumber;
    }
    /**
     * @param u67_parliamentnumber the u67_parliamentnumber to set
     */
    public void setu67_parliamentnumber(String u67_parliamentnumber) {
        this.u67_parliamentnumber = u67_parliamentnumber;
    }
    /**
     * @return the DocumentDate
     */
    public String getDocumentDate() {
        // The raw DocumentDate text; this class does not parse it or check its format.
        return DocumentDate;
    }
    /**
     * @param DocumentDate the DocumentDate to set
     */
    public void setDocumentDate(String DocumentDate) {
        // Accepts null, which clears the value.
        this.DocumentDate = DocumentDate;
    }
}
