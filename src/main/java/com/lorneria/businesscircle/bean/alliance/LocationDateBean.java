/*
 * Holds a response made of a status string, a message string and one nested data object, which in
 * turn groups three score sections and two plain strings. Every leaf value is a String, including
 * names that suggest amounts, hours or days. Any arithmetic therefore needs a parse by the caller,
 * who must also handle null because nothing here sets defaults. The classes only store and return
 * references: there is no validation, no copying and no behavior beyond getters and setters. A
 * nested bean obtained through a getter is the same object the holder keeps, so changes to it are
 * visible through the holder.
 */
package com.lorneria.businesscircle.bean.alliance;

public class LocationDateBean {

    /**
     * Left null until setStatus runs, and no value is compared against any known set here.
     */
    private String status;
    private String msg;
    /**
     * Stays null when never set, so getData().getCard_score() throws a NullPointerException unless
     * the caller checks each level first.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can exist without an outer LocationDateBean and holds no link
     * back to one.
     */
    public static class DataBean {

        private CardScoreBean card_score;
        private String olscoretocash;
        private SelfScoreBean self_score;
        private LocationScoreBean location_score;
        /**
         * Kept as a String like every other field here, so any use as a number or time needs
         * parsing by the caller.
         */
        private String after_hours;

        public CardScoreBean getCard_score() {
            return card_score;
        }

        public void setCard_score(CardScoreBean card_score) {
            this.card_score = card_score;
        }

        public String getOlscoretocash() {
            return olscoretocash;
        }

        public void setOlscoretocash(String olscoretocash) {
            this.olscoretocash = olscoretocash;
        }

        public SelfScoreBean getSelf_score() {
            return self_score;
        }

        public void setSelf_score(SelfScoreBean self_score) {
            this.self_score = self_score;
        }

        public LocationScoreBean getLocation_score() {
            return location_score;
        }

        public void setLocation_score(LocationScoreBean location_score) {
            this.location_score = location_score;
        }

        public String getAfter_hours() {
            return after_hours;
        }

        public void setAfter_hours(String after_hours) {
            this.after_hours = after_hours;
        }

        /**
         * Three expiry strings stored exactly as given; the accessor order differs from the field
         * order, but each getter and setter pair touches only its own field.
         */
        public static class CardScoreBean {

            private String local_score_expiry_day;
            private String money_expiry_day;
            private String score_expiry_day;

            public String getMoney_expiry_day() {
                return money_expiry_day;
            }

            public void setMoney_expiry_day(String money_expiry_day) {
                this.money_expiry_day = money_expiry_day;
            }

            public String getScore_expiry_day() {
                return score_expiry_day;
            }

            public void setScore_expiry_day(String score_expiry_day) {
                this.score_expiry_day = score_expiry_day;
            }

            public String getLocal_score_expiry_day() {
                return local_score_expiry_day;
            }

            public void setLocal_score_expiry_day(String local_score_expiry_day) {
                this.local_score_expiry_day = local_score_expiry_day;
            }
        }

        /**
         * Matches LocationScoreBean field for field, except that each name carries an all_ prefix.
         * The two types share no superclass, so code that handles both must read each one through
         * its own getters.
         */
        public static class SelfScoreBean {

            private String all_max_money;
            private String all_max_score;
            private String all_min_hour;
            private String all_scoretocash;

            public String getAll_scoretocash() {
                return all_scoretocash;
            }

            public void setAll_scoretocash(String all_scoretocash) {
                this.all_scoretocash = all_scoretocash;
            }

            public String getAll_max_money() {
                return all_max_money;
            }

            public void setAll_max_money(String all_max_money) {
                this.all_max_money = all_max_money;
            }

            public String getAll_max_score() {
                return all_max_score;
            }

            public void setAll_max_score(String all_max_score) {
                this.all_max_score = all_max_score;
            }

            public String getAll_min_hour() {
                return all_min_hour;
            }

            public void setAll_min_hour(String all_min_hour) {
                this.all_min_hour = all_min_hour;
            }
        }

        /**
         * The same four values as SelfScoreBean without the prefix, each a String that is null
         * until set.
         */
        public static class LocationScoreBean {

            private String max_money;
            private String max_score;
            private String scoretocash;
            private String min_hour;

            public String getScoretocash() {
                return scoretocash;
            }

            public void setScoretocash(String scoretocash) {
                this.scoretocash = scoretocash;
            }

            public String getMax_money() {
                return max_money;
            }

            public void setMax_money(String max_money) {
                this.max_money = max_money;
            }

            public String getMax_score() {
                return max_score;
            }

            public void setMax_score(String max_score) {
                this.max_score = max_score;
            }

            public String getMin_hour() {
                return min_hour;
            }

            public void setMin_hour(String min_hour) {
                this.min_hour = min_hour;
            }
        }
    }
}
