package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

/**
 * Holds one general search result read from JSON; several fields are filled from keys whose names
 * differ from the field names.
 */
public class GeneralSearchData {	 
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
	 * Reference to the JSONObject given to the constructor; null after the default constructor.
	 */
	private JSONObject GeneralSearchData;
  /**   
	* JSON tag names read by the GeneralSearchData constructor.
	*/
	public static final String 	JSON_TAG_object_id = "object_id";
	public static final String 	JSON_TAG_object_class_id = "object_class_id";
	public static final String 	JSON_TAG_SESSIONNAME = "SESSIONNAME";
	/**
	 * The field u67_parliamentnumber is filled from the key "u62_parliamentseason", not from
	 * "u67_parliamentnumber" as in EstedrakCellData and JournalCellData.
	 */
	public static final String 	JSON_TAG_u67_parliamentnumber = "u62_parliamentseason";
	/**
	 * The field u70_yearno is filled from the key "symbolic_name".
	 */
	public static final String 	JSON_TAG_u70_yearno = "symbolic_name";
	/**
	 * The field LawType is filled from the key "Name".
	 */
	public static final String 	JSON_TAG_LawType = "Name";
	public static final String 	JSON_TAG_u5e_emailsubject = "u5e_emailsubject";
	/**
	 * The field PublishDate is filled from the key "u63_session".
	 */
	public static final String 	JSON_TAG_PublishDate = "u63_session";
	public static final String 	JSON_TAG_DocumentDate = "DocumentDate";

	/**
	 *  Default GeneralSearchData constructor
	 */
	public GeneralSearchData () {
	}

	/**
	 * @param news JSONObject Parameter contains GeneralSearchData info with the proper tag values.
	 */
	public GeneralSearchData(JSONObject news) {
		// The argument must not be null, or the first isNull call throws NullPointerException.
		GeneralSearchData = news;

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
			// The check and the read both use the mapped key, so a JSON object carrying
			// "u67_parliamentnumber" leaves this field null.
			setu67_parliamentnumber(news.optString(JSON_TAG_u67_parliamentnumber)); 
		}
		// u70_yearno
		if (!news.isNull(JSON_TAG_u70_yearno)) {
			setu70_yearno(news.optString(JSON_TAG_u70_yearno)); 
		}
		// LawType
		if (!news.isNull(JSON_TAG_LawType)) {
			setLawType(news.optString(JSON_TAG_LawType)); 
		}
		// u5e_emailsubject
		if (!news.isNull(JSON_TAG_u5e_emailsubject)) {
			setu5e_emailsubject(news.optString(JSON_TAG_u5e_emailsubject)); 
		}
		// PublishDate
		if (!news.isNull(JSON_TAG_PublishDate)) {
			// Reads "u63_session" through the mapped tag; a missing or JSON null value leaves
			// PublishDate null.
			setPublishDate(news.optString(JSON_TAG_PublishDate)); 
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
	 * @return this GeneralSearchData Java instance object_id property with String type.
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
	 * @return this GeneralSearchData Java instance object_class_id property with String type.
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
	 * @return this GeneralSearchData Java instance SESSIONNAME property with String type.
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
	 * @return this GeneralSearchData Java instance u67_parliamentnumber property with String type.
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
	 * @return this GeneralSearchData Java instance u70_yearno property with String type.
	 */
	public String getu70_yearno(){
		return u70_yearno;
	}

	/**
	 * @param LawType Parameter for LawType The expected value type is String (variable nullable).
	 */
	public void setLawType(String LawType){
		this.LawType = LawType;
		return;
	}
	/**
	 * @return this GeneralSearchData Java instance LawType property with String type.
	 */
	public String getLawType(){
		return LawType;
	}
    /**
	 * @param u5e_emailsubject Parameter for u5e_emailsubject The expected value type is String (variable nullable).
	 */
	public void setu5e_emailsubject(String u5e_emailsubject){
		this.u5e_emailsubject = u5e_emailsubject;
		return;
	}
	/**
	 * @return this GeneralSearchData Java instance u5e_emailsubject property with String type.
	 */
	public String getu5e_emailsubject(){
		return u5e_emailsubject;
	}

	/**
	 * @param PublishDate Parameter for PublishDate The expected value type is String (variable nullable).
	 */
	public void setPublishDate(String PublishDate){
		this.PublishDate = PublishDate;
		return;
	}
	/**
	 * @return this GeneralSearchData Java instance PublishDate property with String type.
	 */
	public String getPublishDate(){
		return PublishDate;
	}

	/**
	 * @param DocumentDate Parameter for DocumentDate The expected value type is String (variable nullable).
	 */
	public void setDocumentDate(String DocumentDate){
		this.DocumentDate = DocumentDate;
		return;
	}
	/**
	 * @return this GeneralSearchData Java instance DocumentDate property with String type.
	 */
	public String getDocumentDate(){
		return DocumentDate;
	}

}
