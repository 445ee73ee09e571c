package kna.smart.application.DataModel;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Picks a year alone. It starts on the year set by setTyear (this year otherwise) and hands the
 * listener the picked year with the month set by setTmonth (1-based, this month otherwise) and day 1.
 */
public class YearPickrerDialog extends DialogFragment {

    private static final int YEARS_BACK = 15;
    private DatePickerDialog.OnDateSetListener listener;
    private int tyear = Calendar.getInstance().get(Calendar.YEAR);
    private int tmonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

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
        int year = Calendar.getInstance().get(Calendar.YEAR);
        final NumberPicker yearPicker = new NumberPicker(getActivity());
        yearPicker.setMinValue(year - YEARS_BACK);
        yearPicker.setMaxValue(year);
        yearPicker.setValue(tyear);
        yearPicker.setWrapSelectorWheel(false);

        return new AlertDialog.Builder(getActivity())
                .setTitle("اختر السنة")
                .setView(yearPicker)
                .setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onDateSet(null, yearPicker.getValue(), tmonth, 1);
                    }
                })
                .setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        YearPickrerDialog.this.getDialog().cancel();
                    }
                })
                .create();
    }
}
