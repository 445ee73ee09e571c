/*
 * Holds one record as four string fields read from the object_id, object_class_id, StudyTitle and
 * DocumentDate keys of a JSONObject, or filled through setters after the no-argument constructor.
 * Each present, non-null value goes through its setter; absent or JSON null keys leave the field
 * null.
 */
package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

public class StuiesCellData {
	/**
	 * The constructor parameter of the same name shadows it, so storing it needs this.
	 */
	private JSONObject StuiesCellData;


    public static final String	JSON_TAG_object_id			="object_id";
    public static final String	JSON_TAG_object_class_id	="object_class_id";
    public static final String	JSON_TAG_StudyTitle		="StudyTitle";
    public static final String	JSON_TAG_DocumentDate		="DocumentDate";

    private String object_id;
    private String object_class_id;
    private String StudyTitle;
    private String DocumentDate;

	public StuiesCellData() {
	}
	
	/**
	 * A null argument throws NullPointerException at the first isNull call; a numeric object_id of
	 * 9 is stored as "9".
	 */
	public StuiesCellData(JSONObject StuiesCellData) {
		this.StuiesCellData=StuiesCellData;
        if(!StuiesCellData.isNull(JSON_TAG_object_id))
            setobject_id(StuiesCellData.optString(JSON_TAG_object_id));

        if(!StuiesCellData.isNull(JSON_TAG_object_class_id))
            setobject_class_id(StuiesCellData.optString(JSON_TAG_object_class_id));
       if(!StuiesCellData.isNull(JSON_TAG_StudyTitle))
            setStudyTitle(StuiesCellData.optString(JSON_TAG_StudyTitle));
        if(!StuiesCellData.isNull(JSON_TAG_DocumentDate))
            setDocumentDate(StuiesCellData.optString(JSON_TAG_DocumentDate));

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
	public String getobject_class_idt() {
		// getobject_class_idt is the only getter for object_class_id, so callers must use that
		// spelling.
		return object_class_id;
	}
	/**
	 * @param object_class_id the object_class_id to set
	 */
	public void setobject_class_id(String object_class_id) {
		this.object_class_id = object_class_id;
	}

    /**
     * @return the StudyTitle
     */
    public String getStudyTitle() {
        return StudyTitle;
    }
    /**
     * @param StudyTitle the StudyTitle to set
     */
    public void setStudyTitle(String StudyTitle) {
        this.StudyTitle = StudyTitle;
    }
    /**
     * @return the DocumentDate
     */
    public String getDocumentDate() {
        // Raw DocumentDate text with no date parsing.
        return DocumentDate;
    }
    /**
     * @param DocumentDate the DocumentDate to set
     */
    public void setDocumentDate(String DocumentDate) {
        this.DocumentDate = DocumentDate;
    }
}
