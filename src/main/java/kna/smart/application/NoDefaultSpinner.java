package kna.smart.application;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.lang.reflect.Method;

/**
 * A Spinner that starts with nothing chosen: it shows its prompt and reports no selection until
 * the user picks an item.
 */
public class NoDefaultSpinner extends Spinner {

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(final SpinnerAdapter adapter) {
        // The real adapter is wrapped so the spinner can be drawn with no item chosen.
        super.setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_spinner_item) {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // With no selection the spinner asks for position INVALID_POSITION (-1), which
                // draws the prompt instead of an item.
                if (position >= 0) {
                    // convertView is passed as null, so the wrapped adapter is never handed a
                    // recycled prompt view.
                    return adapter.getView(position, null, parent);
                }
                TextView prompt = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
                // If no prompt is set, the empty spinner shows blank.
                prompt.setText(getPrompt());
                return prompt;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return adapter.getDropDownView(position, null, parent);
            }
        });
        // AbsSpinner chooses the first item as it takes an adapter; go back to no choice.
        try {
            // Both the pending and the current selection are cleared. Clearing only one would let
            // the next layout pass select item 0 again.
            for (String name : new String[]{"setNextSelectedPositionInt", "setSelectedPositionInt"}) {
                Method m = AdapterView.class.getDeclaredMethod(name, int.class);
                m.setAccessible(true);
                m.invoke(this, INVALID_POSITION);
            }
        } catch (Exception e) {
            // Where the platform refuses, the spinner keeps its first item chosen.
        }
    }
}
