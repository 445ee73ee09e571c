package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

/**
 * Holds one record read from JSON with parliament number, year and journal reference fields;
 * absent or JSON null tags leave fields null.
 */
public class EstedrakCellData {	 
	private String object_id;
	private String object_class_id;
	private String u67_parliamentnumber;
	private String u70_yearno;
	private String u74_journalreferenceno;
	private String u5e_emailsubject;
	private String DocumentDate;
	
	/**
	 * Keeps the JSONObject given to the constructor; null when the default constructor is used.
	 */
	private JSONObject EstedrakCellData;
   /*  
	* JSON tag names read by the EstedrakCellData constructor.
	*/
	public static final String 	JSON_TAG_object_id = "object_id";
	public static final String 	JSON_TAG_object_class_id = "object_class_id";
	/**
	 * Here the tag strings equal the field names, unlike GeneralSearchData, where the same fields
	 * read other keys.
	 */
	public static final String 	JSON_TAG_u67_parliamentnumber = "u67_parliamentnumber";
	public static final String 	JSON_TAG_u70_yearno = "u70_yearno";
	public static final String 	JSON_TAG_u74_journalreferenceno = "u74_journalreferenceno";
	public static final String 	JSON_TAG_u5e_emailsubject = "u5e_emailsubject";
	public static final String 	JSON_TAG_DocumentDate = "DocumentDate";

	/**
	 *  Default EstedrakCellData constructor
	 */
	public EstedrakCellData () {
	}

	/**
	 * @param news JSONObject Parameter contains EstedrakCellData info with the proper tag values.
	 */
	public EstedrakCellData(JSONObject news) {
		// A null argument throws NullPointerException at the first isNull check.
		EstedrakCellData = news;

		// object_id
		if (!news.isNull(JSON_TAG_object_id)) {
			setobject_id(news.optString(JSON_TAG_object_id)); 
		}
		// object_class_id
		if (!news.isNull(JSON_TAG_object_class_id)) {
			setobject_class_id(news.optString(JSON_TAG_object_class_id)); 
		}
		// u67_parliamentnumber
		if (!news.isNull(JSON_TAG_u67_parliamentnumber)) {
			// Numeric JSON values such as a year are kept as strings, because optString converts
			// them to text.
			setu67_parliamentnumber(news.optString(JSON_TAG_u67_parliamentnumber)); 
		}
		// u70_yearno
		if (!news.isNull(JSON_TAG_u70_yearno)) {
			setu70_yearno(news.optString(JSON_TAG_u70_yearno)); 
		}
		// u74_journalreferenceno
		if (!news.isNull(JSON_TAG_u74_journalreferenceno)) {
			setu74_journalreferenceno(news.optString(JSON_TAG_u74_journalreferenceno)); 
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
	 * @return this EstedrakCellData Java instance object_id property with String type.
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
	 * @return this EstedrakCellData Java instance object_class_id property with String type.
	 */
	public String getobject_class_id(){
		return object_class_id;
	}

	/**
	 * @param u67_parliamentnumber Parameter for u67_parliamentnumber The expected value type is String (variable nullable).
	 */
	public void setu67_parliamentnumber(String u67_parliamentnumber){
		this.u67_parliamentnumber = u67_parliamentnumber;
		return;
	}
	/**
	 * @return this EstedrakCellData Java instance u67_parliamentnumber property with String type.
	 */
	public String getu67_parliamentnumber(){
		return u67_parliamentnumber;
	}

	/**
	 * @param u70_yearno Parameter for u70_yearno The expected value type is String (variable nullable).
	 */
	public void setu70_yearno(String u70_yearno){
		this.u70_yearno = u70_yearno;
		return;
	}
	/**
	 * @return this EstedrakCellData Java instance u70_yearno property with String type.
	 */
	public String getu70_yearno(){
		return u70_yearno;
	}

	/**
	 * @param u74_journalreferenceno Parameter for u74_journalreferenceno The expected value type is String (variable nullable).
	 */
	public void setu74_journalreferenceno(String u74_journalreferenceno){
		this.u74_journalreferenceno = u74_journalreferenceno;
		return;
	}
	/**
	 * @return this EstedrakCellData Java instance u74_journalreferenceno property with String type.
	 */
	public String getu74_journalreferenceno(){
		return u74_journalreferenceno;
	}

	/**
	 * @param u5e_emailsubject Parameter for u5e_emailsubject The expected value type is String (variable nullable).
	 */
	public void setu5e_emailsubject(String u5e_emailsubject){
		this.u5e_emailsubject = u5e_emailsubject;
		return;
	}
	/**
	 * @return this EstedrakCellData Java instance u5e_emailsubject property with String type.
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
	 * @return this EstedrakCellData Java instance DocumentDate property with String type.
	 */
	public String getDocumentDate(){
		return DocumentDate;
	}

}
