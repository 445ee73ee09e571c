package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

/**
 * Holds one committee report record read from JSON; any tag that is missing or JSON null leaves
 * its field null.
 */
public class CommitteReportCellData {	 
	private String object_id;
	private String object_class_id;
	private String SESSIONNAME;
	private String RoundName;
	private String COMMITTENAME;
	private String u5e_emailsubject;
	private String DocumentDate;
	
	/**
	 * Reference to the source JSONObject, kept as passed; null after the default constructor.
	 */
	private JSONObject CommitteReportCellData;
	/**
	 * JSON tag names read by the CommitteReportCellData constructor.
	 */
	public static final String 	JSON_TAG_object_id = "object_id";
	public static final String 	JSON_TAG_object_class_id = "object_class_id";
	public static final String 	JSON_TAG_SESSIONNAME = "SESSIONNAME";
	public static final String 	JSON_TAG_RoundName = "RoundName";
	public static final String 	JSON_TAG_COMMITTENAME = "COMMITTENAME";
	public static final String 	JSON_TAG_u5e_emailsubject = "u5e_emailsubject";
	public static final String 	JSON_TAG_DocumentDate = "DocumentDate";

	/**
	 *  Default CommitteReportCellData constructor
	 */
	public CommitteReportCellData () {
	}

	/**
	 * @param news JSONObject Parameter contains CommitteReportCellData info with the proper tag values.
	 */
	public CommitteReportCellData(JSONObject news) {
		// The argument must not be null, or the first isNull call throws NullPointerException.
		CommitteReportCellData = news;

		// object_id
		if (!news.isNull(JSON_TAG_object_id)) {
			// isNull covers both a missing key and JSON null, so only present non-null values are
			// stored; non-string values are stored as their text form.
			setobject_id(news.optString(JSON_TAG_object_id)); 
		}
		// object_class_id
		if (!news.isNull(JSON_TAG_object_class_id)) {
			setobject_class_id(news.optString(JSON_TAG_object_class_id)); 
		}
		// SESSIONNAME
		if (!news.isNull(JSON_TAG_SESSIONNAME)) {
			setSESSIONNAME(news.optString(JSON_TAG_SESSIONNAME)); 
		}
		// RoundName
		if (!news.isNull(JSON_TAG_RoundName)) {
			setRoundName(news.optString(JSON_TAG_RoundName)); 
		}
		// COMMITTENAME
		if (!news.isNull(JSON_TAG_COMMITTENAME)) {
			setCOMMITTENAME(news.optString(JSON_TAG_COMMITTENAME)); 
		}
		// u5e_emailsubject
		if (!news.isNull(JSON_TAG_u5e_emailsubject)) {
			// The tag text matches the field name, so the key read from the JSON is exactly
			// "u5e_emailsubject".
			setu5e_emailsubject(news.optString(JSON_TAG_u5e_emailsubject)); 
		}
		// DocumentDate
		if (!news.isNull(JSON_TAG_DocumentDate)) {
			setDocumentDate(news.optString(JSON_TAG_DocumentDate)); 
		}
	}
	/**
	 * @param object_id Parameter for object_id The expected value type is String (variable nullable).
	 */
	public void setobject_id(String object_id){
		this.object_id = object_id;
		return;
	}
	/**
	 * @return this CommitteReportCellData Java instance object_id property with String type.
	 */
	public String getobject_id(){
		return object_id;
	}

	/**
	 * @param object_class_id Parameter for object_class_id The expected value type is String (variable nullable).
	 */
	public void setobject_class_id(String object_class_id){
		this.object_class_id = object_class_id;
		return;
	}
	/**
	 * @return this CommitteReportCellData Java instance object_class_id property with String type.
	 */
	public String getobject_class_id(){
		return object_class_id;
	}

	/**
	 * @param SESSIONNAME Parameter for SESSIONNAME The expected value type is String (variable nullable).
	 */
	public void setSESSIONNAME(String SESSIONNAME){
		this.SESSIONNAME = SESSIONNAME;
		return;
	}
	/**
	 * @return this CommitteReportCellData Java instance SESSIONNAME property with String type.
	 */
	public String getSESSIONNAME(){
		return SESSIONNAME;
	}

	/**
	 * @param RoundName Parameter for RoundName The expected value type is String (variable nullable).
	 */
	public void setRoundName(String RoundName){
		this.RoundName = RoundName;
		return;
	}
	/**
	 * @return this CommitteReportCellData Java instance RoundName property with String type.
	 */
	public String getRoundName(){
		return RoundName;
	}

	/**
	 * @param COMMITTENAME Parameter for COMMITTENAME The expected value type is String (variable nullable).
	 */
	public void setCOMMITTENAME(String COMMITTENAME){
		this.COMMITTENAME = COMMITTENAME;
		return;
	}
	/**
	 * @return this CommitteReportCellData Java instance COMMITTENAME property with String type.
	 */
	public String getCOMMITTENAME(){
		return COMMITTENAME;
	}

	/**
	 * @param u5e_emailsubject Parameter for u5e_emailsubject The expected value type is String (variable nullable).
	 */
	public void setu5e_emailsubject(String u5e_emailsubject){
		this.u5e_emailsubject = u5e_emailsubject;
		return;
	}
	/**
	 * @return this CommitteReportCellData Java instance u5e_emailsubject property with String type.
	 */
	public String getu5e_emailsubject(){
		return u5e_emailsubject;
	}

	/**
	 * @param DocumentDate Parameter for DocumentDate The expected value type is String (variable nullable).
	 */
	public void setDocumentDate(String DocumentDate){
		this.DocumentDate = DocumentDate;
		return;
	}
	/**
	 * @return this CommitteReportCellData Java instance DocumentDate property with String type.
	 */
	public String getDocumentDate(){
		return DocumentDate;
	}

}
