/*
 * Builds a vertical list of inflated rows and wraps it in a focusable PopupWindow shown below an
 * anchor. Row i takes labels[i], icons[i] and listeners[i], so icons and listeners must hold at
 * least as many entries as labels, or the constructor throws.
 */
package com.lorneria.businesscircle.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorneria.businesscircle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 右上角“+”弹出菜单：每行一个图标和文字，点击交给同序号的监听。
 */
public class HintPopupWindow {

    private final PopupWindow popupWindow;

    public HintPopupWindow(Activity activity, ArrayList<String> labels, ArrayList<View.OnClickListener> listeners, List<Integer> icons) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.parseColor("#CC333333"));
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < labels.size(); i++) {
            // Passing list as the parent with attachToRoot false gives the row layout params from
            // the parent without adding it; addView below attaches it.
            View row = inflater.inflate(R.layout.item_hint_popup, list, false);
            ((TextView) row.findViewById(R.id.tv_content)).setText(labels.get(i));
            ((ImageView) row.findViewById(R.id.iv_icon)).setImageResource(icons.get(i));
            // Row listeners do not dismiss the popup; callers close it with gonePopupWindow.
            row.setOnClickListener(listeners.get(i));
            list.addView(row);
        }
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background set and outside touches enabled, a tap outside the focusable popup
        // dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void showPopupWindow(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void gonePopupWindow() {
        popupWindow.dismiss();
    }
}
