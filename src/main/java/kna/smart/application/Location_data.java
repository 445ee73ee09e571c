package kna.smart.application;

import org.json.JSONObject;

/**
 * Holds one place parsed from the locations JSON array; every field is an optional string and
 * stays null when its key is absent or JSON null.
 */
public class Location_data {

    public static final String JSON_TAG_TITLE = "Title";
    public static final String JSON_TAG_ADRESS = "Address";
    public static final String JSON_TAG_LATITUDE = "Latitude";
    public static final String JSON_TAG_LONGITUDE = "Longitude";

    private String title;
    private String adress;
    private String latitude;
    private String longitude;

    public Location_data(JSONObject locationObject) {
        // isNull is true both for a missing key and for JSON null, so either leaves the field
        // null. Otherwise optString turns numbers into text, e.g. 29.3 becomes "29.3".
        if (!(locationObject.isNull(JSON_TAG_TITLE)))
            title = locationObject.optString(JSON_TAG_TITLE);

        if (!(locationObject.isNull(JSON_TAG_ADRESS)))
            adress = locationObject.optString(JSON_TAG_ADRESS);

        if (!(locationObject.isNull(JSON_TAG_LATITUDE)))
            latitude = locationObject.optString(JSON_TAG_LATITUDE);

        if (!(locationObject.isNull(JSON_TAG_LONGITUDE)))
            longitude = locationObject.optString(JSON_TAG_LONGITUDE);
    }

    /**
     * Despite its name, this returns the title value, not the tag.
     */
    public String getJsonTagTitle() {
        return title;
    }

    /**
     * Despite its name, this returns the address value, not the tag.
     */
    public String getJsonTagAdress() {
        return adress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
