/*
 * Holds one entry of a day's schedule read from a JSON object: a short name, start and end times,
 * building and room, all as strings. The JSON constructor copies each present key through its
 * setter, and the getters return the stored text. Unlike STDScheduleDayData, it reads the keys
 * Shortname and Room and adds a Building entry.
 */
package kna.smart.application.DataModel;

import org.json.JSONObject;

public class ScheduleDayData {

    public static final String JSON_TAG_SHORTNAME = "Shortname";
    private String Shortname;
    public static final String JSON_TAG_STARTTIME = "StartTime";
    private String StartTime;
    public static final String JSON_TAG_ENDTIME = "EndTime";
    private String EndTime;
    public static final String JSON_TAG_BUILDING = "Building";
    private String Building;
    public static final String JSON_TAG_ROOM = "Room";
    /**
     * A numeric room value such as 204 is read by optString as "204", so getRoom() returns text.
     */
    private String Room;
    /**
     * Holds the object passed to the JSON constructor, or null after the no-argument constructor.
     */
    private JSONObject ScheduleDayData;

    public ScheduleDayData() {

    }

    /**
     * Checks each key with isNull so an absent or JSON-null entry leaves its field null. Entries
     * with no Building value make getBuilding() return null. A null json throws
     * NullPointerException.
     */
    public ScheduleDayData(JSONObject json) {
        this.ScheduleDayData = json;
        if (!json.isNull(JSON_TAG_SHORTNAME)) {
            this.setName(json.optString(JSON_TAG_SHORTNAME));
        }
        if (!json.isNull(JSON_TAG_STARTTIME)) {
            this.setStartDate(json.optString(JSON_TAG_STARTTIME));
        }
        if (!json.isNull(JSON_TAG_ENDTIME)) {
            this.setEndDate(json.optString(JSON_TAG_ENDTIME));
        }
        if (!json.isNull(JSON_TAG_BUILDING)) {
            this.setBuilding(json.optString(JSON_TAG_BUILDING));
        }
        if (!json.isNull(JSON_TAG_ROOM)) {
            this.setRoom(json.optString(JSON_TAG_ROOM));
        }
    }

    public void setName(String name) {
        Shortname = name;
    }
    public String getName() {
        return Shortname;
    }
    public void setStartDate(String sd) {
        StartTime = sd;
    }
    /**
     * Returns the value read from the StartTime key, despite the getter's name.
     */
    public String getStartDate() {
        return StartTime;
    }
    public void setEndDate(String ed) {
        EndTime = ed;
    }
    public String getEndDate() {
        return EndTime;
    }
    public void setBuilding(String Building) {
        this.Building = Building;
    }
    public String getBuilding() {
        return Building;
    }
    public void setRoom(String Room) {
        this.Room = Room;
    }
    public String getRoom() {
        return Room;
    }
}
