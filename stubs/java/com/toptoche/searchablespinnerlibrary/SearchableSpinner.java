// A replacement, written from the callers, for the searchable spinner library: a Spinner whose click
// opens a list of its adapter's items with a filter box, titled by setTitle; a tap selects the item.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;

public class SearchableSpinner extends Spinner {

    private String title;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null) {
            return super.performClick();
        }
        final ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        final ArrayList<Integer> shown = new ArrayList<>();
        final ArrayAdapter<String> list = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        final EditText filter = new EditText(getContext());
        filter.setHint("بحث");
        ListView listView = new ListView(getContext());
        listView.setAdapter(list);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(filter);
        box.addView(listView);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(title).setView(box)
                .setNegativeButton("إغلاق", null).create();
        final Runnable refill = new Runnable() {
            @Override
            public void run() {
                String text = filter.getText().toString().trim();
                shown.clear();
                list.clear();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).contains(text)) {
                        shown.add(i);
                        list.add(items.get(i));
                    }
                }
            }
        };
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refill.run();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelection(shown.get(position));
                dialog.dismiss();
            }
        });
        refill.run();
        dialog.show();
        return true;
    }
}
