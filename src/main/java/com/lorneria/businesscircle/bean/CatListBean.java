/*
 * Holds two lists of id/name pairs: top-level categories and their sub-categories.
 */
package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * 行业分类（load_sub_cate）：一级分类和所选分类下的子分类（checked 为 1 表示已设置）。
 */
public class CatListBean {

    public String status;
    public DataBean data;

    public static class DataBean {

        public List<CateListBean> cate_list;
        public List<SubListBean> sub_list;

        public static class CateListBean {
            public String id;
            public String name;
            /**
             * This flag is a boolean, while the sub-category flag below is an int. Callers
             * therefore test true here and compare with 1 there.
             */
            public boolean checked;
        }

        public static class SubListBean {
            public String id;
            public String name;
            public int checked;
        }
    }
}
