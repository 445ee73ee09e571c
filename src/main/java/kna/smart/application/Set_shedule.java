/*
 * Holds one shared table in a static field: setLists swaps the reference and getLists returns it
 * as stored.
 */
package kna.smart.application;

import java.util.ArrayList;
import java.util.List;

public class Set_shedule {

    private static List<ArrayList> lists = new ArrayList<ArrayList>();

    public static void setLists(List<ArrayList> lists) {
        Set_shedule.lists = lists;
    }

    public static List<ArrayList> getLists() {
        return lists;
    }
}
