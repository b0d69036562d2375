/*
 * Stand-in for MNCalendar's MNCalendarVerticalConfig (not served): the look of the vertical
 * calendar, made through its Builder. Colours are "#RRGGBB" or "#AARRGGBB" strings. Lunar dates
 * are not drawn by the stand-in, so showLunar and colorLunar are kept but have no effect.
 */
package com.maning.calendarlibrary.model;

/**
 * Copies every setting from a Builder into final fields, so a built config does not change
 * afterwards. Each Builder setter returns the Builder for chaining, and its field initializers are
 * the defaults used when a setter is not called. setMnCalendar_countMonth raises any value below 1
 * to 1, so 0 or -3 both become 1.
 */
public class MNCalendarVerticalConfig {

    private final boolean showWeek;
    private final boolean showLunar;
    private final String colorWeek;
    private final String titleFormat;
    private final String colorTitle;
    private final String colorSolar;
    private final String colorLunar;
    private final String colorBeforeToday;
    private final String colorRangeBg;
    private final String colorRangeText;
    private final String colorStartAndEndBg;
    private final int countMonth;

    private MNCalendarVerticalConfig(Builder b) {
        showWeek = b.showWeek;
        showLunar = b.showLunar;
        colorWeek = b.colorWeek;
        titleFormat = b.titleFormat;
        colorTitle = b.colorTitle;
        colorSolar = b.colorSolar;
        colorLunar = b.colorLunar;
        colorBeforeToday = b.colorBeforeToday;
        colorRangeBg = b.colorRangeBg;
        colorRangeText = b.colorRangeText;
        colorStartAndEndBg = b.colorStartAndEndBg;
        countMonth = b.countMonth;
    }

    public boolean isMnCalendar_showWeek() {
        return showWeek;
    }

    public boolean isMnCalendar_showLunar() {
        return showLunar;
    }

    public String getMnCalendar_colorWeek() {
        return colorWeek;
    }

    public String getMnCalendar_titleFormat() {
        return titleFormat;
    }

    public String getMnCalendar_colorTitle() {
        return colorTitle;
    }

    public String getMnCalendar_colorSolar() {
        return colorSolar;
    }

    public String getMnCalendar_colorLunar() {
        return colorLunar;
    }

    public String getMnCalendar_colorBeforeToday() {
        return colorBeforeToday;
    }

    public String getMnCalendar_colorRangeBg() {
        return colorRangeBg;
    }

    public String getMnCalendar_colorRangeText() {
        return colorRangeText;
    }

    public String getMnCalendar_colorStartAndEndBg() {
        return colorStartAndEndBg;
    }

    public int getMnCalendar_countMonth() {
        return countMonth;
    }

    public static class Builder {
        private boolean showWeek = true;
        private boolean showLunar = false;
        private String colorWeek = "#666666";
        private String titleFormat = "yyyy-MM";
        private String colorTitle = "#333333";
        private String colorSolar = "#333333";
        private String colorLunar = "#999999";
        private String colorBeforeToday = "#BBBBBB";
        private String colorRangeBg = "#5530C553";
        private String colorRangeText = "#FFFFFF";
        private String colorStartAndEndBg = "#30C553";
        private int countMonth = 6;

        public Builder setMnCalendar_showWeek(boolean showWeek) {
            this.showWeek = showWeek;
            return this;
        }

        public Builder setMnCalendar_showLunar(boolean showLunar) {
            this.showLunar = showLunar;
            return this;
        }

        public Builder setMnCalendar_colorWeek(String color) {
            colorWeek = color;
            return this;
        }

        public Builder setMnCalendar_titleFormat(String format) {
            titleFormat = format;
            return this;
        }

        public Builder setMnCalendar_colorTitle(String color) {
            colorTitle = color;
            return this;
        }

        public Builder setMnCalendar_colorSolar(String color) {
            colorSolar = color;
            return this;
        }

        public Builder setMnCalendar_colorLunar(String color) {
            colorLunar = color;
            return this;
        }

        public Builder setMnCalendar_colorBeforeToday(String color) {
            colorBeforeToday = color;
            return this;
        }

        public Builder setMnCalendar_colorRangeBg(String color) {
            colorRangeBg = color;
            return this;
        }

        public Builder setMnCalendar_colorRangeText(String color) {
            colorRangeText = color;
            return this;
        }

        public Builder setMnCalendar_colorStartAndEndBg(String color) {
            colorStartAndEndBg = color;
            return this;
        }

        public Builder setMnCalendar_countMonth(int countMonth) {
            this.countMonth = Math.max(1, countMonth);
            return this;
        }

        public MNCalendarVerticalConfig build() {
            return new MNCalendarVerticalConfig(this);
        }
    }
}
