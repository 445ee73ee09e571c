package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

/**
 * Holds one journal record read from JSON, including parliament number and round name; absent or
 * JSON null tags leave fields null.
 */
public class JournalCellData {
	private String object_id;
	private String object_class_id;
	private String SESSIONNAME;
	private String u67_parliamentnumber;
	private String RoundName;
	private String DocumentDate;

	/**
	 * Keeps the JSONObject passed to the constructor; null when the default constructor is used.
	 */
	private JSONObject JournalCellData;
	/**
	 * JSON tag names read by the JournalCellData constructor.
	 */
	public static final String 	JSON_TAG_object_id = "object_id";
	public static final String 	JSON_TAG_object_class_id = "object_class_id";
	public static final String 	JSON_TAG_SESSIONNAME = "SESSIONNAME";
	/**
	 * This class reads the key "u67_parliamentnumber" directly, unlike GeneralSearchData, which
	 * fills the same field from "u62_parliamentseason".
	 */
	public static final String 	JSON_TAG_u67_parliamentnumber = "u67_parliamentnumber";
	public static final String 	JSON_TAG_RoundName = "RoundName";
	public static final String 	JSON_TAG_DocumentDate = "DocumentDate";

	/**
	 *  Default JournalCellData constructor
	 */
	public JournalCellData () {
	}

	/**
	 * @param news JSONObject Parameter contains JournalCellData info with the proper tag values.
	 */
	public JournalCellData(JSONObject news) {
		// The argument must not be null, or the first isNull call throws NullPointerException.
		JournalCellData = news;

		// object_id
		if (!news.isNull(JSON_TAG_object_id)) {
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
		// u67_parliamentnumber
		if (!news.isNull(JSON_TAG_u67_parliamentnumber)) {
			// A numeric parliament number is stored as its string form through optString.
			setu67_parliamentnumber(news.optString(JSON_TAG_u67_parliamentnumber)); 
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
	 * @return this JournalCellData Java instance object_id property with String type.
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
	 * @return this JournalCellData Java instance object_class_id property with String type.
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
	 * @return this JournalCellData Java instance SESSIONNAME property with String type.
	 */
	public String getSESSIONNAME(){
		return SESSIONNAME;
	}

	/**
	 * @param u67_parliamentnumber Parameter for u67_parliamentnumber The expected value type is String (variable nullable).
	 */
	public void setu67_parliamentnumber(String u67_parliamentnumber){
		this.u67_parliamentnumber = u67_parliamentnumber;
		return;
	}
	/**
	 * @return this JournalCellData Java instance u67_parliamentnumber property with String type.
	 */
	public String getu67_parliamentnumber(){
		return u67_parliamentnumber;
	}

	/**
	 * @param RoundName Parameter for RoundName The expected value type is String (variable nullable).
	 */
	public void setRoundName(String RoundName){
		this.RoundName = RoundName;
		return;
	}
	/**
	 * @return this JournalCellData Java instance RoundName property with String type.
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
	 * @return this JournalCellData Java instance DocumentDate property with String type.
	 */
	public String getDocumentDate(){
		return DocumentDate;
	}

}
