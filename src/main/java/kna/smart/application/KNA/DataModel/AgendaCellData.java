package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

/**
 * Holds one agenda record built from a JSON object; every field is a String and stays null when
 * its tag is absent or JSON null.
 */
public class AgendaCellData {	 
	private String object_id;
	private String object_class_id;
	private String SESSIONNAME;
	private String RoundName;
	private String DocumentDate;
	
	/**
	 * Keeps a reference to the JSONObject passed to the constructor; it stays null when the
	 * default constructor is used.
	 */
	private JSONObject AgendaCellData;
	/**
	 * JSON tag names read by the AgendaCellData constructor.
	 */
	public static final String 	JSON_TAG_object_id = "object_id";
	public static final String 	JSON_TAG_object_class_id = "object_class_id";
	public static final String 	JSON_TAG_SESSIONNAME = "SESSIONNAME";
	public static final String 	JSON_TAG_RoundName = "RoundName";
	public static final String 	JSON_TAG_DocumentDate = "DocumentDate";

	/**
	 *  Default AgendaCellData constructor
	 */
	public AgendaCellData () {
	}

	/**
	 * @param news JSONObject Parameter contains AgendaCellData info with the proper tag values.
	 */
	public AgendaCellData(JSONObject news) {
		// A null argument throws NullPointerException on the first isNull call below, after this
		// field is already assigned.
		AgendaCellData = news;

		// object_id
		if (!news.isNull(JSON_TAG_object_id)) {
			// isNull is true for a missing key as well as an explicit JSON null, so either leaves
			// the field null; optString turns numbers or booleans into their text form.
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
	 * @return this AgendaCellData Java instance object_id property with String type.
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
	 * @return this AgendaCellData Java instance object_class_id property with String type.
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
	 * @return this AgendaCellData Java instance SESSIONNAME property with String type.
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
	 * @return this AgendaCellData Java instance RoundName property with String type.
	 */
	public String getRoundName(){
		return RoundName;
	}

	/**
	 * @param DocumentDate Parameter for DocumentDate The expected value type is String (variable nullable).
	 */
	public void setDocumentDate(String DocumentDate){
		this.DocumentDate = DocumentDate;
		return;
	}
	/**
	 * @return this AgendaCellData Java instance DocumentDate property with String type.
	 */
	public String getDocumentDate(){
		return DocumentDate;
	}

}
