/*
 * Builds the calendar events for one requested month from the shared schedule table. onMonthChange
 * reads rows 0 to 6 from Set_shedule, one row per day offset. Each row holds parallel lists of
 * names and start and end date-time strings. It converts each start and end to 24-hour hour and
 * minute, works out the length in minutes, and passes these to set_calender_event, which dates the
 * event and appends it to the returned list.
 */
package kna.smart.application;

import com.alamkanak.weekview.WeekViewEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Schedule_test_student extends BaseActivity{

    WeekViewEvent event;
    Calendar startTime,endTime;
    List<ArrayList> lists = new ArrayList<ArrayList>();

    ArrayList<String> ar_li;
    ArrayList<String> change_pos;


    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {

        List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();

        try {
            // Any failure from here on, such as fewer than seven rows, a short string or a bad
            // time, lands in the empty catch below, and only the events built before it are
            // returned.
            lists = Set_shedule.getLists();

            for (int i = 0; i < 7; i++) {
                ArrayList<String> ar_name = new ArrayList();
                ArrayList<String> li = lists.get(i);

                for (int i1 = 0; i1 < 1; i1++) {

                    // Within a day row, position 0 holds the names, 2 the start strings and 3 the
                    // end strings; all three are read with the same index, so both time lists must
                    // be at least as long as the names list.
                    Object name = li.get(0);
                    Object end_time = li.get(3);
                    Object start_time = li.get(2);

                    ArrayList<Integer> y = new ArrayList();
                    ArrayList<String> s = new ArrayList();
                    ArrayList<String> e = new ArrayList();

                    ArrayList<String> arr_name = (ArrayList<String>) name;
                    ArrayList<String> arr_starttime = (ArrayList<String>) start_time;
                    ArrayList<String> arr_end_time = (ArrayList<String>) end_time;

                    for (int i11 = 0; i11 < arr_name.size(); i11++) {
                        String event_li = arr_name.get(i11);
                        String e_start = arr_starttime.get(i11);
                        String e_end = arr_end_time.get(i11);

                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy hh:mmaa");

                        // Characters 12 to 18 are the clock part of a string laid out like sdf's
                        // pattern, e.g. "Jan 05 2020 01:30PM" gives "01:30PM".
                        String s_am = e_start.substring(12,19);
                        String e_am = e_end.substring(12,19);

                        SimpleDateFormat displayFormat = new SimpleDateFormat("HHmm");
                        // Locale.ENGLISH makes the AM/PM marker match English text whatever the
                        // device language; "01:30PM" then formats through HHmm as "1330".
                        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mmaa", Locale.ENGLISH);
                        Date date1 = null;
                        Date date11 = null;
                        // If parsing fails the dates stay null, the format calls below fail, and
                        // the outer catch ends the build.
                        try {
                            date1 = parseFormat.parse(s_am);
                            date11 = parseFormat.parse(e_am);
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }
                        System.out.println(parseFormat.format(date1) + " = " + displayFormat.format(date1));
                        System.out.println(parseFormat.format(date11) + " = " + displayFormat.format(date11));
                        String start24h = displayFormat.format(date1);
                        String end24h = displayFormat.format(date11);

                        String e_start_hr = start24h.substring(0,2);
                        String e_start_min = start24h.substring(2,4);
                        String e_end_hr = end24h.substring(0, 2);
                        String e_end_min = end24h.substring(2, 4);
                        int es1 = Integer.parseInt(e_start_hr.trim());
                        int es2 = Integer.parseInt(e_start_min.trim());
                        int ee1 = Integer.parseInt(e_end_hr.trim());
                        int ee2 = Integer.parseInt(e_end_min.trim());
                        // Length in minutes: start 1330 and end 1500 give (15-13)*60 + (0-30) =
                        // 90; an end before the start gives a negative length.
                        int hr = ee1 - es1;
                        int hr1 = hr * 60;
                        int min = ee2 - es2;
                        int bal = hr1 + min;

                        int days [] = {0,1,2,3,4,5,6};
                        set_calender_event(newMonth, newYear, events, e_start_hr, e_start_min, event_li, i11, days[i],bal,i);

                    }
                }
            }
        }catch (Exception b){

        }
        return events;
    }

    private void set_calender_event(int newMonth, int newYear, List<WeekViewEvent> events, String e_start_hr, String e_start_min, String event_li,int i11,int i,int bal,int id) {

        // Picked by the entry's position within its day, so colors[i11] needs that position below
        // eight, the array length.
        int[] colors = {
                getResources().getColor(R.color.event_color_03),
                getResources().getColor(R.color.event_color_01),
                getResources().getColor(R.color.event_color_02),
                getResources().getColor(R.color.event_color_04),
                getResources().getColor(R.color.event_color_03),
                getResources().getColor(R.color.event_color_01),
                getResources().getColor(R.color.event_color_02),
                getResources().getColor(R.color.event_color_04)
        };

        // A fresh Calendar per call keeps each event's times separate; it starts at the current
        // moment, so the day of month, seconds and milliseconds come from today.
        startTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(e_start_hr.trim()));
        startTime.set(Calendar.MINUTE, Integer.parseInt(e_start_min.trim()));
        // Calendar months count from 0, hence newMonth-1; adding i then moves the date forward i
        // days, carrying into the next month when needed.
        startTime.set(Calendar.MONTH, newMonth-1);
        startTime.set(Calendar.YEAR, newYear);
        startTime.add(Calendar.DAY_OF_WEEK, i);
        // End is a copy of the start moved by bal minutes, so the two never share an instance.
        endTime = (Calendar) startTime.clone();
        endTime.add(Calendar.MINUTE,bal);

        event = new WeekViewEvent(id, event_li, startTime, endTime);
        event.setColor(colors[i11]);



        events.add(event);
    }
}
