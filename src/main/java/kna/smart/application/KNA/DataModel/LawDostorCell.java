/*
 * Holds one record as nine string fields, with the same field and accessor names as LawCellData
 * but read from different JSON keys. The JSON constructor maps keys to fields in order: id to
 * object_id, ScreenNameArabic to object_class_id, ScreenNameEnglish to SESSIONNAME, MainTerm to
 * u67_parliamentnumber, TermId to u70_yearno, Name to LawType, TermDetails to u5e_emailsubject,
 * u63_session to PublishDate and DocumentDate to DocumentDate. Keys that are missing or JSON null
 * leave their field null.
 */
package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

public class LawDostorCell {
	/**
	 * Set only by the JSON constructor, where the parameter of the same name shadows it, so the
	 * assignment needs this.
	 */
	private JSONObject GeneralSearchData;


    /**
     * Constant names follow the field each one fills, not the key it holds; to read a field from
     * another key, change the constant's value.
     */
    public static final String	JSON_TAG_object_id			="id";
    public static final String	JSON_TAG_object_class_id	="ScreenNameArabic";
    public static final String	JSON_TAG_SESSIONNAME		="ScreenNameEnglish";
    public static final String	JSON_TAG_u67_parliamentnumber		="MainTerm";
    public static final String	JSON_TAG_u70_yearno		="TermId";
    public static final String	JSON_TAG_LawType	="Name";
    public static final String	JSON_TAG_u5e_emailsubject	="TermDetails";
    public static final String	JSON_TAG_PublishDate="u63_session";
    public static final String	JSON_TAG_DocumentDate="DocumentDate";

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
	 * All fields stay null here; fill them through the setters.
	 */
	public LawDostorCell() {
	}
	
	/**
	 * A null argument throws NullPointerException at the first isNull call. Each present, non-null
	 * value is stored as text via optString, so a numeric id of 305 is stored as "305" and later
	 * returned by getobject_id.
	 */
	public LawDostorCell(JSONObject GeneralSearchData) {
		this.GeneralSearchData=GeneralSearchData;
        if(!GeneralSearchData.isNull(JSON_TAG_object_id))
            setobject_id(GeneralSearchData.optString(JSON_TAG_object_id));

        if(!GeneralSearchData.isNull(JSON_TAG_object_class_id))
            setobject_class_id(GeneralSearchData.optString(JSON_TAG_object_class_id));
       if(!GeneralSearchData.isNull(JSON_TAG_SESSIONNAME))
            setSESSIONNAME(GeneralSearchData.optString(JSON_TAG_SESSIONNAME));
           if(!GeneralSearchData.isNull(JSON_TAG_u67_parliamentnumber))
            setu67_parliamentnumber(GeneralSearchData.optString(JSON_TAG_u67_parliamentnumber));
        if(!GeneralSearchData.isNull(JSON_TAG_u70_yearno))
            setu70_yearno(GeneralSearchData.optString(JSON_TAG_u70_yearno));
        if(!GeneralSearchData.isNull(JSON_TAG_LawType))
            setLawType(GeneralSearchData.optString(JSON_TAG_LawType));
        if(!GeneralSearchData.isNull(JSON_TAG_u5e_emailsubject))
		    setu5e_emailsubject(GeneralSearchData.optString(JSON_TAG_u5e_emailsubject));
        if(!GeneralSearchData.isNull(JSON_TAG_PublishDate))
            setPublishDate(GeneralSearchData.optString(JSON_TAG_PublishDate));
        if(!GeneralSearchData.isNull(JSON_TAG_DocumentDate))
            setDocumentDate(GeneralSearchData.optString(JSON_TAG_DocumentDate));

	}

	/**
	 * @return the object_id
	 */
	public String getobject_id() {
		// Holds the value read from the id key.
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
		// Holds the value read from the ScreenNameEnglish key.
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
		// Holds the value read from the Name key.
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
        // Holds the u63_session value as plain text; nothing parses it as a date.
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
        // Accepts null and replaces the parsed value.
        this.DocumentDate = DocumentDate;
    }
}
