/*
 * Builds the dialog from two NumberPickers. They are seeded from tyear and tmonth when those are
 * set before the dialog is created, and from today otherwise. OK and clear both report through the
 * one listener, so setListener must be called before either button is pressed.
 */
package kna.smart.application.DataModel;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;

import kna.smart.application.R;

/**
 * Picks a month and a year. OK hands back (year, month 1-12, day 1); "مسح" hands back year 0, which
 * the callers take as clearing their field. setTyear/setTmonth seed the pickers (else this month).
 */
public class MonthYearPickerDialog extends DialogFragment {

    private static final int MIN_YEAR = 1963;
    private DatePickerDialog.OnDateSetListener listener;
    /**
     * 0 means unset. Any value below MIN_YEAR, 0 included, seeds the current year.
     */
    private int tyear = 0;
    /**
     * 0 means unset, and any value outside 1-12 seeds the current month.
     */
    private int tmonth = 0;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    public void setTyear(int tyear) {
        this.tyear = tyear;
    }

    public void setTmonth(int tmonth) {
        this.tmonth = tmonth;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar cal = Calendar.getInstance();
        View dialog = LayoutInflater.from(getActivity()).inflate(R.layout.month_year_picker, null);
        final NumberPicker monthPicker = (NumberPicker) dialog.findViewById(R.id.picker_month);
        final NumberPicker yearPicker = (NumberPicker) dialog.findViewById(R.id.picker_year);

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // The names replace the values 1-12 on screen, so R.array.months needs at least twelve
        // entries, in order from month 1.
        monthPicker.setDisplayedValues(getResources().getStringArray(R.array.months));
        // Calendar.MONTH counts from 0, so adding 1 brings it into the picker's 1-12 range. For
        // example, a seed of 13 falls back to the current month.
        monthPicker.setValue(tmonth >= 1 && tmonth <= 12 ? tmonth : cal.get(Calendar.MONTH) + 1);

        int year = cal.get(Calendar.YEAR);
        yearPicker.setMinValue(MIN_YEAR);
        // Raised to the seed when the seed is later than the current year, so a seed two years
        // ahead can still be selected instead of being cut off.
        yearPicker.setMaxValue(Math.max(year, tyear));
        yearPicker.setValue(tyear >= MIN_YEAR ? tyear : year);

        return new AlertDialog.Builder(getActivity())
                .setView(dialog)
                .setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int id) {
                        // The month is 1-12, not the 0-11 that DatePickerDialog passes, and the
                        // view argument is null.
                        listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 1);
                    }
                })
                .setNeutralButton("مسح", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int id) {
                        listener.onDateSet(null, 0, 0, 0);
                    }
                })
                .setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int id) {
                        MonthYearPickerDialog.this.getDialog().cancel();
                    }
                }).create();
    }
}
