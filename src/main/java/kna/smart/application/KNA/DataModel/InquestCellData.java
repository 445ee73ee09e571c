package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

/**
 * Holds one inquest record read from JSON, with member and minister names; absent or JSON null
 * tags leave fields null.
 */
public class InquestCellData {	 
	private String object_id;
	private String MEMBERNAME;
	private String u5e_emailsubject;
	private String MINISTERNAME;
	private String DocumentDate;
	
	/**
	 * Keeps the JSONObject passed to the constructor; null when the default constructor is used.
	 */
	private JSONObject InquestCellData;
	/**
	 * JSON tag names read by the InquestCellData constructor.
	 */
	public static final String 	JSON_TAG_object_id = "object_id";
	/**
	 * MEMBERNAME is filled from the key "Members", the same key ImmunityCellData reads into its
	 * Members field.
	 */
	public static final String 	JSON_TAG_MEMBERNAME = "Members";
	public static final String 	JSON_TAG_u5e_emailsubject = "u5e_emailsubject";
	public static final String 	JSON_TAG_MINISTERNAME = "MINISTERNAME";
	public static final String 	JSON_TAG_DocumentDate = "DocumentDate";

	/**
	 *  Default InquestCellData constructor
	 */
	public InquestCellData () {
	}

	/**
	 * @param news JSONObject Parameter contains InquestCellData info with the proper tag values.
	 */
	public InquestCellData(JSONObject news) {
		// A null argument throws NullPointerException at the first isNull check.
		InquestCellData = news;

		// object_id
		if (!news.isNull(JSON_TAG_object_id)) {
			setobject_id(news.optString(JSON_TAG_object_id)); 
		}
		// Members
		if (!news.isNull(JSON_TAG_MEMBERNAME)) {
			// Uses the mapped "Members" key, so a JSON object carrying a "MEMBERNAME" key leaves
			// this field null.
			setMEMBERNAME(news.optString(JSON_TAG_MEMBERNAME)); 
		}
		// u5e_emailsubject
		if (!news.isNull(JSON_TAG_u5e_emailsubject)) {
			setu5e_emailsubject(news.optString(JSON_TAG_u5e_emailsubject)); 
		}
		// MINISTERNAME
		if (!news.isNull(JSON_TAG_MINISTERNAME)) {
			setMINISTERNAME(news.optString(JSON_TAG_MINISTERNAME)); 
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
	 * @return this InquestCellData Java instance object_id property with String type.
	 */
	public String getobject_id(){
		return object_id;
	}

	/**
	 * @param MEMBERNAME Parameter for MEMBERNAME The expected value type is String (variable nullable).
	 */
	public void setMEMBERNAME(String MEMBERNAME){
		this.MEMBERNAME = MEMBERNAME;
		return;
	}
	/**
	 * @return this InquestCellData Java instance MEMBERNAME property with String type.
	 */
	public String getMEMBERNAME(){
		return MEMBERNAME;
	}

	/**
	 * @param u5e_emailsubject Parameter for u5e_emailsubject The expected value type is String (variable nullable).
	 */
	public void setu5e_emailsubject(String u5e_emailsubject){
		this.u5e_emailsubject = u5e_emailsubject;
		return;
	}
	/**
	 * @return this InquestCellData Java instance u5e_emailsubject property with String type.
	 */
	public String getu5e_emailsubject(){
		return u5e_emailsubject;
	}
	/**
	 * @param MINISTERNAME Parameter for MINISTERNAME The expected value type is String (variable nullable).
	 */
	public void setMINISTERNAME(String MINISTERNAME){
		this.MINISTERNAME = MINISTERNAME;
		return;
	}
	/**
	 * @return this InquestCellData Java instance MINISTERNAME property with String type.
	 */
	public String getMINISTERNAME(){
		return MINISTERNAME;
	}

	/**
	 * @param DocumentDate Parameter for DocumentDate The expected value type is String (variable nullable).
	 */
	public void setDocumentDate(String DocumentDate){
		this.DocumentDate = DocumentDate;
		return;
	}
	/**
	 * @return this InquestCellData Java instance DocumentDate property with String type.
	 */
	public String getDocumentDate(){
		return DocumentDate;
	}

}
