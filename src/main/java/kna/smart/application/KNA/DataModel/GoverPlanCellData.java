package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

/**
 * Holds one government plan record read from JSON; a missing or JSON null tag leaves its field
 * null.
 */
public class GoverPlanCellData {
	private String object_id;
	private String object_class_id;
	private String SESSIONNAME;
	private String RoundName;
	private String u5e_emailsubject;
	private String DocumentDate;

	/**
	 * Keeps the JSONObject passed to the constructor; null when the default constructor is used.
	 */
	private JSONObject GoverPlanCellData;

	/**
	 * JSON tag names read by the GoverPlanCellData constructor.
	 */
	public static final String 	JSON_TAG_object_id = "object_id";
	public static final String 	JSON_TAG_object_class_id = "object_class_id";
	public static final String 	JSON_TAG_SESSIONNAME = "SESSIONNAME";
	public static final String 	JSON_TAG_RoundName = "RoundName";
	public static final String 	JSON_TAG_u5e_emailsubject = "u5e_emailsubject";
	public static final String 	JSON_TAG_DocumentDate = "DocumentDate";

	/**
	 *  Default GoverPlanCellData constructor
	 */
	public GoverPlanCellData () {
	}

	/**
	 * @param news JSONObject Parameter contains GoverPlanCellData info with the proper tag values.
	 */
	public GoverPlanCellData(JSONObject news) {
		// A null argument throws NullPointerException at the first isNull check.
		GoverPlanCellData = news;

		// object_id
		if (!news.isNull(JSON_TAG_object_id)) {
			// isNull is true for an absent key and for JSON null alike; optString turns non-string
			// values into text.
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
		// u5e_emailsubject
		if (!news.isNull(JSON_TAG_u5e_emailsubject)) {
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
	 * @return this GoverPlanCellData Java instance object_id property with String type.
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
	 * @return this GoverPlanCellData Java instance object_class_id property with String type.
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
	 * @return this GoverPlanCellData Java instance SESSIONNAME property with String type.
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
	 * @return this GoverPlanCellData Java instance RoundName property with String type.
	 */
	public String getRoundName(){
		return RoundName;
	}

	/**
	 * @param u5e_emailsubject Parameter for u5e_emailsubject The expected value type is String (variable nullable).
	 */
	public void setu5e_emailsubject(String u5e_emailsubject){
		this.u5e_emailsubject = u5e_emailsubject;
		return;
	}
	/**
	 * @return this GoverPlanCellData Java instance u5e_emailsubject property with String type.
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
	 * @return this GoverPlanCellData Java instance DocumentDate property with String type.
	 */
	public String getDocumentDate(){
		return DocumentDate;
	}

}
