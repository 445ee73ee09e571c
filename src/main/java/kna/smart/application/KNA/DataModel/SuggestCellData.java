/*
 * Holds four string fields read from a JSON object by key, with plain getters and setters. The
 * JSON constructor keeps the source object and copies each key that is present and not JSON null.
 * Any other key leaves its field null.
 */
package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

public class SuggestCellData {

        public static final String JSON_TAG_object_id = "object_id";
        public static final String JSON_TAG_u5e_emailsubject = "u5e_emailsubject";
        public static final String JSON_TAG_Members = "Members";
        public static final String JSON_TAG_DocumentDate = "DocumentDate";



        /**
         * Keeps the JSON object passed to the constructor; none of the shown getters read it back.
         */
        private JSONObject SuggestCellData;
        private String object_id;
        private String u5e_emailsubject;
        private String Members;
        private String DocumentDate;


        /**
         * Every field stays null until a setter runs.
         */
        public SuggestCellData() {
    }


        public SuggestCellData(JSONObject jsonObject) {
        this.SuggestCellData = jsonObject;

        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // leaves the field null rather than an empty string; a non-string value such as 5 is
        // stored as its text "5" by optString.
        if(!jsonObject.isNull(JSON_TAG_object_id))
            setobject_id(jsonObject.optString(JSON_TAG_object_id));
        if(!jsonObject.isNull(JSON_TAG_u5e_emailsubject))
            setu5e_emailsubject(jsonObject.optString(JSON_TAG_u5e_emailsubject));
        if(!jsonObject.isNull(JSON_TAG_Members))
            setMembers(jsonObject.optString(JSON_TAG_Members));
        if(!jsonObject.isNull(JSON_TAG_DocumentDate))
            setDocumentDate(jsonObject.optString(JSON_TAG_DocumentDate));



    }



    public void setobject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getobject_id() {
        return this.object_id;
    }




    public void setu5e_emailsubject(String u5e_emailsubject) {
        this.u5e_emailsubject = u5e_emailsubject;
    }

    public String getu5e_emailsubject() {
        return this.u5e_emailsubject;
    }



    public void setMembers(String Members) {
        this.Members = Members;
    }

    public String getMembers() {
        return this.Members;
    }


    public void setDocumentDate(String DocumentDate) {
        this.DocumentDate = DocumentDate;
    }

    public String getDocumentDate() {
        return this.DocumentDate;
    }

}
