/*
 * Holds one record as nine string fields, filled by setters or by the JSONObject constructor,
 * which reads the keys object_id, object_class_id, SESSIONNAME, u67_parliamentnumber,
 * COMMITTENAME, u73_newspaperissueno, u5e_emailsubject, Enrolleddate and DocumentDate. Each key
 * matches its field name, and every value goes through the field's setter, so the constructor and
 * later edits store data the same way. A key that is absent or JSON null leaves its field null.
 */
package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

public class LawInitCellData {
	/**
	 * Shares its name with the class and with the constructor parameter; inside the constructor
	 * the parameter shadows it, so storing it needs this.LawInitCellData.
	 */
	private JSONObject LawInitCellData;


    /**
     * Each constant's value equals the name of the field it fills; the constructor reads exactly
     * these nine keys and ignores any others in the object.
     */
    public static final String	JSON_TAG_object_id			="object_id";
    public static final String	JSON_TAG_object_class_id	="object_class_id";
    public static final String	JSON_TAG_SESSIONNAME		="SESSIONNAME";
    public static final String	JSON_TAG_u67_parliamentnumber		="u67_parliamentnumber";
    public static final String	JSON_TAG_COMMITTENAME		="COMMITTENAME";
    public static final String	JSON_TAG_u73_newspaperissueno		="u73_newspaperissueno";
    public static final String	JSON_TAG_u5e_emailsubject			="u5e_emailsubject";
    public static final String	JSON_TAG_Enrolleddate			="Enrolleddate";
    public static final String	JSON_TAG_DocumentDate			="DocumentDate";

    /**
     * All fields are plain text with no validation; an empty string in the JSON is kept as an
     * empty string.
     */
    private String object_id;
    private String object_class_id;
    private String SESSIONNAME;
    private String u67_parliamentnumber;
    private String COMMITTENAME;
    private String u73_newspaperissueno;
	private String u5e_emailsubject;
	private String Enrolleddate;
	private String DocumentDate;

	/**
	 * Every field stays null until its setter is called.
	 */
	public LawInitCellData() {
	}
	
	/**
	 * A null argument throws NullPointerException at the first isNull call. The nine checks are
	 * independent, so one missing key does not stop the others from being read.
	 */
	public LawInitCellData(JSONObject LawInitCellData) {
		this.LawInitCellData=LawInitCellData;
        if(!LawInitCellData.isNull(JSON_TAG_object_id))
            setobject_id(LawInitCellData.optString(JSON_TAG_object_id));

        if(!LawInitCellData.isNull(JSON_TAG_object_class_id))
            setobject_class_id(LawInitCellData.optString(JSON_TAG_object_class_id));
        if(!LawInitCellData.isNull(JSON_TAG_SESSIONNAME))
            setSESSIONNAME(LawInitCellData.optString(JSON_TAG_SESSIONNAME));
        if(!LawInitCellData.isNull(JSON_TAG_u67_parliamentnumber))
            setu67_parliamentnumber(LawInitCellData.optString(JSON_TAG_u67_parliamentnumber));
        if(!LawInitCellData.isNull(JSON_TAG_COMMITTENAME))
            setCOMMITTENAME(LawInitCellData.optString(JSON_TAG_COMMITTENAME));
        // A JSON number such as 14 is stored as "14"; a string value is stored unchanged, so "014"
        // keeps its leading zero.
        if(!LawInitCellData.isNull(JSON_TAG_u73_newspaperissueno))
            setu73_newspaperissueno(LawInitCellData.optString(JSON_TAG_u73_newspaperissueno));
        if(!LawInitCellData.isNull(JSON_TAG_u5e_emailsubject))
		    setu5e_emailsubject(LawInitCellData.optString(JSON_TAG_u5e_emailsubject));
        if(!LawInitCellData.isNull(JSON_TAG_Enrolleddate))
            setEnrolleddate(LawInitCellData.optString(JSON_TAG_Enrolleddate));
        if(!LawInitCellData.isNull(JSON_TAG_DocumentDate))
            setDocumentDate(LawInitCellData.optString(JSON_TAG_DocumentDate));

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
	 * @return the u67_parliamentnumber
	 */
	public String getu67_parliamentnumber() {
		return u67_parliamentnumber;
	}
	/**
	 * @param u67_parliamentnumber the u67_parliamentnumber to set
	 */
	public void setu67_parliamentnumber(String u67_parliamentnumber) {
		this.u67_parliamentnumber = u67_parliamentnumber;
	}

    /**
     * @return the COMMITTENAME
     */
    public String getCOMMITTENAME() {
        return COMMITTENAME;
    }
    /**
     * @param COMMITTENAME the COMMITTENAME to set
     */
    public void setCOMMITTENAME(String COMMITTENAME) {
        this.COMMITTENAME = COMMITTENAME;
    }

	/**
	 * @return the u73_newspaperissueno
	 */
	public String getu73_newspaperissueno() {
		return u73_newspaperissueno;
	}
	/**
	 * @param u73_newspaperissueno the u73_newspaperissueno to set
	 */
	public void setu73_newspaperissueno(String u73_newspaperissueno) {
		this.u73_newspaperissueno = u73_newspaperissueno;
	}
	/**
	 * @return the u5e_emailsubject
	 */
	public String getu5e_emailsubject() {
		return u5e_emailsubject;
	}
	/**
	 * @param u5e_emailsubject the u5e_emailsubject to set
	 */
	public void setu5e_emailsubject(String u5e_emailsubject) {
		this.u5e_emailsubject = u5e_emailsubject;
	}
    /**
     * @return the Enrolleddate
     */
    public String getEnrolleddate() {
        // Returned as the raw text from the Enrolleddate key; no date parsing happens here.
        return Enrolleddate;
    }
    /**
     * @param Enrolleddate the Enrolleddate to set
     */
    public void setEnrolleddate(String Enrolleddate) {
        this.Enrolleddate = Enrolleddate;
    }
    /**
     * @return the DocumentDate
     */
    public String getDocumentDate() {
        return DocumentDate;
    }
    /**
     * @param DocumentDate the DocumentDate to set
     */
    public void setDocumentDate(String DocumentDate) {
        // Accepts null and overwrites any value the constructor stored.
        this.DocumentDate = DocumentDate;
    }
}
