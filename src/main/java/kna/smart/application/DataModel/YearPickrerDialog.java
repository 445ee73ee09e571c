/*
 * The year-only counterpart of MonthYearPickerDialog: one NumberPicker running from MIN_YEAR up to
 * the later of this year and the seed, plus a cancel button, with no clear option. The month it
 * returns is fixed when the dialog is built, so setTmonth only takes effect if it is called before
 * the dialog is shown.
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
 * Picks a year alone. OK hands back (year, the month set by setTmonth (1-12, else this month), day 1).
 * setTyear seeds the picker (else this year).
 */
public class YearPickrerDialog extends DialogFragment {

    private static final int MIN_YEAR = 1963;
    private DatePickerDialog.OnDateSetListener listener;
    private int tyear = 0;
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
        View dialog = LayoutInflater.from(getActivity()).inflate(R.layout.year_picker, null);
        final NumberPicker yearPicker = (NumberPicker) dialog.findViewById(R.id.picker_year);
        // Computed once and captured by the OK listener. For example, tmonth 0 (unset) gives the
        // current month: the 0-based Calendar.MONTH plus 1.
        final int month = tmonth >= 1 && tmonth <= 12 ? tmonth : cal.get(Calendar.MONTH) + 1;

        int year = cal.get(Calendar.YEAR);
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(Math.max(year, tyear));
        // A seed below MIN_YEAR, including the default 0, falls back to the current year.
        yearPicker.setValue(tyear >= MIN_YEAR ? tyear : year);

        return new AlertDialog.Builder(getActivity())
                .setView(dialog)
                .setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int id) {
                        // Only the year comes from the picker; the month and the day are fixed
                        // values, and the view argument is null.
                        listener.onDateSet(null, yearPicker.getValue(), month, 1);
                    }
                })
                .setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int id) {
                        YearPickrerDialog.this.getDialog().cancel();
                    }
                }).create();
    }
}
