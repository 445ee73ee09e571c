/*
 * Holds one entry of a day's schedule read from a JSON object: a course name, start and end times,
 * and a room name, all as strings. The JSON constructor copies each present key through its
 * setter, and the getters return the stored text.
 */
package kna.smart.application.DataModel;

import org.json.JSONObject;

public class STDScheduleDayData {

    /**
     * The key read here is "CoursName". Its value lands in Shortname and is returned by getName.
     */
    public static final String JSON_TAG_SHORTNAME = "CoursName";
    private String Shortname;
    public static final String JSON_TAG_STARTTIME = "StartTime";
    private String StartTime;
    public static final String JSON_TAG_ENDTIME = "EndTime";
    private String EndTime;
    public static final String JSON_TAG_ROOM = "RoomName";
    private String Room;
    /**
     * Keeps the object given to the JSON constructor; null after the no-argument constructor.
     */
    private JSONObject ScheduleDayData;

    public STDScheduleDayData() {

    }

    /**
     * StartTime and EndTime entries are stored through setStartDate and setEndDate. A key that is
     * absent or JSON null leaves its field null. A null json throws NullPointerException.
     */
    public STDScheduleDayData(JSONObject json) {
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
    public String getStartDate() {
        return StartTime;
    }
    public void setEndDate(String ed) {
        EndTime = ed;
    }
    public String getEndDate() {
        return EndTime;
    }
    public void setRoom(String Room) {
        this.Room = Room;
    }
    public String getRoom() {
        return Room;
    }
}
