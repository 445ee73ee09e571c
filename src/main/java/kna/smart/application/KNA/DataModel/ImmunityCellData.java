package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

/**
 * Holds one immunity record read from JSON; unlike most sibling classes it has no object_class_id
 * field.
 */
public class ImmunityCellData {
	private String object_id;
	private String Members;
	private String u5e_emailsubject;
	private String DocumentDate;

	/**
	 * Keeps the JSONObject passed to the constructor; null when the default constructor is used.
	 */
	private JSONObject ImmunityCellData;
	/**
	 * JSON tag names read by the ImmunityCellData constructor.
	 */
	public static final String 	JSON_TAG_object_id = "object_id";
	public static final String 	JSON_TAG_Members = "Members";
	public static final String 	JSON_TAG_u5e_emailsubject = "u5e_emailsubject";
	public static final String 	JSON_TAG_DocumentDate = "DocumentDate";

	/**
	 *  Default ImmunityCellData constructor
	 */
	public ImmunityCellData () {
	}

	/**
	 * @param news JSONObject Parameter contains ImmunityCellData info with the proper tag values.
	 */
	public ImmunityCellData(JSONObject news) {
		// The argument must not be null, or the first isNull call throws NullPointerException.
		ImmunityCellData = news;

		// object_id
		if (!news.isNull(JSON_TAG_object_id)) {
			setobject_id(news.optString(JSON_TAG_object_id)); 
		}
		// Members
		if (!news.isNull(JSON_TAG_Members)) {
			// Members is read as a single string; a JSON array or object here is stored as its
			// JSON text.
			setMembers(news.optString(JSON_TAG_Members)); 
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
	 * @return this ImmunityCellData Java instance object_id property with String type.
	 */
	public String getobject_id(){
		return object_id;
	}

	/**
	 * @param Members Parameter for Members The expected value type is String (variable nullable).
	 */
	public void setMembers(String Members){
		this.Members = Members;
		return;
	}
	/**
	 * @return this ImmunityCellData Java instance Members property with String type.
	 */
	public String getMembers(){
		return Members;
	}

	/**
	 * @param u5e_emailsubject Parameter for u5e_emailsubject The expected value type is String (variable nullable).
	 */
	public void setu5e_emailsubject(String u5e_emailsubject){
		this.u5e_emailsubject = u5e_emailsubject;
		return;
	}
	/**
	 * @return this ImmunityCellData Java instance u5e_emailsubject property with String type.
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
	 * @return this ImmunityCellData Java instance DocumentDate property with String type.
	 */
	public String getDocumentDate(){
		return DocumentDate;
	}

}
