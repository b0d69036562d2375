/*
 * Models a contact's profile reply: status and msg describe the outcome, and data carries the
 * profile itself. DataBean is Parcelable, so the profile can be handed to other screens in an
 * Intent or Bundle. Its Parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them, so the two sequences must always change together.
 */
package com.lorneria.businesscircle.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A contact's profile from the server (friend info); DataBean travels to the profile's sub-pages. */
public class FriendBean {
    /**
     * Outcome fields of the reply, stored as sent; nothing in this class interprets them.
     */
    private String status;
    private String msg;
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
     * Profile payload. Every field is a String except topic_images, which travels through the
     * Parcel as a string list.
     */
    public static class DataBean implements Parcelable {
        private String company_name;
        private String desc;
        private String mobile;
        private String attach;
        private String sign;
        /**
         * Kept as a String even though it holds a count, so callers must parse it before doing
         * arithmetic.
         */
        private String common_friends_count;
        private String add_from_name;
        private String user_profession_name;
        private String location;
        /**
         * A null list survives parceling: writeStringList records null, and createStringArrayList
         * returns null for it.
         */
        private List<String> topic_images;

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAttach() {
            return attach;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getCommon_friends_count() {
            return common_friends_count;
        }

        public void setCommon_friends_count(String common_friends_count) {
            this.common_friends_count = common_friends_count;
        }

        public String getAdd_from_name() {
            return add_from_name;
        }

        public void setAdd_from_name(String add_from_name) {
            this.add_from_name = add_from_name;
        }

        public String getUser_profession_name() {
            return user_profession_name;
        }

        public void setUser_profession_name(String user_profession_name) {
            this.user_profession_name = user_profession_name;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public List<String> getTopic_images() {
            return topic_images;
        }

        public void setTopic_images(List<String> topic_images) {
            this.topic_images = topic_images;
        }

        /**
         * Public no-arg constructor, so a profile can be created empty and filled through the
         * setters; the Parcel constructor is separate.
         */
        public DataBean() {
        }

        /**
         * Rebuilds a profile from a Parcel. Reads must follow writeToParcel field for field, from
         * company_name first to topic_images last. Because nine of the fields are Strings, a
         * mismatch silently puts values into the wrong fields instead of failing.
         */
        protected DataBean(Parcel in) {
            company_name = in.readString();
            desc = in.readString();
            mobile = in.readString();
            attach = in.readString();
            sign = in.readString();
            common_friends_count = in.readString();
            add_from_name = in.readString();
            user_profession_name = in.readString();
            location = in.readString();
            topic_images = in.createStringArrayList();
        }

        /**
         * Writes the ten fields in the fixed order the Parcel constructor reads them. A new field
         * must be added at the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(company_name);
            dest.writeString(desc);
            dest.writeString(mobile);
            dest.writeString(attach);
            dest.writeString(sign);
            dest.writeString(common_friends_count);
            dest.writeString(add_from_name);
            dest.writeString(user_profession_name);
            dest.writeString(location);
            dest.writeStringList(topic_images);
        }

        /**
         * Returns 0 because the profile holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static CREATOR to unparcel DataBean. createFromParcel delegates to
         * the Parcel constructor, and newArray builds typed arrays.
         */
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
