/*
 * Holds one record as ten string fields, filled through setters or by the JSONObject constructor,
 * which reads the keys object_id, object_class_id, version_series_id, SESSIONNAME,
 * u67_parliamentnumber, RoundName, MEMBERNAME, u5e_emailsubject, MINISTERNAME and DocumentDate.
 * Each key equals its field name, and every value passes through that field's setter, so parsed
 * and hand-set records are stored the same way. Keys that are absent or JSON null leave their
 * field null.
 */
package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

public class QuationReplayCellData {
	/**
	 * Although it shares a name with the NaaebCellData class, it holds the object this record was
	 * built from; the constructor parameter of the same name shadows it, so the assignment uses
	 * this.
	 */
	private JSONObject NaaebCellData;


    /**
     * These ten keys are the only ones the constructor reads; other keys in the object are
     * ignored.
     */
    public static final String	JSON_TAG_object_id			="object_id";
    public static final String	JSON_TAG_object_class_id	="object_class_id";
    public static final String	JSON_TAG_version_series_id	="version_series_id";
    public static final String	JSON_TAG_SESSIONNAME		="SESSIONNAME";
    public static final String	JSON_TAG_u67_parliamentnumber		="u67_parliamentnumber";
    public static final String	JSON_TAG_RoundName		="RoundName";
    public static final String	JSON_TAG_MEMBERNAME		="MEMBERNAME";
    public static final String	JSON_TAG_u5e_emailsubject			="u5e_emailsubject";
    public static final String	JSON_TAG_MINISTERNAME		="MINISTERNAME";
    public static final String	JSON_TAG_DocumentDate		="DocumentDate";

    /**
     * Fields hold the text exactly as optString returns it, with no trimming or validation, so an
     * empty JSON string stays empty rather than null.
     */
    private String object_id;
    private String object_class_id;
    private String version_series_id;
    private String SESSIONNAME;
    private String u67_parliamentnumber;
    private String RoundName;
    private String MEMBERNAME;
	private String u5e_emailsubject;
    private String MINISTERNAME;
    private String DocumentDate;

	/**
	 * Every field stays null until its setter is called.
	 */
	public QuationReplayCellData() {
	}
	
	/**
	 * A null argument throws NullPointerException at the first isNull call. Each of the ten checks
	 * runs on its own, so a record missing MEMBERNAME still gets MINISTERNAME and DocumentDate; a
	 * numeric version_series_id of 7 is stored as "7".
	 */
	public QuationReplayCellData(JSONObject NaaebCellData) {
		this.NaaebCellData=NaaebCellData;
        if(!NaaebCellData.isNull(JSON_TAG_object_id))
            setobject_id(NaaebCellData.optString(JSON_TAG_object_id));

        if(!NaaebCellData.isNull(JSON_TAG_object_class_id))
            setobject_class_id(NaaebCellData.optString(JSON_TAG_object_class_id));
        if(!NaaebCellData.isNull(JSON_TAG_version_series_id))
            setversion_series_id(NaaebCellData.optString(JSON_TAG_version_series_id));
        if(!NaaebCellData.isNull(JSON_TAG_SESSIONNAME))
            setSESSIONNAME(NaaebCellData.optString(JSON_TAG_SESSIONNAME));
        if(!NaaebCellData.isNull(JSON_TAG_u67_parliamentnumber))
            setu67_parliamentnumber(NaaebCellData.optString(JSON_TAG_u67_parliamentnumber));
        if(!NaaebCellData.isNull(JSON_TAG_RoundName))
            setRoundName(NaaebCellData.optString(JSON_TAG_RoundName));
        if(!NaaebCellData.isNull(JSON_TAG_MEMBERNAME))
            setMEMBERNAME(NaaebCellData.optString(JSON_TAG_MEMBERNAME));
        if(!NaaebCellData.isNull(JSON_TAG_u5e_emailsubject))
		    setu5e_emailsubject(NaaebCellData.optString(JSON_TAG_u5e_emailsubject));
        if(!NaaebCellData.isNull(JSON_TAG_MINISTERNAME))
            setMINISTERNAME(NaaebCellData.optString(JSON_TAG_MINISTERNAME));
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
     * @return the version_series_id
     */
    public String getversion_series_id() {
        // Null when version_series_id was absent or JSON null.
        return version_series_id;
    }
    /**
     * @param version_series_id the version_series_id to set
     */
    public void setversion_series_id(String version_series_id) {
        this.version_series_id = version_series_id;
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
	 * @return the MEMBERNAME
	 */
	public String getMEMBERNAME() {
		return MEMBERNAME;
	}
	/**
	 * @param MEMBERNAME the MEMBERNAME to set
	 */
	public void setMEMBERNAME(String MEMBERNAME) {
		this.MEMBERNAME = MEMBERNAME;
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
     * @return the MINISTERNAME
     */
    public String getMINISTERNAME() {
        // MINISTERNAME and MEMBERNAME are filled from separate keys, so one can be set while the
        // other is null.
        return MINISTERNAME;
    }
    /**
     * @param MINISTERNAME the MINISTERNAME to set
     */
    public void setMINISTERNAME(String MINISTERNAME) {
        this.MINISTERNAME = MINISTERNAME;
    }
    /**
     * @return the DocumentDate
     */
    public String getDocumentDate() {
        // Raw DocumentDate text; no date parsing or format check.
        return DocumentDate;
    }
    /**
     * @param DocumentDate the DocumentDate to set
     */
    public void setDocumentDate(String DocumentDate) {
        // Accepts null and overwrites the value the constructor stored.
        this.DocumentDate = DocumentDate;
    }
}
