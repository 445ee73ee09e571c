/*
 * Holds one contact record read from a JSON object. The JSON constructor copies up to eleven
 * string fields, each through its setter, and the getters return them unchanged. Keys come from
 * the public tag constants, so the server's field names must match these spellings exactly. A
 * field whose key is absent or holds JSON null stays null, and readers such as the name filter
 * must allow for that. The no-argument constructor leaves every field null until the setters fill
 * it.
 */
package kna.smart.application;

import org.json.JSONObject;

public class ContactData {

    /**
     * Key names are matched exactly and case-sensitively by the JSONObject lookups; changing one
     * changes which server field fills the matching member.
     */
    public static final String JSON_TAG_CONTACT_ID = "ID";
    public static final String JSON_TAG_CONTACT_NAME = "Name";
    public static final String JSON_TAG_CONTACT_JOBTITLE = "Job_Title";
    public static final String JSON_TAG_CONTACT_TEL1 = "Tel1";
    public static final String JSON_TAG_CONTACT_TEL2 = "Tel2";
    public static final String JSON_TAG_CONTACT_INTERNAL = "Internal";
    public static final String JSON_TAG_CONTACT_FAX = "Fax";
    public static final String JSON_TAG_CONTACT_LOCATION = "Location";
    public static final String JSON_TAG_CONTACT_BUILDING = "Building";
    public static final String JSON_TAG_CONTACT_DEPARTMENT = "Department";
    public static final String JSON_TAG_CONTACT_EMAIL = "Email";


    private String id;
    private String name;
    private String jobtitle;
    private String tel1;
    private String tel2;
    private String internal;
    private String fax;
    private String location;
    private String building;
    private String department;
    private String email;
    /**
     * Keeps a reference to the object passed to the JSON constructor; it stays null when the
     * no-argument constructor is used.
     */
    private JSONObject categoryObj;

    public ContactData()
    {

    }

    public ContactData(JSONObject categoryObject){

        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // skips the setter and leaves the field null rather than the text "null". optString turns
        // non-string values into text, so a numeric ID 42 is stored as "42".
        categoryObj = categoryObject;
        if (!(categoryObject.isNull(JSON_TAG_CONTACT_ID)))
            setID(categoryObject.optString(JSON_TAG_CONTACT_ID));

        if (!(categoryObject.isNull(JSON_TAG_CONTACT_NAME)))
            setNAME(categoryObject.optString(JSON_TAG_CONTACT_NAME));

        if (!(categoryObject.isNull(JSON_TAG_CONTACT_JOBTITLE)))
            setJOBTITLE(categoryObject.optString(JSON_TAG_CONTACT_JOBTITLE));

        if (!(categoryObject.isNull(JSON_TAG_CONTACT_TEL1)))
            setTEL1(categoryObject.optString(JSON_TAG_CONTACT_TEL1));

        if (!(categoryObject.isNull(JSON_TAG_CONTACT_TEL2)))
            setTEL2(categoryObject.optString(JSON_TAG_CONTACT_TEL2));

        if (!(categoryObject.isNull(JSON_TAG_CONTACT_INTERNAL)))
             setINTERNAL(categoryObject.optString(JSON_TAG_CONTACT_INTERNAL));

        if (!(categoryObject.isNull(JSON_TAG_CONTACT_FAX)))
            setFAX(categoryObject.optString(JSON_TAG_CONTACT_FAX));

        if (!(categoryObject.isNull(JSON_TAG_CONTACT_LOCATION)))
            setLOCATION(categoryObject.optString(JSON_TAG_CONTACT_LOCATION));

        if (!(categoryObject.isNull(JSON_TAG_CONTACT_BUILDING)))
            setBUILDING(categoryObject.optString(JSON_TAG_CONTACT_BUILDING));

        if (!(categoryObject.isNull(JSON_TAG_CONTACT_DEPARTMENT)))
            setDEPARTMENT(categoryObject.optString(JSON_TAG_CONTACT_DEPARTMENT));

        if (!(categoryObject.isNull(JSON_TAG_CONTACT_EMAIL)))
            setEMAIL(categoryObject.optString(JSON_TAG_CONTACT_EMAIL));
    }


    /**
     * Each setter stores its value as given, with no trimming or checking, and null is accepted;
     * each getter returns the stored value unchanged.
     */
    public void setID(String category)
    {
        this.id= category;
    }

    public String getID()
    {
        return  id ;
    }

    public void setNAME(String name)
    {
        this.name= name;
    }

    public String getNAME()
    {
        return  name ;
    }

    public void setJOBTITLE(String jobtitle)
    {
        this.jobtitle= jobtitle;
    }

    public String getJOBTITLE()
    {
        return  jobtitle ;
    }

    public void setTEL1(String tel1)
    {
        this.tel1= tel1;
    }

    public String getTEL1()
    {
        return  tel1 ;
    }

    public void setTEL2(String tel2)
    {
        this.tel2= tel2;
    }

    public String getTEL2()
    {
        return  tel2 ;
    }

    public void setINTERNAL(String internal)
    {
        this.internal= internal;
    }

    public String getINTERNAL()
    {
        return  internal ;
    }

    public void setFAX(String fax)
    {
        this.fax= fax;
    }

    public String getFAX()
    {
        return  fax ;
    }

    public void setLOCATION(String location)
    {
        this.location= location;
    }

    public String getLOCATION()
    {
        return  location ;
    }

    public void setBUILDING(String building)
    {
        this.building= building;
    }

    public String getBUILDING()
    {
        return  building ;
    }

    public void setDEPARTMENT(String department)
    {
        this.department= department;
    }

    public String getDEPARTMENT()
    {
        return  department ;
    }

    public void setEMAIL(String email)
    {
        this.email= email;
    }

    public String getEMAIL()
    {
        return  email ;
    }


}
