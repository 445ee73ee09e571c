package kna.smart.application;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;

import java.util.Calendar;

/**
 * The week view both schedules share: holds the library's WeekView, which asks the subclass for
 * each month's events through onMonthChange.
 */
public abstract class BaseActivity extends Fragment implements MonthLoader.MonthChangeListener {

    WeekView mWeekView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.week_view, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is looked up on the activity, so week_view must already be attached; this is
        // why it runs here rather than in onCreateView.
        mWeekView = (WeekView) getActivity().findViewById(R.id.weekView);
        // The loaders put today first, so the seven days shown start today.
        mWeekView.setFirstDayOfWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        mWeekView.setMonthChangeListener(this);
        // Opens scrolled to 07:00 rather than midnight.
        mWeekView.goToHour(7);
    }

    /** The time of day as HHmm, e.g. "0930". */
    protected String getEventTitle(Calendar time) {
        // HOUR_OF_DAY runs 0-23, so 21:05 gives "2105" and 9:05 gives "0905".
        return String.format("%02d%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
    }
}
