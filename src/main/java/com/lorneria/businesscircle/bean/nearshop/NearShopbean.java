/*
 * Holds a two-level category tree: a list of DataBean entries, each with an id, name, icon image
 * and a list of SubCateBean children. Only SubCateBean can be written to a Parcel; the outer
 * classes have getters only and no constructors that set fields, so their values stay null unless
 * filled reflectively.
 */
package com.lorneria.businesscircle.bean.nearshop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 附近的店分类(cate)：大类及其子类。
 */
public class NearShopbean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String icon_img;
        private List<SubCateBean> sub_cate;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public List<SubCateBean> getSub_cate() {
            return sub_cate;
        }

        /** 子类，整组放进 Intent 传给 NearDesialActivity */
        public static class SubCateBean implements Parcelable {
            /**
             * id is an int here, while DataBean.id and cate_id are Strings, so comparing this id
             * with either of them needs a conversion first.
             */
            private int id;
            private String name;
            private String cate_id;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCate_id() {
                return cate_id;
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them (the int id, then name,
             * then cate_id); changing one side without the other misreads every later field.
             */
            protected SubCateBean(Parcel in) {
                id = in.readInt();
                name = in.readString();
                cate_id = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(cate_id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android rebuilds instances from a Parcel through this CREATOR; newArray only
             * allocates an array of the given size, with every slot null.
             */
            public static final Creator<SubCateBean> CREATOR = new Creator<SubCateBean>() {
                @Override
                public SubCateBean createFromParcel(Parcel in) {
                    return new SubCateBean(in);
                }

                @Override
                public SubCateBean[] newArray(int size) {
                    return new SubCateBean[size];
                }
            };
        }
    }
}
