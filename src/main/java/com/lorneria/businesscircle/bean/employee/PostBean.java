/*
 * Models a profession list response: data wraps a list, and each entry gives an id, name,
 * description and an enable flag. All fields are read-only here, with getters and no setters.
 */
package com.lorneria.businesscircle.bean.employee;

import java.util.List;

/**
 * 职位列表(get_professions)；is_enable "0" 为未启用。
 */
public class PostBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String profession_name;
            private String profession_desc;
            /**
             * This is text, not a number, so compare it with "0" using equals. It is null when
             * never set.
             */
            private String is_enable;

            public String getId() {
                return id;
            }

            public String getProfession_name() {
                return profession_name;
            }

            public String getProfession_desc() {
                return profession_desc;
            }

            public String getIs_enable() {
                return is_enable;
            }
        }
    }
}
