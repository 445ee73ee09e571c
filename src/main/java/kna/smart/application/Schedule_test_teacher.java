/*
 * Builds calendar events for one requested month from a shared table whose times are four-digit
 * 24-hour strings. Each call first makes a ViewPager1 with paging turned off. It then reads rows 0
 * to 6 from Set_shedule, turns each entry's start and end into hour, minute and a length in
 * minutes, and passes them to set_calender_event, which dates the event and appends it. No catch
 * surrounds this work, so any exception propagates out of onMonthChange.
 */
package kna.smart.application;

import com.alamkanak.weekview.WeekViewEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Schedule_test_teacher extends BaseActivity{

    WeekViewEvent event;
    Calendar startTime,endTime;
    List<ArrayList> lists = new ArrayList<ArrayList>();
    ArrayList<String> ar_li;
    ArrayList<String> change_pos;
    ViewPager1 viewPager1;


    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {

      viewPager1 = new ViewPager1(getActivity());
       viewPager1.setPagingEnabled(false);

        List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();

        lists = Set_shedule.getLists();
        // The guard only skips an empty table; a non-empty one still needs seven rows, since rows
        // 0 to 6 are read.
        if(lists.size() > 0) {
            for (int i = 0; i < 7; i++) {
                ArrayList<String> ar_name = new ArrayList();
                ArrayList<String> li = lists.get(i);


                for (int i1 = 0; i1 < 1; i1++) {


                    // Here position 2 holds names, 1 end times, 5 start times, 3 rooms and 0
                    // buildings; the lists used are read by one index, so they must be at least as
                    // long as the names list.
                    Object name = li.get(2);
                    Object end_time = li.get(1);
                    Object start_time = li.get(5);
                    Object room = li.get(3);
                    Object buliding = li.get(0);

                    ArrayList<Integer> y = new ArrayList();
                    ArrayList<String> s = new ArrayList();
                    ArrayList<String> e = new ArrayList();
                    ArrayList<String> d = new ArrayList();
                    ArrayList<String> b = new ArrayList();

                    ArrayList<String> arr_name = (ArrayList<String>) name;
                    ArrayList<String> arr_starttime = (ArrayList<String>) start_time;
                    ArrayList<String> arr_end_time = (ArrayList<String>) end_time;
                    ArrayList<String> arr_room = (ArrayList<String>) room;
                    ArrayList<String> arr_buliding = (ArrayList<String>) buliding;

                    for (int i11 = 0; i11 < arr_name.size(); i11++) {
                        String event_li = arr_name.get(i11);
                        String e_start = arr_starttime.get(i11);
                        String e_end = arr_end_time.get(i11);
                        String s1 = arr_buliding.get(i11);

                        // Times must be HHmm with no spaces, since parseInt is applied untrimmed:
                        // "0930" splits into 09 and 30.
                        String e_start_hr = e_start.substring(0,2);
                        String e_start_min = e_start.substring(2,4);

                        String e_end_hr = e_end.substring(0, 2);
                        String e_end_min = e_end.substring(2, 4);


                        int es1 = Integer.parseInt(e_start_hr);
                        int es2 = Integer.parseInt(e_start_min);

                        int ee1 = Integer.parseInt(e_end_hr);
                        int ee2 = Integer.parseInt(e_end_min);


                        // Start 0930 and end 1045 give (10-9)*60 + (45-30) = 75 minutes.
                        int hr = ee1 - es1;
                        int hr1 = hr * 60;
                        int min = ee2 - es2;
                        int bal = hr1 + min;


                            Calendar startTime1 = Calendar.getInstance();
                            startTime1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(e_start_hr));
                            startTime1.set(Calendar.MINUTE, Integer.parseInt(e_start_min));
                            startTime1.set(Calendar.MONTH, newMonth - 1);
                            startTime1.set(Calendar.YEAR, newYear);

                            // The returned title must be a plain integer string, or the parseInt
                            // below throws NumberFormatException and ends the call.
                            String title =  getEventTitle(startTime1);

                            int days[] = {0, 1, 2, 3, 4, 5, 6};
                            Integer h = Integer.parseInt(title);

                            // days[i] is i, so the day offset and the event id are both the row
                            // index.
                            set_calender_event(newMonth, newYear, events, e_start_hr, e_start_min, event_li, i11, days[i], bal, i);

                    }
                }
            }
        }

        return events;
    }

    private void set_calender_event(int newMonth, int newYear, List<WeekViewEvent> events, String e_start_hr, String e_start_min, String event_li,int i11,int i,int bal,int id) {

        // colors[i11] needs the entry index below eight, the array length.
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

        // Built from the current moment: hour and minute are replaced, the month is set zero-based
        // from newMonth, and adding i days may carry into the next month; seconds and milliseconds
        // stay from now.
        startTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(e_start_hr));
       startTime.set(Calendar.MINUTE, Integer.parseInt(e_start_min));
        startTime.set(Calendar.MONTH, newMonth-1);
        startTime.set(Calendar.YEAR, newYear);
        startTime.add(Calendar.DAY_OF_WEEK, i);
        // Cloned so the end can move by bal minutes without changing the start.
        endTime = (Calendar) startTime.clone();
        endTime.add(Calendar.MINUTE,bal);

        event = new WeekViewEvent(id, event_li, startTime, endTime);
        event.setColor(colors[i11]);

        events.add(event);

    }
}
