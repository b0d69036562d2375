/*
 * Shows a top-anchored dialog for picking either a start/end day range or a single month, and
 * reports the choice through EventBus. onCreate reads the arguments, onCreateView sets up the
 * window and inflates the layout, and onViewCreated calls initView to bind views and listeners
 * before setting the defaults. The embedded CustomDataView reports picks through its callback,
 * which writes into the start or end label chosen by the shared type field, or into the month
 * label. The header's done action reads those labels, checks them for the mode held in date_type,
 * posts an EventDateBean and dismisses.
 */
package com.lorneria.businesscircle.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.datepicker.CustomDataView;
import com.lorneria.businesscircle.view.datepicker.DateFormatUtils;

import org.greenrobot.eventbus.EventBus;

public class DatePickerFragment extends DialogFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Values stored in type; they equal the mTitles indices passed to changeSelected, so position
     * 0 maps to START and 1 to END.
     */
    public static final int START = 0, END = 1;
    private String mParam1;
    private String mParam2;
    private TextView tv_startTime, tv_endTime;
    private RelativeLayout rl_date;
    private BorderTextView tv_date;
    private LinearLayout ll_date;
    /**
     * False means day-range mode with ll_date shown, true means month mode with rl_date shown;
     * only the tv_date listener flips it, and the done handler reads it.
     */
    private boolean date_type = false;//默认按照日期筛选
    private TextView tv_date_day;
    /**
     * Decides which label onTimeSelected writes to; only changeSelected sets it.
     */
    private int type;//点击的是开始结束时间
    private CustomDataView customDataView;
    private TextView[] mTitles;
    private View view1, view2;
    private HeadLayout headLayout;

    public DatePickerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DatePickerFragment.
     */
    public static DatePickerFragment newInstance(String param1, String param2) {
        // Arguments go into the Bundle so they survive fragment re-creation; onCreate reads them
        // back under the same keys.
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is built, so the style applies when it is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Window features have to be requested before content is added, which is why this runs in
        // onCreateView rather than later.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(params);
        return inflater.inflate(R.layout.fragment_date_picker, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Both ends start at today, so a range passes the done checks even if the user picks
        // nothing.
        tv_startTime.setText(DateFormatUtils.long2StrDay(System.currentTimeMillis(), true));
        tv_endTime.setText(DateFormatUtils.long2StrDay(System.currentTimeMillis(), true));
        changeSelected(0);
        ll_date.setVisibility(View.VISIBLE);
        rl_date.setVisibility(View.GONE);
        // A first argument of "recharge" hides the mode toggle, leaving the dialog in day-range
        // mode.
        if (mParam1.equals("recharge")){
            tv_date.setVisibility(View.GONE);
        }else {
            tv_date.setVisibility(View.VISIBLE);
        }
        tv_date.setText("按照日期筛选");
        // Overrides the false set in initView, so the picker opens with precise time shown,
        // matching day-range mode.
        customDataView.setCanShowPreciseTime(true);
    }

    /**
     * Highlights the title at position and its underline, greys the other, and records which end
     * the picker edits. Any position other than 0 or 1 only clears the selected state of both
     * titles and leaves colours and type unchanged.
     */
    private void changeSelected(int position) {
        for (int i = 0; i < mTitles.length; i++) {
            mTitles[i].setSelected(position == i);
        }
        switch (position) {
            case 0:
                view1.setBackgroundColor(getActivity().getResources().getColor(R.color.app_main_bg));
                view2.setBackgroundColor(getActivity().getResources().getColor(R.color.dividerColor));
                tv_startTime.setTextColor(getActivity().getResources().getColor(R.color.app_main_bg));
                tv_endTime.setTextColor(getActivity().getResources().getColor(R.color.name_text));
                type = START;
                break;
            case 1:
                view2.setBackgroundColor(getActivity().getResources().getColor(R.color.app_main_bg));
                view1.setBackgroundColor(getActivity().getResources().getColor(R.color.dividerColor));
                tv_endTime.setTextColor(getActivity().getResources().getColor(R.color.app_main_bg));
                tv_startTime.setTextColor(getActivity().getResources().getColor(R.color.name_text));
                type = END;
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog fills the width and 90% of the screen height; on a 2000 px tall screen that
        // is (int)(2000 * 0.90) = 1800 px. The dialog window exists by onStart, so the layout can
        // be set here.
        int height = (int) (getActivity().getResources().getDisplayMetrics().heightPixels * 0.90);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        getDialog().setCanceledOnTouchOutside(true);

    }

    private void initView(View view) {
        customDataView = view.findViewById(R.id.customDataView);
        tv_startTime = view.findViewById(R.id.tv_date_start);
        tv_endTime = view.findViewById(R.id.tv_date_end);
        headLayout = view.findViewById(R.id.headLayout);
        // Index order matters: changeSelected uses 0 for the start label and 1 for the end label.
        mTitles = new TextView[]{tv_startTime, tv_endTime};
        view1 = view.findViewById(R.id.view1);
        view2 = view.findViewById(R.id.view2);
        rl_date = view.findViewById(R.id.rl_date_year);
        ll_date = view.findViewById(R.id.ll_date);
        tv_date = view.findViewById(R.id.tv_date_type);
        tv_date_day = view.findViewById(R.id.tv_date_year);

        tv_startTime.setOnClickListener(this);
        tv_endTime.setOnClickListener(this);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the mode and swaps which container is visible; precise time is
                // shown only in day-range mode.
                date_type = !date_type;
                if (date_type) {
                    //选中
                    rl_date.setVisibility(View.VISIBLE);
                    ll_date.setVisibility(View.GONE);
                    tv_date.setText("按照月份筛选");
                    customDataView.setCanShowPreciseTime(false);
                } else {
                    ll_date.setVisibility(View.VISIBLE);
                    rl_date.setVisibility(View.GONE);
                    tv_date.setText("按照日期筛选");
                    customDataView.setCanShowPreciseTime(true);
                }
            }
        });
        headLayout.setTitle("选择时间");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        headLayout.setCaozuo("完成");
        headLayout.getCaozuoView().setTextColor(getResources().getColor(R.color.app_main_bg));
        headLayout.getCaozuoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: a month is present in month mode, then both range labels
                // are non-empty, then start is not after end in day-range mode. Any failure shows
                // a toast and keeps the dialog open.
                String startTime = tv_startTime.getText().toString().trim();
                String endTime = tv_endTime.getText().toString().trim();
                // The month value is checked only in month mode (tv_date_day is never prefilled).
                String dateDay = tv_date_day.getText().toString().trim();
                if (date_type && TextUtils.isEmpty(dateDay)) {
                    ToastUtils.showDrawableFail(getActivity(), "请选择一个日期");
                    return;
                }
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    ToastUtils.showDrawableFail(getActivity(), "请选择日期");
                    return;
                }
                // Both labels are parsed in either mode, but the comparison below uses the results
                // only in day-range mode.
                long startMillis = DateFormatUtils.str2Long(startTime, false);
                long endMillis = DateFormatUtils.str2Long(endTime, false);
                if (!date_type && startMillis > endMillis) {
                    ToastUtils.showDrawableFail(getActivity(), "开始日期不能大于结束日期");
                    return;
                }
                // Only the fields for the current mode get values and the others are empty
                // strings, so a subscriber can tell the mode by which fields are empty.
                EventDateBean eventDateBean = new EventDateBean();
                eventDateBean.setMonth_time(date_type ? dateDay : "");
                eventDateBean.setStart_time(date_type ? "" : startTime);
                eventDateBean.setStop_time(date_type ? "" : endTime);
                EventBus.getDefault().post(eventDateBean);
                dismiss();
            }
        });
        customDataView.setCanShowPreciseTime(false);
        // onTimeSelected routes a pick to the label chosen by type; onDaySelected fills the month
        // label whatever the current mode.
        customDataView.setdateCallBack(new CustomDataView.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                if (type == START)
                    tv_startTime.setText(DateFormatUtils.long2StrDay(timestamp, true));
                else
                    tv_endTime.setText(DateFormatUtils.long2StrDay(timestamp, true));
            }

            @Override
            public void onDaySelected(long timestamp) {
                tv_date_day.setText(DateFormatUtils.long2StrDay(timestamp, false));
            }
        });
    }

    /**
     * Tapping a range label makes it the target for the next picker selection.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date_end:
                changeSelected(1);
                break;
            case R.id.tv_date_start:
                changeSelected(0);
                break;
        }
    }

}
