/*
 * Keywords sit two levels deep at data.list, and either level is null when its key is absent, so
 * callers check both.
 */
package com.lorneria.businesscircle.bean.nearshop;

import java.util.List;

/**
 * 热门搜索词(get_hot_keywords)。
 */
public class TagListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
