/*
 * Reply shape for the current employee's own info. DataBean is Parcelable so the info can be
 * passed between screens. realname, gender and sign have setters so edits can update the object in
 * place, while icon is read-only here. The Parcel constructor reads the four fields in the same
 * order writeToParcel writes them.
 */
package com.lorneria.businesscircle.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * get_info 的回复：当前员工的头像、姓名、性别和签名。
 */
public class PersonalInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String icon;
        private String realname;
        private String gender;
        private String sign;

        public String getIcon() { return icon; }
        public String getRealname() { return realname; }
        public void setRealname(String realname) { this.realname = realname; }
        public String getGender() { return gender; }
        public void setGender(String gender) { this.gender = gender; }
        public String getSign() { return sign; }
        public void setSign(String sign) { this.sign = sign; }

        public DataBean() {
        }

        /**
         * The order icon, realname, gender, sign must match writeToParcel exactly. All four fields
         * are Strings, so a mismatch swaps values silently instead of failing.
         */
        protected DataBean(Parcel in) {
            icon = in.readString();
            realname = in.readString();
            gender = in.readString();
            sign = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(realname);
            dest.writeString(gender);
            dest.writeString(sign);
        }

        /**
         * 0 because nothing inside is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
