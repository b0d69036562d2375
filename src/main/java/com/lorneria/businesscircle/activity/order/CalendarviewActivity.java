/*
 * Lets the user pick one day from a vertical calendar and hands it back over EventBus. getLayoutId
 * supplies the layout and the views are injected through CalendarviewActivity_ViewBinding.
 * initialize then wires the back icon, applies the calendar configuration and installs a click
 * listener. A tap formats the day as yyyy-MM-dd, posts that plain String on the default EventBus
 * and closes the screen, so a receiver has to subscribe to String events.
 */
package com.lorneria.businesscircle.activity.order;

import android.view.View;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;
import com.maning.calendarlibrary.MNCalendarVertical;
import com.maning.calendarlibrary.listeners.OnCalendarItemClickListener;
import com.maning.calendarlibrary.model.MNCalendarVerticalConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class CalendarviewActivity extends BaseActivity {



    /**
     * Package-private so the generated binding class can assign these fields directly.
     */
    @BindView(R.id.mnCalendarVertical)
    MNCalendarVertical mnCalendarVertical;
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    /**
     * Used only inside the calendar click callback to turn the tapped Date into the yyyy-MM-dd
     * text that gets posted.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendarview;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("选择日期");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar shows week headers, hides lunar dates and spans 100 months; every colour is
        // passed as a hex string.
        MNCalendarVerticalConfig mnCalendarVerticalConfig =  new MNCalendarVerticalConfig.Builder()
                //显示周
                .setMnCalendar_showWeek(true)
                .setMnCalendar_colorWeek("#333333")
                .setMnCalendar_titleFormat("yyyy-MM")
                //标题颜色
                .setMnCalendar_colorTitle("#333333")
                //公历颜色
                .setMnCalendar_colorSolar("#000000")
                //农历颜色
                .setMnCalendar_colorLunar("#222222")
                //本日之前的Item字体颜色
                .setMnCalendar_colorBeforeToday("#333333")
                //起始和结束日期的标注背景颜色
                .setMnCalendar_colorRangeBg("#9930C553")
                .setMnCalendar_colorRangeText("#ffffff")
                //显示农历（设置成false就是隐藏农历）
                .setMnCalendar_showLunar(false)
                //起始或结束日期的背景颜色
                .setMnCalendar_colorStartAndEndBg("#FF8800")
                //显示几个月
                .setMnCalendar_countMonth(100)
                .build();
        mnCalendarVertical.setConfig(mnCalendarVerticalConfig);
        mnCalendarVertical.setOnCalendarItemClickListener(new OnCalendarItemClickListener() {
            @Override
            public void onClick(Date clickDate) {
                String date = sdf.format(clickDate);
                // The event is a bare String, so every subscriber to String on the default bus
                // receives it; it is posted before finish() closes the screen.
                EventBus.getDefault().post(date);
                finish();
            }

            @Override
            public void onLongClick(Date date) {

            }
        });

    }
}
