/*
 * Holds one law record as nine plain string fields, filled either through setters after the
 * no-argument constructor or in one pass by the JSONObject constructor. The JSON constructor looks
 * up each key held in a JSON_TAG constant and passes the text of every present, non-null value to
 * the matching setter, so parsing and later edits share the same setters. Fields whose key is
 * missing or JSON null stay null, and callers reading the getters must allow for that.
 */
package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

public class LawCellData {
	/**
	 * Set only by the JSON constructor and stays null after the no-argument constructor. The
	 * constructor parameter of the same name shadows it, so the assignment needs this.
	 */
	private JSONObject NaaebCellData;


    /**
     * Each constant is the exact key the JSON constructor reads for the field with the same
     * suffix; changing a value changes which key is parsed, not which field is filled.
     */
    public static final String	JSON_TAG_object_id			="object_id";
    public static final String	JSON_TAG_object_class_id	="object_class_id";
    public static final String	JSON_TAG_SESSIONNAME		="SESSIONNAME";
    public static final String	JSON_TAG_u67_parliamentnumber		="u67_parliamentnumber";
    public static final String	JSON_TAG_u70_yearno		="u70_yearno";
    public static final String	JSON_TAG_LawType	="LawType";
    public static final String	JSON_TAG_u5e_emailsubject			="u5e_emailsubject";
    public static final String	JSON_TAG_PublishDate		="PublishDate";
    public static final String	JSON_TAG_DocumentDate		="DocumentDate";

    /**
     * No field is checked, trimmed or converted, so an empty string in the JSON is stored as an
     * empty string, not as null.
     */
    private String object_id;
    private String object_class_id;
    private String SESSIONNAME;
    private String u67_parliamentnumber;
	private String u70_yearno;
    private String LawType;
	private String u5e_emailsubject;
    private String PublishDate;
    private String DocumentDate;

    /**
     * Leaves every field null until its setter is called.
     */
    public LawCellData() {
	}
	
	/**
	 * Throws NullPointerException for a null argument, since isNull is called on it first. isNull
	 * is true both for an absent key and for JSON null, so those fields keep null; any other value
	 * is turned into text by optString, so a number 14 becomes "14" and true becomes "true".
	 */
	public LawCellData(JSONObject NaaebCellData) {
		this.NaaebCellData=NaaebCellData;
        if(!NaaebCellData.isNull(JSON_TAG_object_id))
            setobject_id(NaaebCellData.optString(JSON_TAG_object_id));

        if(!NaaebCellData.isNull(JSON_TAG_object_class_id))
            setobject_class_id(NaaebCellData.optString(JSON_TAG_object_class_id));
        if(!NaaebCellData.isNull(JSON_TAG_SESSIONNAME))
            setSESSIONNAME(NaaebCellData.optString(JSON_TAG_SESSIONNAME));
        if(!NaaebCellData.isNull(JSON_TAG_u67_parliamentnumber))
            setu67_parliamentnumber(NaaebCellData.optString(JSON_TAG_u67_parliamentnumber));
        if(!NaaebCellData.isNull(JSON_TAG_u70_yearno))
            setu70_yearno(NaaebCellData.optString(JSON_TAG_u70_yearno));
        if(!NaaebCellData.isNull(JSON_TAG_LawType))
            setLawType(NaaebCellData.optString(JSON_TAG_LawType));
        if(!NaaebCellData.isNull(JSON_TAG_u5e_emailsubject))
		    setu5e_emailsubject(NaaebCellData.optString(JSON_TAG_u5e_emailsubject));
        if(!NaaebCellData.isNull(JSON_TAG_PublishDate))
            setPublishDate(NaaebCellData.optString(JSON_TAG_PublishDate));
        if(!NaaebCellData.isNull(JSON_TAG_DocumentDate))
            setDocumentDate(NaaebCellData.optString(JSON_TAG_DocumentDate));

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
     * @return the u70_yearno
     */
    public String getu70_yearno() {
        return u70_yearno;
    }
    /**
     * @param u70_yearno the u70_yearno to set
     */
    public void setu70_yearno(String u70_yearno) {
        this.u70_yearno = u70_yearno;
    }

	/**
	 * @return the LawType
	 */
	public String getLawType() {
		return LawType;
	}
	/**
	 * @param LawType the LawType to set
	 */
	public void setLawType(String LawType) {
		this.LawType = LawType;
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
     * @return the PublishDate
     */
    public String getPublishDate() {
        // Returned as the raw JSON text; no date parsing or format check happens in this class.
        return PublishDate;
    }
    /**
     * @param PublishDate the PublishDate to set
     */
    public void setPublishDate(String PublishDate) {
        this.PublishDate = PublishDate;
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
        // Accepts null and simply replaces whatever the JSON constructor stored.
        this.DocumentDate = DocumentDate;
    }
}
