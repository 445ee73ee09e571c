/*
 * Holds a member name and session member type read from the MemberName and sessionMemberType keys
 * of a JSONObject; either stays null when its key is absent or JSON null.
 */
package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

public class NaaebCellData {
	private JSONObject NaaebCellData;
    public static final String	JSON_TAG_MemberName="MemberName";
    public static final String	JSON_TAG_sessionMemberType	="sessionMemberType";
    private String MemberName;
    private String sessionMemberType;

	public NaaebCellData() {
	}
	
	public NaaebCellData(JSONObject NaaebCellData) {
		this.NaaebCellData=NaaebCellData;
        if(!NaaebCellData.isNull(JSON_TAG_MemberName))
            setName(NaaebCellData.optString(JSON_TAG_MemberName));
        if(!NaaebCellData.isNull(JSON_TAG_sessionMemberType))
            setNotes(NaaebCellData.optString(JSON_TAG_sessionMemberType));	}

	/**
	 * @return the MemberName
	 */
	public String getName() {
		return MemberName;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		// setName and getName store and return the MemberName value.
		this.MemberName = name;
	}
	/**
	 * @return the sessionMemberType
	 */
	public String getNotes() {
		return sessionMemberType;
	}
	/**
	 * @param notes the notes to set
	 */
	public void setNotes(String notes) {
		// setNotes and getNotes work on sessionMemberType; there is no separate notes field.
		this.sessionMemberType = notes;
	}

}
