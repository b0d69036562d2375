/*
 * Stand-in for MNCalendar's MNCalendarVertical (not served): a vertically scrolling list of
 * countMonth months that ends with the current month (scrolled there at first), under a fixed
 * week header (Sunday first). Each month has a title in titleFormat and a day grid. Tapping a
 * day reports it to onClick and marks it: the first tap marks a start day, a later day tapped
 * next marks the end and the days between are shaded as a range; the tap after that starts
 * again. A long press reports onLongClick. Days before today use colorBeforeToday.
 */
package com.maning.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.maning.calendarlibrary.listeners.OnCalendarItemClickListener;
import com.maning.calendarlibrary.model.MNCalendarVerticalConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MNCalendarVertical extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private MNCalendarVerticalConfig config = new MNCalendarVerticalConfig.Builder().build();
    private OnCalendarItemClickListener listener;
    private final LinearLayout weekHeader;
    private final RecyclerView list;
    private final MonthAdapter adapter = new MonthAdapter();
    /** Start and end of the marked range as day numbers (see dayKey), or -1. */
    private long startKey = -1;
    private long endKey = -1;

    public MNCalendarVertical(Context context) {
        this(context, null);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        weekHeader = new LinearLayout(context);
        weekHeader.setOrientation(HORIZONTAL);
        addView(weekHeader, new LayoutParams(LayoutParams.MATCH_PARENT, dp(36)));
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        applyConfig();
    }

    public void setConfig(MNCalendarVerticalConfig config) {
        if (config != null) {
            this.config = config;
        }
        applyConfig();
    }

    public void setOnCalendarItemClickListener(OnCalendarItemClickListener listener) {
        this.listener = listener;
    }

    private void applyConfig() {
        weekHeader.removeAllViews();
        for (String w : WEEK) {
            TextView tv = new TextView(getContext());
            tv.setText(w);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(color(config.getMnCalendar_colorWeek(), Color.GRAY));
            weekHeader.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        weekHeader.setVisibility(config.isMnCalendar_showWeek() ? VISIBLE : GONE);
        adapter.notifyDataSetChanged();
        list.scrollToPosition(adapter.getItemCount() - 1);
    }

    /** First day of the month shown at {@code position} (the last position is this month). */
    private Calendar monthAt(int position) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, position - (config.getMnCalendar_countMonth() - 1));
        return c;
    }

    /** A sortable day number: yyyyMMdd. */
    private static long dayKey(Calendar c) {
        return c.get(Calendar.YEAR) * 10000L + (c.get(Calendar.MONTH) + 1) * 100L + c.get(Calendar.DAY_OF_MONTH);
    }

    private void onDayTapped(Calendar day) {
        long key = dayKey(day);
        if (startKey < 0 || endKey >= 0 || key < startKey) {
            startKey = key;
            endKey = -1;
        } else if (key > startKey) {
            endKey = key;
        }
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onClick(day.getTime());
        }
    }

    private int color(String value, int fallback) {
        try {
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static final class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout grid;

        MonthHolder(LinearLayout root, TextView title, LinearLayout grid) {
            super(root);
            this.title = title;
            this.grid = grid;
        }
    }

    private final class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {

        @Override
        public int getItemCount() {
            return config.getMnCalendar_countMonth();
        }

        @Override
        public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
            LinearLayout grid = new LinearLayout(context);
            grid.setOrientation(VERTICAL);
            root.addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new MonthHolder(root, title, grid);
        }

        @Override
        public void onBindViewHolder(MonthHolder holder, int position) {
            Calendar month = monthAt(position);
            String format = config.getMnCalendar_titleFormat();
            SimpleDateFormat titleFormat;
            try {
                titleFormat = new SimpleDateFormat(format == null ? "yyyy-MM" : format, Locale.getDefault());
            } catch (IllegalArgumentException e) {
                titleFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            }
            holder.title.setText(titleFormat.format(month.getTime()));
            holder.title.setTextColor(color(config.getMnCalendar_colorTitle(), Color.BLACK));

            long today = dayKey(Calendar.getInstance());
            int lead = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            int rows = (lead + days + 6) / 7;
            holder.grid.removeAllViews();
            Context context = holder.grid.getContext();
            for (int r = 0; r < rows; r++) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                holder.grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
                for (int col = 0; col < 7; col++) {
                    int dayOfMonth = r * 7 + col - lead + 1;
                    LayoutParams cellLp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
                    if (dayOfMonth < 1 || dayOfMonth > days) {
                        row.addView(new View(context), cellLp);
                        continue;
                    }
                    Calendar day = (Calendar) month.clone();
                    day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    row.addView(dayCell(context, day, today), cellLp);
                }
            }
        }

        private TextView dayCell(Context context, final Calendar day, long today) {
            long key = dayKey(day);
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            cell.setContentDescription(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
            if (key == today) {
                cell.setTypeface(Typeface.DEFAULT_BOLD);
            }
            boolean isEnd = key == startKey || key == endKey;
            boolean inRange = startKey >= 0 && endKey >= 0 && key > startKey && key < endKey;
            if (isEnd) {
                cell.setBackground(new CircleDrawable(color(config.getMnCalendar_colorStartAndEndBg(), Color.GREEN)));
                cell.setTextColor(color(config.getMnCalendar_colorRangeText(), Color.WHITE));
            } else if (inRange) {
                cell.setBackgroundColor(color(config.getMnCalendar_colorRangeBg(), Color.LTGRAY));
                cell.setTextColor(color(config.getMnCalendar_colorRangeText(), Color.WHITE));
            } else if (key < today) {
                cell.setTextColor(color(config.getMnCalendar_colorBeforeToday(), Color.GRAY));
            } else {
                cell.setTextColor(color(config.getMnCalendar_colorSolar(), Color.BLACK));
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayTapped(day);
                }
            });
            cell.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onLongClick(day.getTime());
                    }
                    return true;
                }
            });
            return cell;
        }
    }

    /** A filled circle centred in the bounds, as large as the shorter side allows. */
    private static final class CircleDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CircleDrawable(int color) {
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float radius = Math.min(b.width(), b.height()) / 2f * 0.9f;
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
