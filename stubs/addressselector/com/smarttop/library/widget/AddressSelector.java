/*
 * Stand-in for AddressSelector's AddressSelector (the library is not served): a four-level picker
 * (province -> city -> county -> street) over the small local list of AddressDictManager, built in
 * code: a row of tabs (each chosen name, then "请选择") with a coloured underline on the current
 * tab, over a list of the current level's names. Tapping a name picks it and opens the next level;
 * tapping a tab goes back to that level. When a street is picked (or a county that has no streets)
 * the path goes to OnAddressSelectedListener.onAddressSelected(province, city, county, street).
 * The colour setters take a colour resource id (as the app passes) or a plain colour value; text
 * size is in sp.
 */
package com.smarttop.library.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.db.manager.AddressDictManager;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector {

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition);
    }

    private static final String CHOOSE = "请选择";

    private final Context context;
    private final AddressDictManager dict;
    private final LinearLayout root;
    private final TextView[] tabs = new TextView[4];
    private final View[] underlines = new View[4];
    private final ListView listView;
    private final NameAdapter adapter = new NameAdapter();

    private float textSizeSp = 14;
    private int indicatorColor = 0xFF1E88E5;
    private int selectedColor = 0xFF1E88E5;
    private int unselectedColor = 0xFF333333;
    private OnAddressSelectedListener listener;

    private int level;                     // 0 province, 1 city, 2 county, 3 street
    private final Object[] picked = new Object[4];
    private List<?> items = new ArrayList<>();

    public AddressSelector(Context context) {
        this.context = context;
        this.dict = new AddressDictManager(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 4; i++) {
            final int tabLevel = i;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            tabs[i] = new TextView(context);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(dp(12), dp(10), dp(12), dp(8));
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
            underlines[i] = new View(context);
            cell.addView(tabs[i]);
            cell.addView(underlines[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2)));
            tabRow.addView(cell);
        }
        root.addView(tabRow);
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE0E0E0);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        showLevel(0);
    }

    public View getView() {
        return root;
    }

    public AddressDictManager getAddressDictManager() {
        return dict;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextSize(int sp) {
        textSizeSp = sp;
        refresh();
    }

    public void setIndicatorBackgroundColor(int colorResOrValue) {
        indicatorColor = color(colorResOrValue);
        refresh();
    }

    public void setTextSelectedColor(int colorResOrValue) {
        selectedColor = color(colorResOrValue);
        refresh();
    }

    public void setTextUnSelectedColor(int colorResOrValue) {
        unselectedColor = color(colorResOrValue);
        refresh();
    }

    private void pick(int position) {
        Object item = items.get(position);
        picked[level] = item;
        for (int i = level + 1; i < 4; i++) {
            picked[i] = null;
        }
        if (level < 3 && !itemsFor(level + 1).isEmpty()) {
            showLevel(level + 1);
            return;
        }
        refresh();
        if (listener != null) {
            listener.onAddressSelected((Province) picked[0], (City) picked[1], (County) picked[2], (Street) picked[3]);
        }
    }

    private void showLevel(int newLevel) {
        if (newLevel > 0 && picked[newLevel - 1] == null) {
            return;
        }
        level = newLevel;
        items = itemsFor(newLevel);
        refresh();
    }

    private List<?> itemsFor(int lvl) {
        switch (lvl) {
            case 0:
                return dict.getProvinceList();
            case 1:
                return dict.getCityList(((Province) picked[0]).id);
            case 2:
                return dict.getCountyList(((City) picked[1]).id);
            default:
                return dict.getStreetList(((County) picked[2]).id);
        }
    }

    private void refresh() {
        for (int i = 0; i < 4; i++) {
            boolean shown = i == 0 || picked[i - 1] != null && (i <= level || picked[i] != null);
            tabs[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            underlines[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            tabs[i].setText(picked[i] != null ? picked[i].toString() : CHOOSE);
            tabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tabs[i].setTextColor(i == level ? selectedColor : unselectedColor);
            underlines[i].setBackgroundColor(i == level ? indicatorColor : 0x00000000);
        }
        adapter.notifyDataSetChanged();
    }

    private int color(int resOrValue) {
        int pkg = resOrValue >>> 24;
        if (pkg < 0x01 || pkg > 0x7f) {
            return resOrValue;
        }
        try {
            return ContextCompat.getColor(context, resOrValue);
        } catch (Resources.NotFoundException e) {
            return resOrValue;
        }
    }

    private int dp(int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class NameAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            tv.setPadding(dp(16), dp(12), dp(16), dp(12));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tv.setText(items.get(position).toString());
            tv.setTextColor(items.get(position) == picked[level] ? selectedColor : unselectedColor);
            return tv;
        }
    }
}
